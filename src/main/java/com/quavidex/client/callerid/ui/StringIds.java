package com.quavidex.client.callerid.ui;

/**
 * Strings of the caller-ID layer. The layer reads its resources through this class, not through R.
 */
public final class StringIds {

    public static final int holdingCallLabel = R.string.A;
    public static final int unitedStates = R.string.united_states_text;
    public static final int INCALLUI_REPORT_REPORTED_AS = R.string.INCALLUI_REPORT_REPORTED_AS;
    public static final int LEFT_VOICEMAIL = R.string.LEFT_VOICEMAIL;
    public static final int UNREAD_VOICEMAIL_DESCRIPTION = R.string.UNREAD_VOICEMAIL_DESCRIPTION;
    public static final int VOICEMAIL_CHANNEL_DESCRIPTION = R.string.VOICEMAIL_CHANNEL_DESCRIPTION;
    public static final int VOICEMAIL_CHANNEL_NAME = R.string.VOICEMAIL_CHANNEL_NAME;
    public static final int accept = R.string.accept;
    public static final int categoriesTitle = R.string.categoriesTitle;
    public static final int cid_in_call_audio_route_hires_text = R.string.cid_in_call_audio_route_hires_text;
    public static final int cid_in_call_audio_route_text = R.string.cid_in_call_audio_route_text;
    public static final int cid_in_call_swap_connecting_text = R.string.cid_in_call_swap_connecting_text;
    public static final int commentTitle = R.string.commentTitle;
    public static final int contactSubtitle = R.string.contactSubtitle;
    public static final int decline = R.string.decline;
    public static final int end_call_button = R.string.end_call_button;
    public static final int excludedName = R.string.excludedName;
    public static final int holdingPrivateCallerName = R.string.h;
    public static final int hiyaIdentifying = R.string.hiyaIdentifying;
    public static final int hiya_connecting_status = R.string.hiya_connecting_status;
    public static final int hiya_screening_status = R.string.hiya_screening_status;
    public static final int incomingCallsChannelDescription = R.string.incomingCallsChannelDescription;
    public static final int incomingCallsChannelName = R.string.incomingCallsChannelName;
    public static final int loading = R.string.loading;
    public static final int privateCallerLabel = R.string.privateCallerLabel;
    public static final int privateCallerSubtitle = R.string.privateCallerSubtitle;
    public static final int statusDialing = R.string.statusDialing;
    public static final int statusDisconnected = R.string.statusDisconnected;
    public static final int statusDisconnecting = R.string.statusDisconnecting;
    public static final int statusIncoming = R.string.statusIncoming;
    public static final int statusIncomingVerified = R.string.statusIncomingVerified;
    public static final int statusIncomingVerifiedShort = R.string.statusIncomingVerifiedShort;
    public static final int unknownCallerLabel = R.string.unknownCallerLabel;
    public static final int viewTagAvatar = R.string.viewTagAvatar;
    public static final int declineButtonLabel = R.string.w;
    public static final int elapsedTimeStatus = R.string.y;

    private StringIds() {
    }
}
