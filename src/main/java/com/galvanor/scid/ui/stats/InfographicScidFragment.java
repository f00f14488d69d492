/*
 * Base fragment for shareable infographics. loadStatsItem runs after the superclass loadData,
 * updateView after populate, and saveState forwards to onSaveState. All three hooks do nothing
 * here, and subclasses must implement share.
 */
package com.galvanor.scid.ui.stats;

import com.galvanor.scid.ui.ScidFragment;

abstract public class InfographicScidFragment extends ScidFragment {
    public InfographicScidFragment() {
    }

    public InfographicScidFragment(int layoutResource) {
        super(layoutResource);
    }

    /**
     * Shares the infographic shown by this fragment.
     */
    abstract public void share();

    protected void loadStatsItem() {
    }

    protected void updateView() {
    }

    protected void onSaveState(android.os.Bundle state) {
    }

    @Override
    protected void loadData() throws Exception {
        super.loadData();
        loadStatsItem();
    }

    @Override
    protected void populate() throws Exception {
        super.populate();
        updateView();
    }

    /**
     * Does not call the superclass saveState; only onSaveState runs.
     */
    @Override
    protected void saveState(android.os.Bundle state) {
        onSaveState(state);
    }
}
