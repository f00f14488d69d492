/*
 * Hosts the three stats infographics as icon tabs of a pager, with a bottom bar whose share button
 * forwards to the current page's fragment. setupPager allocates the fragment cache, so
 * createFragment relies on it having run first. Each position's fragment is created on first
 * request and reused after that. The tab to open comes from the KEY_TAB_INDEX extra that
 * createIntent sets.
 */
package com.galvanor.scid.ui.stats;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.webascender.callerid.R;
import com.galvanor.scid.ui.common.ScidTabbedPagerActivity;

public class StatsTabsPager extends ScidTabbedPagerActivity {

	@Override
	protected final int[] getTabTitleIds() {
		return null;
	}

	/*
	 * @see com.galvanor.scid.ui.common.ScidTabbedPagerActivity#getTabIcons()
	 */
	@Override
	protected final int[] getTabIcons() {
		return new int[] { R.drawable.info_how_tab, R.drawable.info_when_tab, R.drawable.info_king_tab };
	}

	/*
	 * @see com.galvanor.scid.ui.common.ScidTabbedPagerActivity#createFragment(int)
	 */
	@Override
	protected final Fragment createFragment(int pos) {
		// Caching means repeated calls, including the one from toolbarButtonPressed, return the
		// same instance for a position.
		if (tabFragments[pos] == null) {
			switch (pos) {
				case 0:
					tabFragments[pos] = Fragment.instantiate(this, IdiotPieFragment.class.getName());
					break;

				case 1:
					tabFragments[pos] = Fragment.instantiate(this, HistogramFragment.class.getName());
					break;

				case 2:
					tabFragments[pos] = Fragment.instantiate(this, KinghillFragment.class.getName());
					break;
			}
		}
		return tabFragments[pos];
	}

	@Override
	public final String getTabKey(int pos) {
		// Position 0, and any position the switch does not match, falls back to the "how" key.
		String str = "stats.global.how";
		switch (pos) {
			case 1:
				str = "stats.global.when";
				break;
			case 2:
				str = "stats.global.top3";
		}

		return str;
	}

	private Fragment[] tabFragments;

	@Override
	protected final void setupPager() {
		super.setupPager();
		tabFragments = new Fragment[3];
		setTitle(R.string.stats_for_you);

		LinearLayout l = ((LinearLayout) findViewById(R.id.pager_bottom_bar));
		l.setVisibility(View.VISIBLE);
	}

	public void toolbarButtonPressed(View view) {
		String tag = (String) view.getTag();
		if (tag.equals("share")) {
			// The cast requires every tab fragment to extend InfographicScidFragment;
			// createFragment returns the cached fragment for the current page.
			InfographicScidFragment fragment = (InfographicScidFragment) createFragment(pager.getCurrentItem());
			fragment.share();
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.tabbed_pager_layout;
	}

	/*
	 * @see com.galvanor.scid.ui.common.ScidTabbedPagerActivity#readIntentExtras(android.os.Bundle)
	 */
	@Override
	protected final void readIntentExtras(Bundle savedInstanceState) {
		super.readIntentExtras(savedInstanceState);
		if (getIntent() != null) {
			// If the extra is absent, the first tab is selected.
			selectedTab = getIntent().getIntExtra("KEY_TAB_INDEX", 0);
		}
	}

	public static Intent createIntent(Context context, int position) {
		Intent localIntent = new Intent(context, StatsTabsPager.class);
		localIntent.putExtra("KEY_TAB_INDEX", position);
		return localIntent;
	}

	/**
	 * Same as createIntent.
	 */
	public static Intent createStatsTabsPagerIntent(Context context, int position) {
		return createIntent(context, position);
	}
}
