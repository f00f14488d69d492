package com.quavidex.client.callerid.ui.service;

import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.client.callerid.ui.analytics.SendPhoneEventHandler;
import com.quavidex.client.callerid.ui.manager.CallLogManager;
import com.quavidex.client.callerid.ui.manager.CallerIdPreferences;
import com.quavidex.client.callerid.ui.manager.CallerIdResolver;

/**
 * Sets the injected fields of OurCallScreeningService; each method writes one field.
 */
public final class OurCallScreeningServiceMembersInjector {
    public static void injectCallerIdResolver(OurCallScreeningService instance, CallerIdResolver value) {
        instance.setCallerIdManager(value);
    }

    public static void injectAppKey(OurCallScreeningService instance, dagger.Lazy<String> value) {
        instance.setLazyCountryIso(value);
    }

    public static void injectPackageName(OurCallScreeningService instance, dagger.Lazy<String> value) {
        instance.setLazyNetworkCountryIso(value);
    }

    public static void injectHiyaCallerId(OurCallScreeningService instance, HiyaCallerId value) {
        instance.setHiyaCallerId(value);
    }

    public static void injectSendPhoneEventHandler(OurCallScreeningService instance, dagger.Lazy<SendPhoneEventHandler> value) {
        instance.setSendPhoneEventHandler(value);
    }

    public static void injectCallerIdPreferences(OurCallScreeningService instance, CallerIdPreferences value) {
        instance.setOverlayBehaviorConfig(value);
    }

    public static void injectCallLogManager(OurCallScreeningService instance, CallLogManager value) {
        instance.setCallLogManager(value);
    }

    private OurCallScreeningServiceMembersInjector() {
    }
}
