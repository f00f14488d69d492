package com.quavidex.client.callerid.ui.callScreener.incall;

import com.quavidex.client.callerid.ui.incallui.InCallCallerIdView;

/**
 * Sets the injected fields of RingingFragment; each method writes one field.
 */
public final class RingingFragmentInjector {
    public static void injectCallerIdView(RingingFragment instance, InCallCallerIdView value) {
        instance.setCallerIdView(value);
    }

    private RingingFragmentInjector() {
    }
}
