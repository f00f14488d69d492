package com.galvanor.scid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.scid.receiver.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The onboarding alarm's broadcast posts its promotion; one without the category posts nothing. */
@RunWith(RobolectricTestRunner.class)
public class ScidAlarmTest {

    @Test
    public void alarmPostsItsPromotionNotification() {
        Context app = ApplicationProvider.getApplicationContext();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        app.sendBroadcast(new Intent(app, AlarmReceiver.class)
                .addCategory("com.galvanor.scid.intent.category.SEND_NOTIFICATION")
                .putExtra("INTENT_EXTRA_ONBOARDING_PROMOTION_NOTIFICATION_TITLE_KEY", "Meet your callers")
                .putExtra("INTENT_EXTRA_ONBOARDING_PROMOTION_NOTIFICATION_MESSAGE_KEY", "See who called this week")
                .putExtra("INTENT_EXTRA_NOTIFICATION_REQUEST_CODE_KEY", 7));
        ShadowLooper.idleMainLooper();
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Meet your callers", shadowOf(posted.get(0)).getContentTitle());
        assertEquals("See who called this week", shadowOf(posted.get(0)).getContentText());
    }
}
