package com.quavidex.client.callerid.ui.callScreener.incall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.stingray.service.OurFirebaseMessagingService;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The call screener: a screened-call push shows the incoming-call notification whose
 * full-screen intent opens the screener's ringing screen; its Decline action rejects the call and
 * takes the notification away.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenerInCallActivityTest {

    @Test
    public void aScreenedCallPushRingsAndDeclineEndsIt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CallerIdTestActivation.activate(app, "+12065550155", false);

        Bundle push = new Bundle();
        push.putString("twi_message_type", "twilio.voice.call");
        push.putString("twi_call_sid", "CA0001");
        push.putString("twi_from", "+12065550144");
        push.putString("twi_to", "+12065550155");
        Robolectric.buildService(OurFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).getNotification(12) != null);
        Notification ringing = shadowOf(notifications).getNotification(12);
        Intent screen = shadowOf(ringing.fullScreenIntent).getSavedIntent();
        assertEquals(ScreenerInCallActivity.class.getName(), screen.getComponent().getClassName());
        ScreenerInCallActivity activity = Robolectric.buildActivity(ScreenerInCallActivity.class, screen).setup().get();
        idle();
        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("+1 206-555-0144"));

        ringing.actions[0].actionIntent.send();
        waitFor(() -> shadowOf(notifications).getNotification(12) == null);
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
