package com.quavidex.client.callerid.ui;

/**
 * Layouts of the caller-ID screens, the overlay and the call notifications. The layer reads its resources through this class, not through R.
 */
public final class LayoutIds {

    public static final int audioDeviceListItem = R.layout.audio_device_list_item;
    public static final int audioDeviceSheet = R.layout.screener_audio_device_sheet;
    public static final int audio_device_item = R.layout.audio_device_item;
    public static final int audio_device_sheet = R.layout.audio_device_sheet;
    public static final int categoryItem = R.layout.category_item;
    public static final int holdingCallItem = R.layout.d;
    public static final int fragmentDisconnectedCall = R.layout.fragment_disconnected_call;
    public static final int fragmentInCall = R.layout.fragment_in_call;
    public static final int fragmentInCallReport = R.layout.fragment_in_call_report;
    public static final int fragmentRinging = R.layout.fragment_ringing;
    public static final int fragment_in_call_active = R.layout.fragment_in_call_active;
    public static final int fragment_in_call_disconnected = R.layout.fragment_in_call_disconnected;
    public static final int inCallRingingFragment = R.layout.h;
    public static final int incomingCallCollapsed = R.layout.incoming_call_collapsed;
    public static final int incomingCallExpanded = R.layout.incoming_call_expanded;
    public static final int overlayTextGroup = R.layout.overlay_text_group;
    public static final int screenerInCall = R.layout.screener_in_call;
    public static final int overlay = R.layout.overlay;
    public static final int callerIdView = R.layout.caller_id_view;

    private LayoutIds() {
    }
}
