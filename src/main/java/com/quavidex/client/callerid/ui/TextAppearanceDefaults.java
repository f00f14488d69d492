package com.quavidex.client.callerid.ui;

/**
 * Text appearances the overlay's text group uses where its style attributes are not set.
 */
public final class TextAppearanceDefaults {

    public static final int title = R.style.OverlayTitle;
    public static final int bodyFirst = R.style.OverlayBodyFirst;
    public static final int bodySecond = R.style.OverlayBodySecond;

    private TextAppearanceDefaults() {
    }
}
