/*
 * An activity that shows four statistics screens for one contact as tabs, built from the extras
 * that createIntent writes. parseIntent reads the starting tab and the scid id, and initTabs needs
 * that id to look up the entity whose name titles the screen. initTabs also creates the fragment
 * cache, and createFragment fills it lazily so each tab's fragment is built at most once. Tab
 * icons, tags and fragment cases all share one index order: 0 how, 1 when, 2 balance, 3 length.
 */
package com.galvanor.scid.ui.callingcard2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.webascender.callerid.R;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.ui.common.ScidTabbedPagerActivity;
import com.galvanor.scid.ui.stats.CallLengthStopWatchesFragment;
import com.galvanor.scid.ui.stats.HistogramFragment;
import com.galvanor.scid.ui.stats.IdiotPieFragment;
import com.galvanor.scid.ui.stats.InfographicScidFragment;
import com.galvanor.scid.ui.stats.TextCountBalanceFragment;

public class CallingCardStatsTabsPager extends ScidTabbedPagerActivity
{
    /**
     * Set only from the intent in parseIntent; null when the extra is absent.
     */
    private String scidId;
    /**
     * Cache indexed by tab position, created with four slots in initTabs, so createFragment must
     * not run before initTabs, and an index above 3 throws ArrayIndexOutOfBoundsException.
     */
    private Fragment[] fragments;

    @Override
    protected final int[] getTabBadgeIds()
    {
        return null;
    }

    @Override
    protected final int[] getTabIconIds()
    {
        // The order of icons here sets the tab order and must stay in step with createFragment and
        // getTabTag.
        return new int[] {
                R.drawable.info_how_tab,
                R.drawable.info_when_tab,
                R.drawable.info_balance_tab,
                R.drawable.info_time_tab
        };
    }

    @Override
    protected final void initTabs()
    {
        super.initTabs();
        fragments = new Fragment[4];
        // Uses the id read in parseIntent; the entity's name fills the placeholder of the
        // stats_for_contact string.
        ScidEntity scidEntity = dm().getScidEntity(scidId, false);
        String scidName = scidEntity.getName();
        setTitle(gs(R.string.stats_for_contact, new Object[] { scidName }));
        ((LinearLayout) findViewById(R.id.pager_bottom_bar)).setVisibility(View.VISIBLE);
    }

    public void toolbarButtonPressed(View view)
    {
        String tag = (String) view.getTag();
        if (tag.equals("share"))
        {
            // Takes the current tab's cached fragment through createFragment rather than building
            // a new one, and casts it to InfographicScidFragment to call share.
            InfographicScidFragment infographicScidFragment = (InfographicScidFragment) this.createFragment(viewPager.getCurrentItem());

            infographicScidFragment.share();
        }
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.tabbed_pager_layout;
    }

    @Override
    protected final Fragment createFragment(int index)
    {
        // Only an empty slot is filled; each fragment gets its arguments from its own class's
        // helper, built from scidId.
        if (fragments[index] == null)
        {
            switch (index)
            {
                case 0:
                    fragments[index] = Fragment.instantiate(this, IdiotPieFragment.class.getName(), IdiotPieFragment.createArguments(scidId));
                    break;
                case 1:
                    fragments[index] = Fragment.instantiate(this, HistogramFragment.class.getName(), HistogramFragment.createBundle(scidId));
                    break;
                case 2:
                    fragments[index] = Fragment.instantiate(this, TextCountBalanceFragment.class.getName(), TextCountBalanceFragment.createBundle(scidId));
                    break;
                case 3:
                    fragments[index] = Fragment.instantiate(this, CallLengthStopWatchesFragment.class.getName(), CallLengthStopWatchesFragment.createBundle(scidId));
                    break;
            }
        }

        return fragments[index];
    }

    @Override
    protected final void parseIntent(Bundle state)
    {
        super.parseIntent(state);
        if (getIntent() != null)
        {
            // Falls back to tab 0 when KEY_TAB_INDEX is missing; the key strings must match the
            // ones createIntent writes.
            currentTab = getIntent().getIntExtra("KEY_TAB_INDEX", 0);
            scidId = getIntent().getStringExtra("scid_id");
        }
    }

    @Override
    public final String getTabTag(int index)
    {
        // Any index other than 1 to 3 falls to the default and gets the same "how" tag as index 0.
        switch (index)
        {
            case 0:
            default:
                return "contact_card.stats.how";
            case 1:
                return "contact_card.stats.when";
            case 2:
                return "contact_card.stats.balance";
            case 3:
                return "contact_card.stats.length";
        }
    }

    public static Intent createIntent(Context context, int tabIndex, String scidId)
    {
        // Used by CallingCardStatsPage, which passes a tab index from 0 to 3.
        Intent intent = new Intent(context, CallingCardStatsTabsPager.class);
        intent.putExtra("KEY_TAB_INDEX", tabIndex);
        intent.putExtra("scid_id", scidId);
        return intent;
    }
}
