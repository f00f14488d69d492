package com.galvanor.geoservices.checkin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Started by LocationAlertReceiver and ScheduledAlarmReceiver under the wake lock: sends the
 * deferred check-ins (those in range of the last known location, or all of them when the alarm
 * fired), then releases the wake lock and stops.
 */
public class DeferredCheckinService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        DeferredCheckinManager.setContext(this);
        DeferredCheckinManager manager = DeferredCheckinManager.getInstance();
        android.location.Location here = LocationTimeBase.getCurrentLocation();
        List<DeferredCheckin> due = here != null && !manager.isAlarmDue()
                ? manager.getCheckinsInRange(here.getLatitude(), here.getLongitude())
                : manager.getAllCheckins();
        final AtomicInteger left = new AtomicInteger(due.size());
        final Runnable done = new Runnable() {
            @Override
            public void run() {
                if (left.decrementAndGet() <= 0) finish(startId);
            }
        };
        if (due.isEmpty()) finish(startId);
        for (DeferredCheckin checkin : due)
            manager.doCheckin(checkin, done);
        return START_NOT_STICKY;
    }

    private void finish(int startId) {
        SystemAlertManager.releasePowerLock(this);
        stopSelf(startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
