package com.galvanor.scid.ui;

/** Base of the older screens that hold fragments: a ScidActivity (an androidx FragmentActivity) showing its content layout. */
public abstract class ScidFragmentActivity extends ScidActivity {
    /** The layout the screen shows; 0 for screens that set their own. */
    protected int getContentViewId() {
        return 0;
    }

    public String getScreenViewTrackingItem() {
        return getScreenName();
    }

    @Override
    protected void attach() {
        super.attach();
        if (getContentViewId() != 0) setContentView(getContentViewId());
    }

    // the steps of the screens that show a caller's card

    /** Starts reading the screen's card; its listener shows it once it is read. */
    protected void loadCallingCard() {
    }

    @Override
    protected void loadData() throws Exception {
        super.loadData();
        loadCallingCard();
    }

    /** Shows the screen's data as it now stands. */
    protected void updateContent() {
    }

    protected void reload() {
        updateContent();
    }

    protected void reportError(String message) {
        dm().logError(getScreenName(), message);
    }
}
