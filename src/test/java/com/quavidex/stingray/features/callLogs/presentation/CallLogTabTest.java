package com.quavidex.stingray.features.callLogs.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.CallLog;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.quavidex.client.callerid.CallerIdSpec;
import com.quavidex.client.callerid.data.model.CacheDownloadSetting;
import com.quavidex.client.callerid.job.services.CacheJobsTest;
import com.quavidex.client.callerid.job.services.ProfileCacheDownloadService;
import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.client.callerid.ui.HiyaCallerIdUi;
import com.quavidex.client.callerid.ui.model.PhoneNumber;
import com.quavidex.client.callerid.ui.service.OurCallScreeningService;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.features.callDetails.presentation.CallDetailsActivity;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.ui.common.MainLooper;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import io.reactivex.rxjava3.core.Completable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * The call-log tab of the home screen over the device's call log, for an onboarded unpaid user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CallLogTabTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void onboardedUserWithCalls() throws InterruptedException {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        call("+12065550101", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis() - 60_000, 30);
        call("+12065550100", CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis() - 120_000, 12);
        call("+12065550177", CallLog.Calls.MISSED_TYPE, System.currentTimeMillis() - 180_000, 0);
        // Onboarding activates caller ID for the verified number; the engine then schedules the
        // spam-list download (job 123), run here as the JobScheduler would.
        Completable activation = HiyaCallerIdUi.INSTANCE.activateCallerId(app, new CallerIdSpec("en-US", true, true, true, true,
                new CacheDownloadSetting(true, CacheDownloadSetting.CacheDownloadPref.WIFI_ONLY)), "+12065550199");
        ProfileCacheDownloadService download = Robolectric.setupService(ProfileCacheDownloadService.class);
        OurCallScreeningService screening = Robolectric.buildService(OurCallScreeningService.class).create().get();
        Thread engine = new Thread(() -> {
            activation.blockingAwait();
            JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(123);
            PersistableBundle extras = new PersistableBundle(job.getExtras());
            for (String key : extras.keySet()) {
                extras.putLong(key, System.currentTimeMillis() - 60_000);
            }
            try {
                download.onStartJob(CacheJobsTest.parameters(123, extras));
                for (int i = 0; i < 1500 && !shadowOf(download).getIsJobFinished(); i++) {
                    Thread.sleep(20);
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // When the spam caller's call ends, the call log keeps what the live lookup knows of it.
            screening.getCallLogManager().createCallIdentityForCallLog(
                    new PhoneNumber("+12065550101", "+12065550101", "US", "(206) 555-0101", (short) 1));
        });
        engine.start();
        engine.join();
    }

    /** The next test class starts, like a fresh process, without this application's facade component. */
    @After
    public void dropCallerIdComponent() throws ReflectiveOperationException {
        CallerIdTestActivation.dropComponent();
    }

    private void call(String number, int type, long date, int duration) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.COUNTRY_ISO, "US");
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, duration);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheDeviceCallsWithSpamMaskAndBlockMarkAndOpensDetails() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        MainLooper.runUntil(() -> list.getChildCount() == 3);

        // Newest first, each with its number; the unpaid user sees that a name exists, and the spam
        // caller, blocked by the default spam blocking, carries the blocked avatar.
        assertEquals(3, list.getAdapter().getItemCount());
        View spam = list.getChildAt(0);
        assertEquals("(206) 555-0101", text(spam, R.id.textview_number));
        assertEquals(app.getString(R.string.premium_name_available), text(spam, R.id.textview_title));
        assertEquals(R.drawable.avatar_blocked_40,
                shadowOf(((ImageView) spam.findViewById(R.id.imageview_avatar)).getDrawable()).getCreatedFromResId());
        assertEquals("(206) 555-0100", text(list.getChildAt(1), R.id.textview_number));
        assertEquals("(206) 555-0177", text(list.getChildAt(2), R.id.textview_number));

        // A tap opens the call's details.
        spam.performClick();
        PremiumTestRule.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("+12065550101", ((CallLogItem) next.getParcelableExtra("callLogItem")).getPhone());
    }
}
