package com.quavidex.client.callerid.ui.incallui;

/**
 * Sets the injected fields of InCallDisconnectedFragment; each method writes one field.
 */
public final class InCallDisconnectedFragmentInjector {
    public static void injectCallerIdView(InCallDisconnectedFragment instance, InCallCallerIdView value) {
        instance.setCallerIdView(value);
    }

    private InCallDisconnectedFragmentInjector() {
    }
}
