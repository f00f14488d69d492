package com.quavidex.client.callerid.job.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.os.PersistableBundle;
import androidx.test.core.app.ApplicationProvider;

import app.calllog.dao.NumberInfoDao;
import app.di.AppGraph;
import app.translation.EventData;
import app.viewmodel.Injector;
import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.client.model.EventDirection;
import com.quavidex.client.model.EventType;
import com.quavidex.client.model.ReputationLevel;
import com.quavidex.stingray.HiyaApplication;
import database.DbModule;
import db.CallerIdEntity;
import java.lang.reflect.Constructor;
import java.util.Collections;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.ApiServer;

/**
 * The engine schedules the profile-cache download (job 123) and the clean-cache
 * job (122); run as the JobScheduler would, they fill and purge the caller-ID table.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheJobsTest {

    @Test
    public void theCacheJobsRunFromTheSchedulerAndChangeTheDatabase() throws Exception {
        HiyaApplication app = ApplicationProvider.getApplicationContext();
        HiyaCallerId engine = ((AppGraph) Injector.from(app)).getCallerId();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo download = scheduler.getPendingJob(123);
        JobInfo clean = scheduler.getPendingJob(122);
        assertNotNull(download);
        assertNotNull(clean);

        NumberInfoDao table = new DbModule(app).provideDatabase().getCallerIdDao();
        Single<Long> downloaded = Single.fromCallable(() -> table.getUpdatedAt("PROFILE_CACHE")).subscribeOn(Schedulers.io());
        run(Robolectric.setupService(ProfileCacheDownloadService.class), download);
        // The download replaces the cache with the spam and fraud numbers of the server's list.
        assertEquals(2L, (long) downloaded.blockingGet());
        // With the network down, the fraud number of the server's spam list is answered from the
        // downloaded cache.
        EventData event = new EventData(false, EventType.PHONE_CALL, EventDirection.INCOMING,
                "+12065550102", "US", System.currentTimeMillis(), null);
        ApiServer.shared().setOffline(true);
        try {
            assertEquals(ReputationLevel.FRAUD,
                    engine.lookupCallerIdForEvent(event, false, false).subscribeOn(Schedulers.io()).blockingGet().getReputationLevel());
        } finally {
            ApiServer.shared().setOffline(false);
        }

        // An entry whose time is up is purged by the clean-cache job; the downloaded ones stay.
        long kept = downloaded.blockingGet();
        CallerIdEntity stale = new CallerIdEntity();
        stale.setPhoneNumber("+12065550188");
        stale.setSourceType("EVENT_PROFILE");
        stale.setEntityExpiredTimeMillis(System.currentTimeMillis() - 1);
        Single.fromCallable(() -> table.insertAndReturnId(stale)).subscribeOn(Schedulers.io()).blockingGet();
        run(Robolectric.setupService(CleanCacheService.class), clean);
        assertFalse(Single.fromCallable(() -> table.findByNumberAndTags("+12065550188", Collections.singleton("EVENT_PROFILE")) != null)
                .subscribeOn(Schedulers.io()).blockingGet());
        assertEquals(kept, (long) downloaded.blockingGet());
    }

    @Test
    public void theSameSpecSchedulesTheDownloadAgainWhenItsJobIsGone() {
        HiyaApplication app = ApplicationProvider.getApplicationContext();
        HiyaCallerId engine = ((AppGraph) Injector.from(app)).getCallerId();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertNotNull(scheduler.getPendingJob(123));

        // The download job is gone (the system dropped it); setting the unchanged spec
        // schedules it again.
        scheduler.cancel(123);
        engine.setSpec(app.getManagerComponent().getCallerIdSpec());
        assertNotNull(scheduler.getPendingJob(123));
    }

    /** Starts the job with its scheduled extras, as if scheduled a minute ago, and waits for it. */
    private static void run(JobService service, JobInfo job) throws Exception {
        PersistableBundle extras = new PersistableBundle(job.getExtras());
        for (String key : extras.keySet()) {
            extras.putLong(key, System.currentTimeMillis() - 60_000);
        }
        assertTrue(service.onStartJob(parameters(job.getId(), extras)));
        long until = System.currentTimeMillis() + 30_000;
        while (!shadowOf(service).getIsJobFinished() && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        assertTrue(shadowOf(service).getIsJobFinished());
    }

    /** The parameters the JobScheduler hands a job (their constructor is hidden). */
    public static JobParameters parameters(int id, PersistableBundle extras) throws Exception {
        Constructor<?> constructor = null;
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (c.getParameterCount() > 1) {
                constructor = c;
            }
        }
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = id;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            } else if (types[i] == PersistableBundle.class) {
                args[i] = extras;
            }
        }
        constructor.setAccessible(true);
        return (JobParameters) constructor.newInstance(args);
    }
}
