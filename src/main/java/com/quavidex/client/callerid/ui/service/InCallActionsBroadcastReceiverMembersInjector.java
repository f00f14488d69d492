package com.quavidex.client.callerid.ui.service;

import com.quavidex.client.callerid.ui.manager.CallManager;

/**
 * Sets the injected fields of InCallActionsBroadcastReceiver; each method writes one field.
 */
public final class InCallActionsBroadcastReceiverMembersInjector {
    public static void injectCallManager(InCallActionsBroadcastReceiver instance, CallManager value) {
        instance.setCallManager(value);
    }

    private InCallActionsBroadcastReceiverMembersInjector() {
    }
}
