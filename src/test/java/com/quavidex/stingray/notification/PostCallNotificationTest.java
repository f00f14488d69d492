package com.quavidex.stingray.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.translation.EventData;
import app.viewmodel.Injector;
import com.quavidex.client.callerid.ui.model.PhoneNumber;
import com.quavidex.client.model.EventDirection;
import com.quavidex.client.model.EventType;
import com.quavidex.client.model.Termination;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.features.callDetails.presentation.CallDetailsActivity;
import com.quavidex.stingray.features.splash.presentation.SplashActivity;
import com.quavidex.stingray.ui.local.MainActivity;
import app.callerid4.PhoneRule;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSettings;

import stubs.server.ApiServer;

/**
 * When a call ends, the handler the application gave the caller-ID facade posts the
 * post-call notification (through NotificationReceiver); its block action blocks the number on the
 * server, the not-spam action sends a report, and its text action opens NotificationLaunchActivity,
 * which starts the text message, the new contact or the call back; a tap on it opens the call's
 * details over the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PostCallNotificationTest {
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

    /** An answered call from the number: the engine looks it up while it rings, the call log gets its row, then it ends. */
    private Notification endCall(String number) throws InterruptedException {
        return endCall(number, CallLog.Calls.INCOMING_TYPE);
    }

    private Notification endCall(String number, int callType) throws InterruptedException {
        long start = System.currentTimeMillis() - 60_000;
        graph.getCallerId().lookupCallerIdForEvent(new EventData(false, EventType.PHONE_CALL, EventDirection.INCOMING, number, "US", start, null),
                false, true).subscribeOn(Schedulers.io()).blockingGet();
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, number);
        call.put(CallLog.Calls.TYPE, callType);
        call.put(CallLog.Calls.DATE, start);
        call.put(CallLog.Calls.DURATION, 30);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        notifications.cancelAll();

        app.getCallLifecycleHandler().onCallEnded(new PhoneNumber(number, number, "US", number.substring(2), (short) 1),
                EventDirection.INCOMING, Termination.OK, start, false, null);
        waitFor(() -> shadowOf(notifications).getNotification(7005) != null);
        return shadowOf(notifications).getNotification(7005);
    }

    private static Notification.Action action(Notification n, String title) {
        for (Notification.Action a : n.actions) {
            if (title.contentEquals(a.title)) {
                return a;
            }
        }
        throw new AssertionError("no action " + title);
    }

    private boolean denied(String number) {
        List<PhoneRule> rules = graph.getBlockListManager().getBlockedNumbers(graph.getWorkerStore().getUserId())
                .subscribeOn(Schedulers.io()).blockingFirst();
        for (PhoneRule rule : rules) {
            if (number.equals(rule.getNumber())) {
                return true;
            }
        }
        return false;
    }

    /** Takes the number off the shared local server's deny list again, so later tests see it as before. */
    static void forgetBlock(String account, String number) throws Exception {
        HttpURLConnection delete = (HttpURLConnection) new URL(ApiServer.shared().url() + "/v1/accounts/" + account + "/denylist").openConnection();
        delete.setRequestMethod("DELETE");
        delete.setDoOutput(true);
        delete.setRequestProperty("Content-Type", "application/json");
        try (OutputStream body = delete.getOutputStream()) {
            body.write(("[{\"phone\":\"" + number + "\"}]").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, delete.getResponseCode());
        delete.disconnect();
    }

    @Test
    public void spamCallerIsShownAndItsActionsBlockAndReport() throws Exception {
        // Spam calls are let through (the call settings' spam-call choice other than "block").
        graph.getSharedPreferences().edit().putString(app.getString(R.string.settings_call_key_spam_call), "1").commit();
        Notification spam = endCall("+12065550101");
        assertEquals(app.getString(R.string.notification_call_ended) + " - " + app.getString(R.string.suspected_spam),
                spam.extras.getCharSequence(Notification.EXTRA_TITLE));

        action(spam, app.getString(R.string.notification_block)).actionIntent.send();
        waitFor(() -> denied("+12065550101"));
        forgetBlock(graph.getWorkerStore().getUserId(), "+12065550101");

        int reports = ApiServer.shared().feedback().size();
        app.sendBroadcast(new Intent(app, PostCallNotificationActionReceiver.class).setAction("no_spam_action")
                .putExtra("NOTIFICATION_ITEM_PHONE", "+12065550101"));
        waitFor(() -> ApiServer.shared().feedback().size() > reports);
    }

    /** Presses the notification's action and lets NotificationLaunchActivity handle it: the intent it starts. */
    private Intent launch(Notification n, int action) throws Exception {
        action(n, app.getString(action)).actionIntent.send();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationLaunchActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(NotificationLaunchActivity.class, launch).setup();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    @Test
    public void launchActivityTextsSavesAndCallsBack() throws Exception {
        Notification business = endCall("+12065550100");
        assertEquals(app.getString(R.string.notification_call_ended) + " - Harbor Dental Clinic",
                business.extras.getCharSequence(Notification.EXTRA_TITLE));

        Intent text = launch(business, R.string.notification_message);
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals("smsto:%2B12065550100", text.getDataString());

        Intent save = launch(business, R.string.notification_add_contact);
        assertEquals(ContactsContract.Intents.Insert.ACTION, save.getAction());
        assertEquals("+12065550100", save.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        // A missed call offers calling back instead of saving.
        Intent call = launch(endCall("+442079460000", CallLog.Calls.MISSED_TYPE), R.string.notification_call);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:%2B442079460000", call.getDataString());
    }

    /** Records a task stack the app starts (TaskStackBuilder starts it as the user), as single starts are recorded. */
    @Implements(Instrumentation.class)
    public static class StackRecordingInstrumentation extends ShadowInstrumentation {
        @Implementation
        protected int execStartActivitiesAsUser(Context who, IBinder thread, IBinder token, Activity target, Intent[] intents,
                                                Bundle options, int userId) {
            execStartActivities(who, thread, token, target, intents, options);
            return 0;
        }
    }

    @Test
    @Config(shadows = StackRecordingInstrumentation.class)
    public void tapOpensTheCallsDetailsOverTheHomeScreen() throws Exception {
        Notification business = endCall("+12065550100");
        // Tapped by a user who went through onboarding: caller ID on, a verified number, every permission granted.
        graph.getPreferenceStore().setAcceptedTermsAndService(true);
        ClientPreferences user = new ClientPreferences(graph.getSharedPreferences(), app);
        user.setCurrentUserCtnKey("+16505550101");
        user.setCurrentUserCtnVerifiedKey(true);
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowSettings.setCanDrawOverlays(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                shadowOf(business.contentIntent).getSavedIntent()).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The call's details (the newest start) over their parent from the manifest, the home screen.
        Intent details = shadowOf(splash).getNextStartedActivity();
        assertEquals(CallDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        TextView number = Robolectric.buildActivity(CallDetailsActivity.class, details).setup().get()
                .findViewById(R.id.textview_contact_info_number);
        waitFor(() -> "(206) 555-0100".contentEquals(number.getText()));
    }
}
