package com.galvanor.geoservices.checkin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvanor.util.WPLog;

/**
 * Broadcast receiver for the scheduled alarm of the CheckinService. This broadcast receiver starts the checkin service
 * immediately and the checkin service handles all work up until completion.
 */
public class ScheduledAlarmReceiver extends BroadcastReceiver {

    private static Object syncLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        WPLog.info("ScheduledAlarmReceiver", "Receiving ScheduledAlarm, starting the service now");
        // This serializes receipts of this alarm so each one acquires the wake lock and starts the
        // service as a single step.
        synchronized (syncLock) {
            SystemAlertManager.beginStartingService(context, new Intent(context, DeferredCheckinService.class));
        }
    }
}
