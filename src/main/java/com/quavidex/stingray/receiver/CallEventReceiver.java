/*
 * Turns telephony broadcasts into a call number and state and hands them to OnCallService.
 * onReceive injects its dependencies on every broadcast and maps an outgoing-call broadcast to the
 * off-hook state and any other action to the phone-state extras. It turns the SMS feature off when
 * its permission is missing, drops broadcasts that carry no state and reports a missing number. It
 * then starts the service with a running timer, as a foreground service on Oreo and later.
 */
package com.quavidex.stingray.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.google.common.base.Strings;
import com.quavidex.stingray.di.Injector;
import com.quavidex.stingray.di.component.ReceiverComponent;
import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.CallEventManager;
import com.quavidex.stingray.manager.PerformanceAnalyticsManager;
import com.quavidex.stingray.manager.SettingsManager;
import com.quavidex.stingray.service.OnCallService;
import com.quavidex.stingray.ui.login.PermissionHelper;
import com.quavidex.stingray.util.CallAnalyticsUtil;
import com.quavidex.stingray.util.Permissions;
import com.quavidex.stingray.util.PlatformUtil;

/**
 * These fields are filled by component.inject in onReceive, so they are unset until the first
 * broadcast arrives.
 */
public class CallEventReceiver extends BroadcastReceiver {
    PermissionHelper permissionChecker;
    SettingsManager settings;

    CallEventManager callLogHandler;
    AnalyticsTracker callLogger;
    PerformanceAnalyticsManager timers;

    private ReceiverComponent component;

    /**
     * Builds the receiver component once per receiver instance and reuses it on later broadcasts
     * to the same instance.
     */
    public void initComponent(Context context) {
        if (component == null) {
            component = Injector.getReceiverComponent(context);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        com.google.common.base.m_2.a(context != null);
        com.google.common.base.m_2.a(intent != null);
        initComponent(context);
        // Injection must come before any use of settings, permissionChecker, callLogHandler,
        // callLogger or timers below.
        component.inject(this);
        String number;
        String state;
        String action = intent.getAction();
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
            // Outgoing call has no state extra
            number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            // An outgoing call starts in the off-hook state
            state = TelephonyManager.EXTRA_STATE_OFFHOOK;
        } else {
            // Any action other than an outgoing call is read as a phone-state broadcast; either
            // extra may be absent, and both are checked below.
            number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        }
        o.a.a_2.a("Incoming Call State %s, InNumber %s ", state, number);

        // Feature present but permission is not present. Lets turn off the feature.
        if (settings.isSmsFeatureEnabled() && !permissionChecker.hasPermissions(context, Permissions.SMS)) {
            disableFeature();
        }
        // Returns before the service is started because OnCallService.newIntent rejects an empty
        // state with an IllegalArgumentException.
        if (Strings.isNullOrEmpty(state)) {
            o.a.a_2.b(new IllegalStateException(),
                    "CallState is null from getStringExtra(TelephonyManager.EXTRA_STATE)");
            return;
        }
        // A missing number is reported but does not stop the flow; for off-hook and idle states
        // the service falls back to the last number it saw.
        if (Strings.isNullOrEmpty(number)) {
            callLogHandler.handleMissingNumber(action, state);
            CallAnalyticsUtil.reportMissingNumber(callLogger);
        }
        // The timer starts here and travels inside the intent, so it measures from this broadcast
        // to the service's handling.
        PerformanceAnalyticsManager.OperationTimer initTimer = timers.createTimer("ON_CALL_SERVICE");
        initTimer.start();
        Intent intentWithContext = OnCallService.newIntent(context, number, state, initTimer);
        // On Oreo and later a service started this way must call startForeground soon after, which
        // OnCallService does in onCreate and onStartCommand.
        if (PlatformUtil.isAtLeastOreo()) {
            context.startForegroundService(intentWithContext);
        } else {
            context.startService(intentWithContext);
        }
    }

    private void disableFeature() {
        settings.setSmsFeatureEnabled(false);
    }
}
