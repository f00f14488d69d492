package com.quavidex.client.callerid.ui.incallui;

import com.quavidex.client.callerid.ui.manager.CallManager;

/**
 * Sets the injected fields of InCallActivity; each method writes one field.
 */
public final class InCallActivityInjector {
    public static void injectCallManager(InCallActivity instance, CallManager value) {
        instance.setCallManager(value);
    }

    private InCallActivityInjector() {
    }
}
