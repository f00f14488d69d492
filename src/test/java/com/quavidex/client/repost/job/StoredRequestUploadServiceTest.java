package com.quavidex.client.repost.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.os.PersistableBundle;
import androidx.test.core.app.ApplicationProvider;

import app.callerid3.UserReport;
import app.di.AppGraph;
import app.translation.PostEventData;
import app.viewmodel.Injector;
import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.client.callerid.job.services.CacheJobsTest;
import com.quavidex.client.model.CallDisposition;
import com.quavidex.client.model.EventDirection;
import com.quavidex.client.model.EventType;
import com.quavidex.client.model.Termination;
import com.quavidex.client.model.VerificationStatus;
import com.quavidex.stingray.HiyaApplication;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.ApiServer;

/**
 * A phone event and a user report made while the network is down are queued, the
 * upload job (121) is scheduled, and the job uploads them, keeping one queued while the server
 * refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredRequestUploadServiceTest {

    @Test
    public void eventsAndReportsMadeOfflineAreQueuedAndUploadedByTheJob() throws Exception {
        HiyaApplication app = ApplicationProvider.getApplicationContext();
        HiyaCallerId engine = ((AppGraph) Injector.from(app)).getCallerId();
        ApiServer server = ApiServer.shared();
        engine.lookupCallerId("2065550102", "US").subscribeOn(Schedulers.io()).blockingGet();

        int events = server.phoneEvents().size();
        int reports = server.feedback().size();
        server.setOffline(true);
        try {
            engine.postPhoneEvent(new PostEventData(EventType.PHONE_CALL, EventDirection.INCOMING, "2065550102", "US",
                    12, Termination.OK, new CallDisposition(), false, System.currentTimeMillis(), "fraud",
                    VerificationStatus.NOT_VERIFIED), null).subscribeOn(Schedulers.io()).blockingAwait();
            engine.reportUserReport("2065550102", "US", 5,
                    new UserReport(null, null, "asked for my bank details", "en", false), null, null)
                    .subscribeOn(Schedulers.io()).blockingAwait();
        } finally {
            server.setOffline(false);
        }
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull(scheduler.getPendingJob(121));

        // The server refuses the first upload: that one stays queued, the other goes.
        server.failNext(1);
        runUntilFinished(Robolectric.setupService(StoredRequestUploadService.class));
        assertEquals(events + reports + 1, server.phoneEvents().size() + server.feedback().size());

        StoredRequestUploadService service = Robolectric.setupService(StoredRequestUploadService.class);
        runUntilFinished(service);
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        assertEquals(events + 1, server.phoneEvents().size());
        assertEquals(reports + 1, server.feedback().size());
        assertEquals("asked for my bank details", server.feedback().get(reports).get("comment").getAsString());
    }

    private static void runUntilFinished(StoredRequestUploadService service) throws Exception {
        assertTrue(service.onStartJob(CacheJobsTest.parameters(121, new PersistableBundle())));
        long until = System.currentTimeMillis() + 30_000;
        while (!shadowOf(service).getIsJobFinished() && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
