/*
 * Static menu of three statistics entries: how, when and top callers. attach() gives each entry
 * its label and left icon and routes all three taps to this fragment's onClick, which opens
 * StatsTabsPager at tab 0, 1 or 2 for the matching entry. The fragment loads no data and keeps no
 * state, so its other lifecycle hooks are empty.
 */
package com.galvanor.scid.ui.stats;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvanor.scid.ui.stats.StatsTabsPager;
import com.galvanor.scid.R;
import com.galvanor.scid.ui.ScidFragment;

public class GlobalStatsFragment extends ScidFragment
        implements View.OnClickListener {

    public GlobalStatsFragment() {
        super(R.layout.communication_stats_2);
    }

    @Override
    protected void addListeners() {
    }

    @Override
    protected void loadParams(Bundle bundle) throws Exception {
    }

    @Override
    protected void loadData() throws Exception {
    }

    @Override
    protected void attach() {
        TextView statsHowItem = (TextView) findViewById(R.id.stats_how_item);
        TextView statsWhenItem = (TextView) findViewById(R.id.stats_when_item);
        TextView statsTopCallersItem = (TextView) findViewById(R.id.stats_top_callers_item);

        statsHowItem.setText(R.string.idiot_pie_title);
        statsHowItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_how_i, 0, 0, 0);

        statsWhenItem.setText(R.string.call_text_histogram);
        statsWhenItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_when, 0, 0, 0);

        statsTopCallersItem.setText(R.string.kinghill_title);
        statsTopCallersItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_king, 0, 0, 0);

        statsHowItem.setOnClickListener(this);
        statsWhenItem.setOnClickListener(this);
        statsTopCallersItem.setOnClickListener(this);
    }

    @Override
    protected void populate() throws Exception {
    }

    @Override
    protected void saveParams(Bundle bundle) {
    }

    @Override
    protected void removeListeners() {
    }

    /**
     * Maps the tapped view's id to a tab index, so tapping stats_when_item opens tab 1; any other
     * id leaves the intent null and starts nothing.
     */
    @Override
    public void onClick(View view) {
        Intent statsIntent = null;
        switch (view.getId()) {
            case R.id.stats_how_item:
                statsIntent = StatsTabsPager.createStatsTabsPagerIntent(getActivity().getApplicationContext(), 0);
                break;
            case R.id.stats_when_item:
                statsIntent = StatsTabsPager.createStatsTabsPagerIntent(getActivity().getApplicationContext(), 1);
                break;
            case R.id.stats_top_callers_item:
                statsIntent = StatsTabsPager.createStatsTabsPagerIntent(getActivity().getApplicationContext(), 2);
                break;
        }
        if (statsIntent != null) {
            startActivity(statsIntent);
        }
    }
}
