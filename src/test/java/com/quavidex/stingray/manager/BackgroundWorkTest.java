package com.quavidex.stingray.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.provider.CallLog;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestDriver;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.data.dto.ingestion.UserAction;
import com.quavidex.stingray.notification.PromoPremiumManagerWorker;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/**
 * The daily job's start-up refresh, the promo-premium notifications a day before and after
 * the promo ends (and the promo switched off at its end), and the newsletter reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {
    private final Context app = ApplicationProvider.getApplicationContext();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() {
        // Workers run off the main thread, as WorkManager runs them; what they wait for answers there.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
    }

    private CharSequence title(int id) {
        Notification n = shadowOf(notifications).getNotification(id);
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TITLE);
    }

    @Test
    public void dailyJobRefreshesGridConfigAndPendingEvents() throws Exception {
        // A block made earlier left its event queued for upload.
        AppGraph graph = (AppGraph) Injector.from(app);
        graph.getAgentIngester().setUserAction("+12065550166", UserAction.ADD_BLACKLIST);
        Executors.newSingleThreadExecutor().submit(() -> graph.getAgentIngester().sendPhoneEvent("+12065550166", false)).get();
        assertFalse(uploaded("+12065550166"));

        DailyJobWorker worker = TestListenableWorkerBuilder.from(app, DailyJobWorker.class).build();
        Future<ListenableWorker.Result> run = Executors.newSingleThreadExecutor().submit(worker::doWork);
        while (!run.isDone()) {
            PremiumTestRule.idle();
            Thread.sleep(10);
        }

        assertEquals(ListenableWorker.Result.success(), run.get());
        assertTrue(graph.getPreferenceStore().getRemoteConfigFetchedOnce());
        assertTrue(uploaded("+12065550166"));
    }

    private static boolean uploaded(String phone) {
        return ApiServer.shared().phoneEvents().toString().contains(phone);
    }

    @Test
    public void promoNotificationsComeADayBeforeAndAfterThePromoEnds() throws Exception {
        PromoPremiumManagerWorker holder = TestListenableWorkerBuilder.from(app, PromoPremiumManagerWorker.class).build();
        Injector.createInjector(app).injectPromoPremiumWorker(holder);
        PromoPremiumScheduler scheduler = holder.promoPremiumManager;
        scheduler.activatePromo(TimeUnit.DAYS.toMinutes(7));
        assertTrue(scheduler.isPromoActive());

        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(app);
        WorkManager workManager = WorkManager.getInstance(app);
        long[] delayDays = {6, 8, 7};
        String[] tags = {"NOTIFY_WORK_PRE_TAG", "NOTIFY_WORK_POST_TAG", "NOTIFY_WORK_EXPIRED_TAG"};
        for (int i = 0; i < tags.length; i++) {
            List<WorkInfo> work = workManager.getWorkInfosByTag(tags[i]).get();
            assertEquals(1, work.size());
            assertEquals(TimeUnit.DAYS.toMillis(delayDays[i]), work.get(0).getInitialDelayMillis());
            driver.setInitialDelayMet(work.get(0).getId());
            WorkInfo.State state;
            while (!(state = workManager.getWorkInfoById(work.get(0).getId()).get().getState()).isFinished()) {
                PremiumTestRule.idle();
                Thread.sleep(10);
            }
            assertEquals(WorkInfo.State.SUCCEEDED, state);
        }

        assertEquals(app.getString(R.string.promo_premium_pre_notification_non_blocked_title), title(7007));
        assertEquals(app.getString(R.string.promo_premium_post_notification_title), title(7008));
        assertFalse(scheduler.isPromoActive());
    }

    @Test
    public void preNotificationCountsTheCallsBlockedSinceThePromoStarted() throws Exception {
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        PromoPremiumManagerWorker worker = TestListenableWorkerBuilder.from(app, PromoPremiumManagerWorker.class)
                .setInputData(new Data.Builder().putString("NOTIFY_WORK_DATA_TYPE", "NOTIFY_WORK_PRE_TAG").build()).build();
        Injector.createInjector(app).injectPromoPremiumWorker(worker);
        worker.promoPremiumManager.activatePromo(TimeUnit.DAYS.toMinutes(7));
        long now = System.currentTimeMillis();
        // Two calls blocked during the promo, one before it started, one let through.
        long[] dates = {now + 1000, now + 2000, now - TimeUnit.DAYS.toMillis(1), now + 3000};
        int[] types = {CallLog.Calls.BLOCKED_TYPE, CallLog.Calls.BLOCKED_TYPE, CallLog.Calls.BLOCKED_TYPE, CallLog.Calls.INCOMING_TYPE};
        for (int i = 0; i < dates.length; i++) {
            ContentValues call = new ContentValues();
            call.put(CallLog.Calls.NUMBER, "+1206555011" + i);
            call.put(CallLog.Calls.TYPE, types[i]);
            call.put(CallLog.Calls.DATE, dates[i]);
            call.put(CallLog.Calls.DURATION, 0);
            app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        }

        Future<ListenableWorker.Result> run = Executors.newSingleThreadExecutor().submit(worker::doWork);
        while (!run.isDone()) {
            PremiumTestRule.idle();
            Thread.sleep(10);
        }

        assertEquals(ListenableWorker.Result.success(), run.get());
        assertEquals(app.getString(R.string.promo_premium_pre_notification_blocked_title), title(7007));
        assertEquals(app.getString(R.string.promo_premium_pre_notification_blocked_message, 2),
                shadowOf(notifications).getNotification(7007).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    @Test
    public void newsletterWorkerShowsTheReminder() throws Exception {
        NewsletterManagerJobWorker worker = TestListenableWorkerBuilder.from(app, NewsletterManagerJobWorker.class).build();

        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        assertEquals(app.getString(R.string.newsletter_push_title), title(7009));
    }
}
