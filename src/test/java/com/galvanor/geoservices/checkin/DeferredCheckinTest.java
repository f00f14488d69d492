package com.galvanor.geoservices.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A deferred check-in is scheduled; when its alarm fires, ScheduledAlarmReceiver starts the
 * check-in service, which checks in on the replacement REST server and posts the notification.
 * The check-ins a test leaves pending stay in the process's store for the next test.
 */
@RunWith(RobolectricTestRunner.class)
public class DeferredCheckinTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    /** Runs the started service until it releases the wake lock; the texts of the notifications it posted. */
    private List<String> runService() throws Exception {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DeferredCheckinService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DeferredCheckinService.class, started).create().startCommand(0, 1);
        for (int i = 0; i < 200 && SystemAlertManager.powerLock.isHeld(); i++) Thread.sleep(50);
        assertFalse("the wake lock is released", SystemAlertManager.powerLock.isHeld());
        List<String> texts = new ArrayList<>();
        NotificationManager nm = (NotificationManager) app.getSystemService(NotificationManager.class);
        for (Notification n : shadowOf(nm).getAllNotifications())
            texts.add(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        return texts;
    }

    private void fireAlarm() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        alarm.operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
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

    /** The alarm sends every pending check-in, also one far from where the device is. */
    @Test
    public void alarmSendsTheCheckinAndNotifies() throws Exception {
        deviceAt(47.6091, -122.3401);
        DeferredCheckinManager.schedule(app, new DeferredCheckin("b2001", "Rose City Coffee", "token-1", 45.5152, -122.6784), 0);
        fireAlarm();

        assertTrue(runService().contains("You are checked in at Rose City Coffee"));
        NotificationManager nm = (NotificationManager) app.getSystemService(NotificationManager.class);
        assertEquals("Check-in done", shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertFalse(pending("b2001"));
    }

    @Test
    public void locationAlertChecksInOnlyNearby() throws Exception {
        DeferredCheckinManager.schedule(app, new DeferredCheckin("b1001", "Harbor Coffee House", "token-1", 47.6097, -122.3331), 3600000);
        DeferredCheckinManager.schedule(app, new DeferredCheckin("b2001", "Rose City Coffee", "token-1", 45.5152, -122.6784), 3600000);
        deviceAt(47.6098, -122.3332);
        app.sendBroadcast(new Intent(app, LocationAlertReceiver.class));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(runService().contains("You are checked in at Harbor Coffee House"));
        assertFalse(pending("b1001"));
        assertTrue(pending("b2001"));
    }

    /** A check-in saved without a token (not signed in) is dropped; the one beside it is sent. */
    @Test
    public void checkinWithoutTokenIsDropped() throws Exception {
        deviceAt(47.6091, -122.3401);
        DeferredCheckinManager.schedule(app, new DeferredCheckin("b1001", "Harbor Coffee House", null, 47.6097, -122.3331), 0);
        DeferredCheckinManager.schedule(app, new DeferredCheckin("b1002", "Pike Street Bakery", "token-1", 47.6090, -122.3400), 0);
        fireAlarm();

        List<String> texts = runService();
        assertTrue(texts.contains("You are checked in at Pike Street Bakery"));
        assertFalse(texts.contains("You are checked in at Harbor Coffee House"));
        assertFalse(pending("b1001"));
        assertFalse(pending("b1002"));
    }

    /** The system refuses to start the check-in service (as for a start from the background): no wake lock stays held. */
    @Test
    public void refusedServiceStartReleasesTheWakeLock() {
        ContextWrapper refusing = new ContextWrapper(app) {
            @Override
            public ComponentName startService(Intent service) {
                throw new IllegalStateException("Not allowed to start service " + service);
            }
        };
        try {
            SystemAlertManager.beginStartingService(refusing, new Intent(app, DeferredCheckinService.class));
            fail("the refusal reaches the caller");
        } catch (IllegalStateException expected) {
        }
        assertFalse("the wake lock is released", SystemAlertManager.powerLock.isHeld());
    }
}
