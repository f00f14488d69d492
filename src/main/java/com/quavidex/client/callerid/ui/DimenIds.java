package com.quavidex.client.callerid.ui;

/**
 * Dimensions of the caller-ID layer. The layer reads its resources through this class, not through R.
 */
public final class DimenIds {

    public static final int avatarMarginHeadsUp = R.dimen.avatarMarginHeadsUp;
    public static final int avatarMarginInCall = R.dimen.avatarMarginInCall;
    public static final int avatarMarginRinging = R.dimen.avatarMarginRinging;
    public static final int avatarSizeHeadsUp = R.dimen.avatarSizeHeadsUp;
    public static final int avatarSizeInCall = R.dimen.avatarSizeInCall;
    public static final int avatarSizeRinging = R.dimen.avatarSizeRinging;
    public static final int avatarTopMargin = R.dimen.avatarTopMargin;
    public static final int callerIdOffset = R.dimen.callerIdOffset;
    public static final int callerIdPosition = R.dimen.callerIdPosition;
    public static final int caller_id_offset = R.dimen.caller_id_offset;
    public static final int defaultAvatar = R.dimen.defaultAvatar;
    public static final int defaultTopMargin = R.dimen.defaultTopMargin;
    public static final int report_sheet_button_height = R.dimen.report_sheet_button_height;
    public static final int ringingButtonSize = R.dimen.ringingButtonSize;
    public static final int ringingButtonSmallSize = R.dimen.ringingButtonSmallSize;
    public static final int ringingButtonSwipeThreshold = R.dimen.ringingButtonSwipeThreshold;

    private DimenIds() {
    }
}
