package com.quavidex.client.callerid.ui.incallui;

/**
 * Sets the injected fields of InCallRingingFragment; each method writes one field.
 */
public final class InCallRingingFragmentInjector {
    public static void injectCallerIdView(InCallRingingFragment instance, InCallCallerIdView value) {
        instance.setCallerIdView(value);
    }

    private InCallRingingFragmentInjector() {
    }
}
