package com.quavidex.client.callerid.ui;

/**
 * Colours of the caller-ID layer. The layer reads its resources through this class, not through R.
 */
public final class CallerIdColors {

    public static final int DEFAULT = R.color.DEFAULT;
    public static final int FRAUD = R.color.FRAUD;
    public static final int HIYA_COLOR_PRIMARY = R.color.HIYA_COLOR_PRIMARY;
    public static final int button_active = R.color.button_active;
    public static final int button_default = R.color.button_default;
    public static final int darkTextColor = R.color.darkTextColor;
    public static final int dial_pad_background = R.color.dial_pad_background;
    public static final int inCallBackground = R.color.inCallBackground;
    public static final int in_call_background = R.color.in_call_background;
    public static final int labelTextDisconnected = R.color.labelTextDisconnected;
    public static final int statusTextDisconnected = R.color.statusTextDisconnected;
    public static final int successBackground = R.color.successBackground;
    public static final int textPrimary = R.color.textPrimary;

    private CallerIdColors() {
    }
}
