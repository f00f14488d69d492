package com.galvanor.geoservices.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * A deferred check-in is scheduled; when its alarm fires, ScheduledAlarmReceiver starts the
 * check-in service, which checks in on the replacement REST server and posts the notification.
 */
@RunWith(RobolectricTestRunner.class)
public class DeferredCheckinTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    private Notification runServiceAndAwaitNotification() throws Exception {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DeferredCheckinService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DeferredCheckinService.class, started).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(NotificationManager.class);
        for (int i = 0; i < 200 && shadowOf(nm).getAllNotifications().isEmpty(); i++) Thread.sleep(50);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        return shadowOf(nm).getAllNotifications().get(0);
    }

    private static void deviceAt(double latitude, double longitude) {
        android.location.Location here = new android.location.Location("gps");
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        LocationTimeBase.setCurrentLocation(here);
    }

    private static boolean pending(String listingId) {
        for (DeferredCheckin c : DeferredCheckinManager.getStore().getAllCheckins())
            if (c.getListingId().equals(listingId)) return true;
        return false;
    }

    @Test
    public void alarmSendsTheCheckinAndNotifies() throws Exception {
        deviceAt(47.6091, -122.3401);
        DeferredCheckinManager.schedule(app, new DeferredCheckin("b1002", "Pike Street Bakery", "token-1", 47.6090, -122.3400), 60000);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        alarm.operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Notification n = runServiceAndAwaitNotification();
        assertEquals("Check-in done", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("You are checked in at Pike Street Bakery", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(!pending("b1002"));
    }

    @Test
    public void locationAlertChecksInOnlyNearby() throws Exception {
        DeferredCheckinManager.schedule(app, new DeferredCheckin("b1001", "Harbor Coffee House", "token-1", 47.6097, -122.3331), 3600000);
        DeferredCheckinManager.schedule(app, new DeferredCheckin("b2001", "Rose City Coffee", "token-1", 45.5152, -122.6784), 3600000);
        deviceAt(47.6098, -122.3332);
        app.sendBroadcast(new Intent(app, LocationAlertReceiver.class));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Notification n = runServiceAndAwaitNotification();
        assertEquals("You are checked in at Harbor Coffee House", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(!pending("b1001"));
        assertTrue(pending("b2001"));
    }
}
