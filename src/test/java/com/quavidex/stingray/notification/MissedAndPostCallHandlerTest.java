package com.quavidex.stingray.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.ui.premium.PremiumTestRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The missed-call and post-call notification receivers, reached by their intents,
 * take their notification down and act through the handler their component injects.
 */
@RunWith(RobolectricTestRunner.class)
public class MissedAndPostCallHandlerTest {
    private final HiyaApplication app = ApplicationProvider.getApplicationContext();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private void post(int id) {
        notifications.notify(id, new Notification.Builder(app, "default").setContentTitle("call").build());
    }

    @Test
    public void dismissingTheMissedCallNotificationClearsItsCount() {
        AppGraph graph = (AppGraph) Injector.from(app);
        graph.getPreferenceStore().setMissedNotificationCount(3);
        graph.getPreferenceStore().setLastNotificationPhoneNumberMissed("+12065550123");
        post(7003);

        app.sendBroadcast(new Intent("delete_missed_call_notification").setClass(app, MissedCallNotificationHandler.class));
        PremiumTestRule.idle();

        assertNull(shadowOf(notifications).getNotification(7003));
        assertEquals(0, graph.getPreferenceStore().getMissedNotificationCount());
        assertEquals("", graph.getPreferenceStore().getLastNotificationPhoneNumberMissed());
    }

    @Test
    public void thePostCallCallActionDialsTheNumber() {
        post(7005);

        app.sendBroadcast(new Intent("call_action").setClass(app, PostCallNotificationHandler.class)
                .putExtra("NOTIFICATION_ITEM_PHONE", "+12065550123"));
        PremiumTestRule.idle();

        assertNull(shadowOf(notifications).getNotification(7005));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:%2B12065550123", dial.getDataString());
    }
}
