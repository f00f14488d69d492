package com.quavidex.client.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import androidx.test.core.app.ApplicationProvider;

import app.callerid3.UserReport;
import app.di.AppGraph;
import app.translation.EventData;
import app.translation.ReportCategory;
import app.viewmodel.Injector;
import com.quavidex.client.model.CallerId;
import com.quavidex.client.model.EventDirection;
import com.quavidex.client.model.EventType;
import com.quavidex.client.model.ReputationLevel;
import com.quavidex.stingray.HiyaApplication;
import java.util.List;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.ApiServer;

/**
 * The engine the app graph holds, against the local API server: lookups (issue 6 job 1) and the
 * user-given name that wins over the network profile (job 5), report categories kept (job 3).
 */
@RunWith(RobolectricTestRunner.class)
public class HiyaCallerIdTest {

    private HiyaCallerId engine() {
        HiyaApplication app = ApplicationProvider.getApplicationContext();
        return ((AppGraph) Injector.from(app)).getCallerId();
    }

    @Test
    public void lookupComesFromTheServerThenFromTheRoomCache() {
        HiyaCallerId engine = engine();
        CallerId known = engine.lookupCallerId("2065550101", "US").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("Spam Risk", known.getDisplayName());
        assertEquals(ReputationLevel.SPAM, known.getReputationLevel());

        // With the network down, the number is answered from the database.
        ApiServer.shared().setOffline(true);
        try {
            assertEquals("Spam Risk", engine.lookupCallerId("2065550101", "US").subscribeOn(Schedulers.io()).blockingGet().getDisplayName());
        } finally {
            ApiServer.shared().setOffline(false);
        }

        CallerId unknown = engine.lookupCallerId("2065550199", "US").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("", unknown.getDisplayName());
        try {
            engine.lookupCallerId("12", "US").subscribeOn(Schedulers.io()).blockingGet();
            fail("a malformed number has no caller ID");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void aUserGivenNameWinsOverTheNetworkProfile() {
        HiyaCallerId engine = engine();
        EventData call = new EventData(false, EventType.PHONE_CALL, EventDirection.INCOMING, "2065550101", "US",
                System.currentTimeMillis(), null);
        assertEquals("Spam Risk", engine.lookupCallerIdForEvent(call, false, true).subscribeOn(Schedulers.io()).blockingGet().getDisplayName());

        // A report in a spam category that names the caller.
        engine.reportUserReport("2065550101", "US", 2,
                new UserReport("Spam Risk", "Window Sales", null, "en", true), null, null).subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals("Window Sales", engine.lookupCallerIdForEvent(call, false, true).subscribeOn(Schedulers.io()).blockingGet().getDisplayName());
        assertEquals(1, engine.getLocalOverrides().subscribeOn(Schedulers.io()).blockingGet().size());

        engine.removeLocalOverride("2065550101", "US").subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals("Spam Risk", engine.lookupCallerIdForEvent(call, false, true).subscribeOn(Schedulers.io()).blockingGet().getDisplayName());
    }

    @Test
    public void reportCategoriesAreKeptAfterTheirFetch() {
        HiyaCallerId engine = engine();
        List<ReportCategory> categories = engine.getReportCategories("en").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("Telemarketer", categories.get(1).getName());
        ApiServer.shared().setOffline(true);
        try {
            assertEquals(categories.size(), engine.getReportCategories("en").subscribeOn(Schedulers.io()).blockingGet().size());
        } finally {
            ApiServer.shared().setOffline(false);
        }
    }
}
