/*
 * Draws the top-three podium. setData stores parallel lists of entities and their call stats,
 * finds the highest call count, and binds up to three KinghillBar views with gold, silver and
 * copper crowns. Each bar's height scales that entity's call count against the maximum over a span
 * of 150 dp. findViews must run before setData, because setData writes to the bars and the footer
 * that findViews looks up.
 */
package com.galvanor.scid.ui.stats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.webascender.callerid.R;
import com.galvanor.scid.data.ScidEntity;
import com.galvanor.scid.data.stats.CallerLogStatsItem;
import com.galvanor.scid.data.stats.KinghillBarData;

import java.util.ArrayList;

public class KinghillView extends InfographicView {

	/**
	 * Parallel lists: entry i of callerLogStats holds the stats for entry i of scidEntities, so
	 * callerLogStats needs at least as many entries as scidEntities.
	 */
	private ArrayList scidEntities;
	private ArrayList callerLogStats;

	public KinghillView(Context context) {
		super(context);
	}

	public KinghillView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public KinghillView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private KinghillBar barFirst;
	private KinghillBar barSecond;
	private KinghillBar barThird;

	@Override
	protected final void findViews() {
		super.findViews();

		barFirst = (KinghillBar) findViewById(R.id.barFirst);
		barSecond = (KinghillBar) findViewById(R.id.barSecond);
		barThird = (KinghillBar) findViewById(R.id.barThird);

		footerMessage = (TextView) findViewById(R.id.infographic_footer_message);
	}

	private TextView footerMessage;

	/*
	 * @see com.galvanor.scid.ui.stats.InfographicView#inflateLayout(android.content.Context)
	 */
	@Override
	protected final void inflateLayout(Context context) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.kinghill_merge, this, true);
	}

	private float maxCallCount;

	public final void setData(ArrayList scidEntities, ArrayList scidCallerLogStats) {
		this.scidEntities = scidEntities;
		this.callerLogStats = scidCallerLogStats;

		setAnalyticsTag("ig_sh_koh_g");
		setTitleResources(R.string.kinghill_title, R.string.kinghill_title_sharing);

		// With no entities the titles are set, but the bars and footer keep whatever they last
		// showed.
		if (this.scidEntities.size() == 0) {
			return;
		}

		// compute max call count
		int callCountMax = 0;
		for (CallerLogStatsItem item : (ArrayList<CallerLogStatsItem>) this.callerLogStats) {
			callCountMax = Math.max(callCountMax, item.getCallCount());
		}
		// Stored as a float so the ratio in bindBar is computed in floating point, not integer
		// division.
		maxCallCount = callCountMax;

		bindBar(barFirst, 0, R.drawable.koh_crown_gold);
		bindBar(barSecond, 1, R.drawable.koh_crown_silver);
		bindBar(barThird, 2, R.drawable.koh_crown_copper);

		footerMessage.setText(R.string.my_queen_king_and_jester);
	}

	private void bindBar(KinghillBar bar, int positionI, int crownImageId) {
		// Positions past the end of the list hide the bar and clear its data; with two entities,
		// barThird becomes invisible.
		if (scidEntities.size() <= positionI) {
			bar.setVisibility(View.INVISIBLE);
			bar.bind((KinghillBarData) null);
		} else {
			bar.setVisibility(View.VISIBLE);
			KinghillBarData kinghillBarData = new KinghillBarData();
			kinghillBarData.entity = (ScidEntity) scidEntities.get(positionI);
			kinghillBarData.callerLogStats = (CallerLogStatsItem) callerLogStats.get(positionI);
			kinghillBarData.crownImageId = crownImageId;
			// Example: counts 40, 20 and 10 give a maximum of 40, so the bars get the pixel
			// equivalents of 150, 75 and 37.5 dp, truncated to int.
			kinghillBarData.barHeight = ((int) (getUiManager().dpToPx(150) * (kinghillBarData.callerLogStats.getCallCount()
					/ maxCallCount)));
			bar.bind(kinghillBarData);
		}
	}
}
