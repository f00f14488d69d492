package app.hiya.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.quavidex.client.database.db.HiyaRoomDb;
import com.quavidex.client.model.CallDisposition;
import com.quavidex.client.model.EventDirection;
import com.quavidex.client.model.EventType;
import com.quavidex.client.model.Termination;
import com.quavidex.client.model.VerificationStatus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.database.DatabaseHolder;
import app.translation.LocalOverrideId;
import app.translation.PostEventData;

/**
 * The engine's Room database as DatabaseHolder opens it (schema 14, checked against the
 * generated validation): local overrides and post-call events are kept per number.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineDatabaseTest {

    @Test
    public void localOverrideIsKeptPerNumberAndReplaced() throws Exception {
        offMainThread(this::localOverrides);
    }

    @Test
    public void postEventKeepsItsDisposition() throws Exception {
        offMainThread(this::postEvents);
    }

    /**
     * Room refuses the main thread; the engine reads and writes on its io scheduler.
     */
    private static void offMainThread(Runnable work) throws Exception {
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            io.submit(work).get();
        } finally {
            io.shutdown();
        }
    }

    private void localOverrides() {
        Context context = ApplicationProvider.getApplicationContext();
        HiyaRoomDb db = DatabaseHolder.getDatabase(context);
        LocalOverrideRepository overrides = new LocalOverrideRepository(db);

        overrides.removeLocalOverride(new LocalOverrideId("+12065550123", "Aunt May", "", "", 0, ""));
        overrides.removeLocalOverride(new LocalOverrideId("+12065550123", "May Parker", "family", "", 0, "user"));

        assertEquals("May Parker", overrides.getLocalOverride("+12065550123").getReportedName());
        assertEquals(1, overrides.getAllLocalOverrides().size());
        overrides.deleteLocalOverrides("+12065550123");
        assertNull(overrides.getLocalOverride("+12065550123"));
    }

    private void postEvents() {
        HiyaRoomDb db = DatabaseHolder.getDatabase(ApplicationProvider.getApplicationContext());
        PostEventRepository events = new PostEventRepository(db);
        CallDisposition blocked = new CallDisposition(true, CallDisposition.Reason.REPUTATION, CallDisposition.Method.BLOCKED);

        events.savePostEventData(new PostEventData(EventType.values()[0], EventDirection.values()[0], "+12065550101", "US",
                12, Termination.values()[0], blocked, false, 1_700_000_000_000L, "spam", VerificationStatus.values()[0]));

        PostEventData read = events.getPostEventData("+12065550101");
        assertEquals(blocked, read.getCallDisposition());
        assertEquals(12, read.getDuration());
        assertNull(events.getPostEventData("+12065550199"));
    }
}
