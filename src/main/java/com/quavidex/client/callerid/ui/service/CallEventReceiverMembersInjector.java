package com.quavidex.client.callerid.ui.service;

import com.quavidex.client.callerid.ui.manager.OnCallStateManager;

/**
 * Sets the injected fields of CallEventReceiver; each method writes one field.
 */
public final class CallEventReceiverMembersInjector {
    public static void injectOnCallStateManager(CallEventReceiver instance, OnCallStateManager value) {
        instance.setOnCallStateManager(value);
    }

    private CallEventReceiverMembersInjector() {
    }
}
