package com.quavidex.stingray.data.sync;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.PersistableBundle;

import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.client.callerid.job.services.CacheJobsTest;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.ui.premium.PremiumTestRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 23: the remote-config sync job (id 9001), injected by its job component, declines until a
 * schedule time is stored, then fetches the config and finishes without asking for a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigSyncServiceTest {

    @Test
    public void theJobFetchesOnceScheduledAndFinishes() throws Exception {
        HiyaApplication app = ApplicationProvider.getApplicationContext();
        RemoteConfigSyncService service = Robolectric.setupService(RemoteConfigSyncService.class);
        assertFalse(service.onStartJob(CacheJobsTest.parameters(9001, new PersistableBundle())));

        ((AppGraph) Injector.from(app)).getSharedPreferences().edit()
                .putLong("remote_config_last_schedule_time", System.currentTimeMillis()).commit();
        assertTrue(service.onStartJob(CacheJobsTest.parameters(9001, new PersistableBundle())));
        PremiumTestRule.idle();
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }
}
