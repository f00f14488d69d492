package com.quavidex.client.callerid.ui.incallui;

import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.client.callerid.ui.manager.CallManager;
import com.quavidex.client.callerid.ui.manager.CallerIdResolver;

/**
 * Sets the injected fields of InCallViewModel; each method writes one field.
 */
public final class InCallViewModelInjector {
    public static void injectHiyaCallerId(InCallViewModel instance, HiyaCallerId value) {
        instance.setHiyaCallerId(value);
    }

    public static void injectCallManager(InCallViewModel instance, CallManager value) {
        instance.setCallManager(value);
    }

    public static void injectCallerIdResolver(InCallViewModel instance, CallerIdResolver value) {
        instance.setCallStateManager(value);
    }

    public static void injectAppKey(InCallViewModel instance, dagger.Lazy<String> value) {
        instance.setOutgoingNumberSource(value);
    }

    public static void injectPackageName(InCallViewModel instance, dagger.Lazy<String> value) {
        instance.setIncomingNumberSource(value);
    }

    private InCallViewModelInjector() {
    }
}
