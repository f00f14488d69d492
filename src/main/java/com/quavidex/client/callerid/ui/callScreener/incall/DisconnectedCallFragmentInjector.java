package com.quavidex.client.callerid.ui.callScreener.incall;

import com.quavidex.client.callerid.ui.incallui.InCallCallerIdView;

/**
 * Sets the injected fields of DisconnectedCallFragment; each method writes one field.
 */
public final class DisconnectedCallFragmentInjector {
    public static void injectCallerIdView(DisconnectedCallFragment instance, InCallCallerIdView value) {
        instance.setCallerIdView(value);
    }

    private DisconnectedCallFragmentInjector() {
    }
}
