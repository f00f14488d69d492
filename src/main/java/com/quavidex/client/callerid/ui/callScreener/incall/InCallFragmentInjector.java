package com.quavidex.client.callerid.ui.callScreener.incall;

import com.quavidex.client.callerid.ui.incallui.InCallCallerIdView;

/**
 * Sets the injected fields of InCallFragment; each method writes one field.
 */
public final class InCallFragmentInjector {
    public static void injectCallerIdView(InCallFragment instance, InCallCallerIdView value) {
        instance.setCallerIdView(value);
    }

    private InCallFragmentInjector() {
    }
}
