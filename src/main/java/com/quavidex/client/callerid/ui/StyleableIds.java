package com.quavidex.client.callerid.ui;

/**
 * The styleable of the overlay's text group and the indexes of its attributes.
 */
public final class StyleableIds {

    public static final int[] OverlayTextGroup = R.styleable.OverlayTextGroup;
    public static final int titleStyle = R.styleable.OverlayTextGroup_titleStyle;
    public static final int bodyFirstStyle = R.styleable.OverlayTextGroup_bodyFirstStyle;
    public static final int bodySecondStyle = R.styleable.OverlayTextGroup_bodySecondStyle;

    private StyleableIds() {
    }
}
