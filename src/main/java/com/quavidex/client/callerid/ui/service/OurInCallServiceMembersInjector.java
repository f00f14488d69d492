package com.quavidex.client.callerid.ui.service;

import com.quavidex.client.callerid.ui.manager.CallManager;
import com.quavidex.client.callerid.ui.manager.IncomingCallNotifier;
import com.quavidex.client.callerid.ui.manager.IncomingCallOverlayView;

/**
 * Sets the injected fields of OurInCallService; each method writes one field.
 */
public final class OurInCallServiceMembersInjector {
    public static void injectCallManager(OurInCallService instance, CallManager value) {
        instance.setCallManager(value);
    }

    public static void injectHeadsUpOverlayManager(OurInCallService instance, IncomingCallNotifier value) {
        instance.setHeadsUpOverlayManager(value);
    }

    public static void injectMultiTaskingOverlayManager(OurInCallService instance, IncomingCallOverlayView value) {
        instance.setMultiTaskingOverlayManager(value);
    }

    private OurInCallServiceMembersInjector() {
    }
}
