package com.quavidex.client.callerid.ui;

import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.client.callerid.ui.callScreener.EnhancedCallScreener;
import com.quavidex.client.callerid.ui.manager.CallLogManager;
import com.quavidex.client.callerid.ui.manager.CallerIdPreferences;
import com.quavidex.client.callerid.ui.manager.IncomingCallNotifier;
import com.quavidex.client.callerid.ui.manager.PointPreferences;
import com.quavidex.client.callerid.ui.manager.VoicemailNotifier;

/**
 * Sets the injected fields of CallerIdUiInjector; each method writes one field.
 */
public final class CallerIdUiMembersInjector {
    public static void injectHiyaCallerId(CallerIdUiInjector instance, HiyaCallerId value) {
        instance.setHiyaCallerId(value);
    }

    public static void injectOverlayBehaviorConfig(CallerIdUiInjector instance, PointPreferences value) {
        instance.setCallerIdManager(value);
    }

    public static void injectCallerIdUiHandler(CallerIdUiInjector instance, CallerIdUiHandler value) {
        instance.setCallerIdUiHandler(value);
    }

    public static void injectCallerIdPreferences(CallerIdUiInjector instance, CallerIdPreferences value) {
        instance.setOverlayBehaviorConfig(value);
    }

    public static void injectEnhancedCallScreener(CallerIdUiInjector instance, EnhancedCallScreener value) {
        instance.setEnhancedCallScreener(value);
    }

    public static void injectVoicemailNotifier(CallerIdUiInjector instance, VoicemailNotifier value) {
        instance.setVoicemailNotificationManager(value);
    }

    public static void injectNotificationManager(CallerIdUiInjector instance, IncomingCallNotifier value) {
        instance.setNotificationManager(value);
    }

    public static void injectCallLogManager(CallerIdUiInjector instance, CallLogManager value) {
        instance.setCallLogManager(value);
    }

    private CallerIdUiMembersInjector() {
    }
}
