package com.quavidex.client.callerid.ui.callScreener;

import com.quavidex.client.callerid.ui.manager.IncomingCallNotifier;

/**
 * Sets the injected fields of ScreenedCallNotificationReceiver; each method writes one field.
 */
public final class ScreenedCallNotificationReceiverMembersInjector {
    public static void injectHeadsUpOverlayManager(ScreenedCallNotificationReceiver instance, IncomingCallNotifier value) {
        instance.setHeadsUpOverlayManager(value);
    }

    private ScreenedCallNotificationReceiverMembersInjector() {
    }
}
