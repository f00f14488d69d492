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
}
