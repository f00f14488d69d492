package com.quavidex.client.callerid.ui.incallui;

import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.client.callerid.ui.manager.CallManager;

/**
 * Sets the injected fields of CallerIdViewModel; each method writes one field.
 */
public final class CallerIdViewModelInjector {
    public static void injectHiyaCallerId(CallerIdViewModel instance, HiyaCallerId value) {
        instance.setHiyaCallerId(value);
    }

    public static void injectCallManager(CallerIdViewModel instance, CallManager value) {
        instance.setCallManager(value);
    }

    public static void injectAppKey(CallerIdViewModel instance, dagger.Lazy<String> value) {
        instance.setLabelProvider(value);
    }

    public static void injectPackageName(CallerIdViewModel instance, dagger.Lazy<String> value) {
        instance.setFallbackLabelProvider(value);
    }

    private CallerIdViewModelInjector() {
    }
}
