package com.quavidex.stingray.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.CallLog;

import androidx.test.core.app.ApplicationProvider;

import app.callerid4.PhoneRule;
import app.di.AppGraph;
import app.translation.EventData;
import app.viewmodel.Injector;
import com.quavidex.client.callerid.ui.model.PhoneNumber;
import com.quavidex.client.model.EventDirection;
import com.quavidex.client.model.EventType;
import com.quavidex.client.model.Termination;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.model.LocalNotificationItem;
import com.quavidex.stingray.ui.NotificationDisplayContentType;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * With spam calls blocked (the call settings' default) a spam call ends in the blocked-call
 * notification, which counts the blocked calls until BlockedCallNotificationHandler gets its
 * dismissal (the post-call notification stands in for it when they are let through, see
 * PostCallNotificationTest); the first-time-identified
 * notification comes from NotificationReceiver and its block action blocks the number.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockedAndFirstTimeNotificationTest {
    private final HiyaApplication app = ApplicationProvider.getApplicationContext();
    private final AppGraph graph = (AppGraph) Injector.from(app);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            PremiumTestRule.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A fraud call ends: the engine looked it up while it rang, the call log has its row. */
    private Notification endFraudCall() throws InterruptedException {
        String number = "+12065550102";
        long start = System.currentTimeMillis() - 60_000;
        graph.getCallerId().lookupCallerIdForEvent(new EventData(false, EventType.PHONE_CALL, EventDirection.INCOMING, number, "US", start, null),
                false, true).subscribeOn(Schedulers.io()).blockingGet();
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, number);
        call.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
        call.put(CallLog.Calls.DATE, start);
        call.put(CallLog.Calls.DURATION, 0);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        notifications.cancelAll();

        app.getCallLifecycleHandler().onCallEnded(new PhoneNumber(number, number, "US", number.substring(2), (short) 1),
                EventDirection.INCOMING, Termination.BLOCKED, start, false, null);
        waitFor(() -> shadowOf(notifications).getNotification(7001) != null);
        assertNull(shadowOf(notifications).getNotification(7005));
        return shadowOf(notifications).getNotification(7001);
    }

    /** One blocked call is shown with its label, more only as their count. */
    private String blockedTitle(int count) {
        String calls = app.getResources().getQuantityString(R.plurals.blocked_calls, count, count);
        return count == 1 ? calls + " - " + app.getString(R.string.notification_potential_fraud) : calls;
    }

    @Test
    public void blockedCallsAreCountedUntilTheNotificationIsDismissed() throws Exception {
        assertEquals(blockedTitle(1), endFraudCall().extras.getCharSequence(Notification.EXTRA_TITLE));
        Notification second = endFraudCall();
        assertEquals(blockedTitle(2), second.extras.getCharSequence(Notification.EXTRA_TITLE));

        // Dismissing it goes to BlockedCallNotificationHandler, which starts the count again.
        second.deleteIntent.send();
        PremiumTestRule.idle();
        assertEquals(blockedTitle(1), endFraudCall().extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    @Test
    public void firstTimeIdentifiedNotificationBlocksFromItsAction() throws Exception {
        String number = "+12065550188";
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, number);
        call.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
        call.put(CallLog.Calls.DATE, System.currentTimeMillis() - 60_000);
        call.put(CallLog.Calls.DURATION, 20);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);

        app.sendBroadcast(NotificationReceiver.Companion.createCallIntent(app, LocalNotificationItem.newBuilder().setPhone(number).build(),
                NotificationDisplayContentType.IDENTIFIED, CallNotificationType.FIRST_TIME_IDENTIFIED_CALL, null));
        PremiumTestRule.idle();
        Notification firstTime = shadowOf(notifications).getNotification(7002);
        assertNotNull(firstTime);
        Notification.Action block = null;
        for (Notification.Action a : firstTime.actions) {
            if (app.getString(R.string.notification_block).contentEquals(a.title)) {
                block = a;
            }
        }

        block.actionIntent.send();
        waitFor(() -> {
            for (PhoneRule rule : graph.getBlockListManager().getBlockedNumbers(graph.getWorkerStore().getUserId())
                    .subscribeOn(Schedulers.io()).blockingFirst()) {
                if (number.equals(rule.getNumber())) {
                    return true;
                }
            }
            return false;
        });
        assertNull(shadowOf(notifications).getNotification(7002));
        PostCallNotificationTest.forgetBlock(graph.getWorkerStore().getUserId(), number);
    }
}
