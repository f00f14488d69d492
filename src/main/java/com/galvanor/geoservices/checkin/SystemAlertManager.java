package com.galvanor.geoservices.checkin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.galvanor.util.WPLog;

/**
 * Class that handles the system alerts for the location observer and the scheduled alarms if any are used.
 */
public class SystemAlertManager {
    /**
     * One wake lock is shared by the whole process. It is created lazily on first start or
     * release.
     */
    protected static PowerManager.WakeLock powerLock;
    protected static boolean powerLockActive = false;
    protected static final Object powerLockMonitor = new Object();
    protected static String powerLockTag = "CheckinServicePowerLock";

    // Cancel the alarm. This will ensure that new alarms are not started any more.
    public static void cancelScheduledAlarm(Context context) {
        WPLog.debug("SystemAlertManager", "Executing close");

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent startCheckinIntent = new Intent(context, ScheduledAlarmReceiver.class);
        PendingIntent newPendingIntent = PendingIntent.getBroadcast(context, 0, startCheckinIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(newPendingIntent);

        releasePowerLock(context);
    }

    /**
     * This method acquires the PARTIAL_WAKE_LOCK and starts service for the alarm.
     *
     * @param context       Context to use to acquire the partial wake lock.
     * @param serviceIntent Intent used to start the service or alarm.
     */
    public static void beginStartingService(Context context, Intent serviceIntent) {
        // The wake lock is acquired before the service starts so the CPU stays awake until the
        // service calls releasePowerLock. Wake locks are reference-counted by default, so each
        // call here needs its own release.
        synchronized (powerLockMonitor) {
            WPLog.info("SystemAlertManager", "beginStartingService ...");

            if (SystemAlertManager.powerLock == null) {
                WPLog.info("SystemAlertManager", "BEGIN beginStartingService - acquiring power lock");
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                SystemAlertManager.powerLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, powerLockTag);
            }
            SystemAlertManager.powerLock.acquire();
            try {
                context.startService(serviceIntent);
            } catch (RuntimeException e) {
                SystemAlertManager.powerLock.release();
                throw e;
            }
        }
    }

    /**
     * Static method for releasing a held partial wake lock when activity is complete.
     *
     * @param context Context to use to release the partial wake lock.
     */
    public static void releasePowerLock(Context context) {
        synchronized (powerLockMonitor) {
            // The lock is created if absent so isHeld can be queried. A fresh lock is never held,
            // so that path only logs.
            if (SystemAlertManager.powerLock == null) {
                WPLog.info("SystemAlertManager", "FINISHED service for alarm - releasing power lock");
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                SystemAlertManager.powerLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, powerLockTag);
            }
            if (SystemAlertManager.powerLock.isHeld()) {
                WPLog.info("SystemAlertManager", "ReleasePowerLock - releasing power lock");
                // A failed release is logged, not rethrown, so callers such as
                // cancelScheduledAlarm always complete.
                try {
                    SystemAlertManager.powerLock.release();
                } catch (Exception e) {
                    WPLog.warn("SystemAlertManager",
                            "Exception thrown when attempting to release the power lock: " + e.getLocalizedMessage());
                }
            } else {
                WPLog.info("SystemAlertManager", "ReleasePowerLock - power lock not held so release was not called");
            }
        }
    }
}
