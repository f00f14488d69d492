package com.quavidex.stingray.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.quavidex.stingray.service.OurFirebaseMessagingService;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The subscription-expiry and partner-plan-ended notifications come from NotificationReceiver
 * (a broadcast through the manifest), and the grace-period one from a push to the messaging service.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpiryNotificationTest {
    @Rule
    public final PremiumTestRule rx = new PremiumTestRule();

    private final Context app = ApplicationProvider.getApplicationContext();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private CharSequence title(int id) {
        Notification n = shadowOf(notifications).getNotification(id);
        assertNotNull("notification " + id, n);
        return n.extras.getCharSequence(Notification.EXTRA_TITLE);
    }

    @Test
    public void receiverShowsTheExpiryNotifications() {
        // Without the subscription (nothing to open) or without any type, nothing is shown.
        app.sendBroadcast(NotificationReceiver.Companion.createTypedIntent(app, NotificationType.SUBSCRIPTION_EXPIRE,
                Collections.<String, String>emptyMap()));
        app.sendBroadcast(new Intent(app, NotificationReceiver.class));
        PremiumTestRule.idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        app.sendBroadcast(NotificationReceiver.Companion.createTypedIntent(app, NotificationType.SUBSCRIPTION_EXPIRE,
                Collections.singletonMap("subscriptionId", "premium_monthly_v2")));
        app.sendBroadcast(NotificationReceiver.Companion.createTypedIntent(app, NotificationType.SELECT_EXPIRE, Collections.<String, String>emptyMap()));
        PremiumTestRule.idle();

        assertEquals(app.getString(R.string.notification_will_expire_title, app.getString(R.string.app_name)), title(7004));
        assertEquals(app.getString(R.string.notification_select_expired_title), title(7006));
        // The expiry notification opens the store's page of that subscription.
        assertTrue(shadowOf(shadowOf(notifications).getNotification(7004).contentIntent).getSavedIntent().getDataString()
                .contains("premium_monthly_v2"));
    }

    @Test
    public void gracePeriodPushShowsTheExpiryNotificationAndOtherPushesDoNot() {
        push(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("subscriptionEventType", "Renewed")
                .putExtra("subscriptionId", "premium_monthly_v2"));
        assertNull(shadowOf(notifications).getNotification(7004));

        push(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("subscriptionEventType", "SubscriptionInGracePeriod")
                .putExtra("subscriptionId", "premium_monthly_v2"));
        assertEquals(app.getString(R.string.notification_will_expire_title, app.getString(R.string.app_name)), title(7004));
    }

    private void push(Intent intent) {
        Robolectric.buildService(OurFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        PremiumTestRule.idle();
    }
}
