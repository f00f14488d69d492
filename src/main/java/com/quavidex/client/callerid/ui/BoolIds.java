package com.quavidex.client.callerid.ui;

/**
 * Boolean settings of the caller-ID layer. The layer reads its resources through this class, not through R.
 */
public final class BoolIds {

    public static final int POST_CALL_PROPERTIES = R.bool.POST_CALL_PROPERTIES;
    public static final int defaultHiyaDialerApp = R.bool.defaultHiyaDialerApp;
    public static final int enablePointPreferences = R.bool.enablePointPreferences;
    public static final int lightStatusBar = R.bool.lightStatusBar;

    private BoolIds() {
    }
}
