package com.quavidex.client.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import app.database.DatabaseHolder;
import app.callerid3.UserReport;
import app.di.AppGraph;
import app.translation.EventData;
import app.translation.ReportCategory;
import app.viewmodel.Injector;
import com.quavidex.client.model.CallerId;
import com.quavidex.client.model.EventDirection;
import com.quavidex.client.model.EventType;
import com.quavidex.client.model.ReputationLevel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavidex.stingray.HiyaApplication;
import java.util.List;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.server.ApiServer;

/**
 * The engine the app graph holds, against the local API server: lookups and the
 * user-given name that wins over the network profile, report categories and hashed
 * countries kept for seven days.
 */
@RunWith(RobolectricTestRunner.class)
public class HiyaCallerIdTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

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

        // With the network down, the number is answered from the database; each hit restamps its
        // one row rather than adding another.
        ApiServer.shared().setOffline(true);
        try {
            assertEquals("Spam Risk", engine.lookupCallerId("2065550101", "US").subscribeOn(Schedulers.io()).blockingGet().getDisplayName());
            assertEquals("Spam Risk", engine.lookupCallerId("2065550101", "US").subscribeOn(Schedulers.io()).blockingGet().getDisplayName());
        } finally {
            ApiServer.shared().setOffline(false);
        }
        try (Cursor rows = DatabaseHolder.getDatabase(ApplicationProvider.getApplicationContext()).getOpenHelper()
                .getReadableDatabase().query("SELECT phone_number FROM caller_ids GROUP BY phone_number, source_type HAVING COUNT(*) > 1")) {
            assertEquals("numbers cached twice", 0, rows.getCount());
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
    public void overridesFromACutoffAreThoseSavedBeforeIt() {
        HiyaCallerId engine = engine();
        long hour = 60 * 60 * 1000L;
        engine.reportUserReport("2065550101", "US", 2,
                new UserReport("Spam Risk", "Window Sales", null, "en", true), null, null).subscribeOn(Schedulers.io()).blockingAwait();
        // Saved just now: older than a cutoff an hour ahead, not older than one an hour ago.
        assertEquals(1, engine.getLocalOverridesFrom(System.currentTimeMillis() + hour).subscribeOn(Schedulers.io()).blockingGet().size());
        assertEquals(0, engine.getLocalOverridesFrom(System.currentTimeMillis() - hour).subscribeOn(Schedulers.io()).blockingGet().size());
    }

    @Test
    public void reportCategoriesAndHashedCountriesAreKeptForSevenDays() {
        HiyaCallerId engine = engine();
        long start = System.currentTimeMillis();
        List<ReportCategory> categories = engine.getReportCategories("en").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("Telemarketer", categories.get(1).getName());
        // A lookup fetches the countries whose numbers are sent hashed.
        engine.lookupCallerId("2065550101", "US").subscribeOn(Schedulers.io()).blockingGet();
        SharedPreferences prefs = ApplicationProvider.getApplicationContext().getSharedPreferences("marlin_spref", Context.MODE_PRIVATE);

        // Fetched six days ago: both are served as kept, the server is not asked.
        restamp(prefs, start - 6 * DAY);
        assertEquals(categories.size(), engine.getReportCategories("en").subscribeOn(Schedulers.io()).blockingGet().size());
        engine.lookupCallerId("2065550101", "US").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(start - 6 * DAY, stampOf(prefs, "ReportCategories"));
        assertEquals(start - 6 * DAY, stampOf(prefs, "hashed_countries"));

        // Fetched eight days ago: both are fetched again.
        restamp(prefs, start - 8 * DAY);
        assertEquals(categories.size(), engine.getReportCategories("en").subscribeOn(Schedulers.io()).blockingGet().size());
        engine.lookupCallerId("2065550101", "US").subscribeOn(Schedulers.io()).blockingGet();
        assertTrue(stampOf(prefs, "ReportCategories") >= start);
        assertTrue(stampOf(prefs, "hashed_countries") >= start);
    }

    /** Sets back the fetch time kept with the report categories and the hashed countries. */
    private static void restamp(SharedPreferences prefs, long fetchedAt) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : new String[] {"ReportCategories", "hashed_countries"}) {
            JsonObject kept = JsonParser.parseString(prefs.getString(key, null)).getAsJsonObject();
            kept.addProperty("timestamp", fetchedAt);
            editor.putString(key, kept.toString());
        }
        editor.commit();
    }

    private static long stampOf(SharedPreferences prefs, String key) {
        return JsonParser.parseString(prefs.getString(key, null)).getAsJsonObject().get("timestamp").getAsLong();
    }
}
