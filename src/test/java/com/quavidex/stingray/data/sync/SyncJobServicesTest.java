package com.quavidex.stingray.data.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.job.JobService;
import android.content.ContentResolver;
import android.os.PersistableBundle;
import android.provider.CallLog;
import android.provider.ContactsContract;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.di.sources.StoredRequest;
import app.di.sources.StoredRequestReader;
import app.storage.requests.RequestDbHelper;
import app.storage.requests.StoredRequestDao2;
import app.viewmodel.Injector;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.quavidex.api.data.dto.PhoneWithMetaDTO;
import com.quavidex.api.data.dto.v2.UserFeedbackDTO;
import com.quavidex.client.callerid.job.services.CacheJobsTest;
import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.client.repost.dao.StoredRequestDao;
import com.quavidex.client.repost.data.StoredRequestType;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.manager.CallLogSearchManagerTest;
import com.quavidex.stingray.manager.CallerGridManager;
import com.quavidex.stingray.ui.premium.PremiumTestRule;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sync jobs, injected by their job component and run as the JobScheduler would:
 * remote config (9001), the stored-request queue, the caller grid ranking (9005).
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobServicesTest {
    private final HiyaApplication app = ApplicationProvider.getApplicationContext();
    private final AppGraph graph = (AppGraph) Injector.from(app);

    @After
    public void dropCallerIdComponent() throws ReflectiveOperationException {
        CallerIdTestActivation.dropComponent();
    }

    private static void waitForFinish(JobService service) throws InterruptedException {
        for (int i = 0; i < 800 && !shadowOf(service).getIsJobFinished(); i++) {
            Thread.sleep(25);
            PremiumTestRule.idle();
        }
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void remoteConfigJobFetchesOnceScheduled() throws Exception {
        RemoteConfigSyncService service = Robolectric.setupService(RemoteConfigSyncService.class);
        assertFalse(service.onStartJob(CacheJobsTest.parameters(9001, new PersistableBundle())));

        graph.getSharedPreferences().edit().putLong("remote_config_last_schedule_time", System.currentTimeMillis()).commit();
        assertTrue(service.onStartJob(CacheJobsTest.parameters(9001, new PersistableBundle())));
        waitForFinish(service);
    }

    /** A failed fetch (its values file can't be read) still finishes the job. */
    @Test
    public void remoteConfigJobFinishesWhenTheFetchFails() throws Exception {
        graph.getSharedPreferences().edit().putLong("remote_config_last_schedule_time", System.currentTimeMillis()).commit();
        // No earlier fetch of this process is young enough to be served instead.
        Field lastFetch = FirebaseRemoteConfig.class.getDeclaredField("lastFetchTime");
        lastFetch.setAccessible(true);
        lastFetch.setLong(FirebaseRemoteConfig.getInstance(), 0);
        System.setProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY, "/nonexistent/remote_config.properties");
        try {
            RemoteConfigSyncService service = Robolectric.setupService(RemoteConfigSyncService.class);
            assertTrue(service.onStartJob(CacheJobsTest.parameters(9001, new PersistableBundle())));
            waitForFinish(service);
        } finally {
            System.clearProperty(FirebaseRemoteConfig.VALUES_FILE_PROPERTY);
        }
    }

    @Test
    public void requestsQueueJobUploadsTheQueuedReport() throws Exception {
        Gson gson = new Gson();
        StoredRequestDao queue = new StoredRequestDao(new StoredRequestDao2(new RequestDbHelper(app)), new StoredRequestReader());
        UserFeedbackDTO report = new UserFeedbackDTO(new PhoneWithMetaDTO("+12065550166", "US", false), 2,
                "Roof Repairs", "", null, null, null);
        queue.insertStoredRequest(new StoredRequest(0, StoredRequestType.UserFeedback, gson.toJson(report), 0)).blockingAwait();
        graph.getSharedPreferences().edit().putLong("request_queue_last_job_schedule_time", System.currentTimeMillis()).commit();

        RequestsQueueService service = Robolectric.setupService(RequestsQueueService.class);
        assertTrue(service.onStartJob(CacheJobsTest.parameters(9002, new PersistableBundle())));
        waitForFinish(service);
        assertTrue(queue.getAllStoredRequests().blockingGet().isEmpty());
    }

    /** The call log and contacts providers, readable by the caller grid job. */
    private ContentResolver callLogAndContacts() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(CallLogSearchManagerTest.ContactsProvider.class, ContactsContract.AUTHORITY);
        return app.getContentResolver();
    }

    /** One run of the caller grid job (9005), to its end. */
    private static void rankCallerGrid() throws Exception {
        CallerGridRankingService service = Robolectric.setupService(CallerGridRankingService.class);
        assertTrue(service.onStartJob(CacheJobsTest.parameters(9005, new PersistableBundle())));
        waitForFinish(service);
    }

    @Test
    public void callerGridJobRanksTheCallLog() throws Exception {
        ContentResolver resolver = callLogAndContacts();
        CallLogSearchManagerTest.contact(resolver, "1", "Ann Smith", "+12065550111");
        CallLogSearchManagerTest.contact(resolver, "2", "Bob Jones", "+12065550122");
        CallLogSearchManagerTest.call(resolver, "+12065550122", CallLog.Calls.INCOMING_TYPE, 240);
        CallLogSearchManagerTest.call(resolver, "+12065550111", CallLog.Calls.OUTGOING_TYPE, 120);
        CallLogSearchManagerTest.call(resolver, "+12065550111", CallLog.Calls.INCOMING_TYPE, 60);
        CallerIdTestActivation.activate(app, "+12065550188", true);

        rankCallerGrid();
        List<CallerGridManager.CallerGridItem> grid = graph.getCallerGridManager().getCallerGridItems(10, 10);
        assertEquals(2, grid.size());
        assertEquals("Ann Smith", grid.get(0).getName());
    }

    /** The home tab reads the grid on other threads while the job ranks; every run's call is ranked. */
    @Test
    public void callerGridJobRanksEveryCallWhileTheGridIsRead() throws Exception {
        ContentResolver resolver = callLogAndContacts();
        for (int i = 1; i <= 6; i++) {
            CallLogSearchManagerTest.contact(resolver, String.valueOf(i), "Caller " + i, "+1206555010" + i);
        }
        CallerIdTestActivation.activate(app, "+12065550188", true);
        CallerGridManager manager = graph.getCallerGridManager();

        AtomicBoolean reading = new AtomicBoolean(true);
        AtomicReference<Throwable> readerError = new AtomicReference<>();
        List<Thread> readers = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Thread reader = new Thread(() -> {
                try {
                    while (reading.get()) {
                        manager.getCallerGridItems(10, 10);
                    }
                } catch (Throwable e) {
                    readerError.set(e);
                }
            });
            readers.add(reader);
            reader.start();
        }
        try {
            for (int run = 1; run <= 12; run++) {
                CallLogSearchManagerTest.call(resolver, "+1206555010" + (run % 6 + 1), CallLog.Calls.INCOMING_TYPE, 60 - run);
                rankCallerGrid();
                int ranked = 0;
                for (CallerGridManager.CallerGridItem item : manager.getCallerGridItems(10, 10)) {
                    ranked += item.getIncomingCallsCount();
                }
                assertEquals(run, ranked);
            }
        } finally {
            reading.set(false);
            for (Thread reader : readers) {
                reader.join();
            }
        }
        assertNull(readerError.get());
    }
}
