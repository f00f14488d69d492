/*
 * Turns telephony broadcasts into a start of the call service. An outgoing-call broadcast yields
 * the dialed number with the off-hook state. Any other broadcast yields the incoming number and
 * the state extra it carries. Either pair is packed by OnCallService's companion into one intent.
 * Nothing is started when the companion reports that call events should be ignored.
 */
package com.quavidex.client.callerid.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.quavidex.client.callerid.ui.service.OnCallService;
import com.quavidex.client.callerid.ui.util.VersionUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CallEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (!CallerIdUi.companion.shouldIgnoreCallEvents(context)) {
            boolean isOutgoing = Intrinsics.areEqual("android.intent.action.NEW_OUTGOING_CALL", intent.getAction());
            Pair phoneStatePair;
            if (isOutgoing) {
                String rawNumber = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
                // Outgoing-call broadcasts carry no phone state extra, so off-hook is assumed. A
                // missing number in either branch becomes an empty string.
                phoneStatePair = new Pair(rawNumber != null ? rawNumber : "", TelephonyManager.EXTRA_STATE_OFFHOOK);
            } else {
                String rawNumber = intent.getStringExtra("incoming_number");
                phoneStatePair = new Pair(rawNumber != null ? rawNumber : "", intent.getStringExtra("state"));
            }
            String number = (String) phoneStatePair.getFirst();
            String state = (String) phoneStatePair.getSecond();
            Intent callServiceIntent = OnCallService.companion.createIntent(context, number, state);
            // From Oreo on, a service started from the background must be a foreground service.
            // The service posts its notification at the start of onStartCommand to meet that
            // requirement.
            if (VersionUtils.isAtLeastOreo()) {
                context.startForegroundService(callServiceIntent);
            } else {
                context.startService(callServiceIntent);
            }
        }
    }
}
