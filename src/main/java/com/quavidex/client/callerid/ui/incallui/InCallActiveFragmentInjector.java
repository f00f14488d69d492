package com.quavidex.client.callerid.ui.incallui;

/**
 * Sets the injected fields of InCallActiveFragment; each method writes one field.
 */
public final class InCallActiveFragmentInjector {
    public static void injectCallerIdView(InCallActiveFragment instance, InCallCallerIdView value) {
        instance.setCallerIdView(value);
    }

    public static void injectHoldingCallsView(InCallActiveFragment instance, HoldingCallsView value) {
        instance.setCallsOnHoldView(value);
    }

    private InCallActiveFragmentInjector() {
    }
}
