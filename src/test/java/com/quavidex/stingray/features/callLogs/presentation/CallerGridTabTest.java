package com.quavidex.stingray.features.callLogs.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.quavidex.client.callerid.ui.CallerIdTestActivation;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.manager.CallLogSearchManagerTest;
import com.quavidex.stingray.manager.DailyJobWorker;
import com.quavidex.stingray.ui.common.MainLooper;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The caller grid: the daily job ranks the device's callers that are saved contacts, and the
 * call-log tab shows the frequent ones above the calls; a tap on one dials it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CallerGridTabTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    /** The next test class starts, like a fresh process, without this application's facade component. */
    @After
    public void dropCallerIdComponent() throws ReflectiveOperationException {
        CallerIdTestActivation.dropComponent();
    }

    private static String text(ViewGroup item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** The section titles the grid shows, top to bottom. */
    private static List<String> headers(ViewGroup grid) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView header = grid.getChildAt(i).findViewById(R.id.section_text);
            if (header != null && grid.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.add(header.getText().toString());
            }
        }
        return shown;
    }

    @Test
    public void theTabShowsTheFrequentCallersAndATapDialsOne() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(CallLogSearchManagerTest.ContactsProvider.class, ContactsContract.AUTHORITY);
        ContentResolver resolver = app.getContentResolver();
        CallLogSearchManagerTest.contact(resolver, "1", "Ann Smith", "+12065550111");
        CallLogSearchManagerTest.contact(resolver, "2", "Bob Jones", "+12065550122");
        CallLogSearchManagerTest.call(resolver, "+12065550122", CallLog.Calls.INCOMING_TYPE, 240);
        CallLogSearchManagerTest.call(resolver, "+12065550111", CallLog.Calls.OUTGOING_TYPE, 120);
        CallLogSearchManagerTest.call(resolver, "+12065550111", CallLog.Calls.INCOMING_TYPE, 60);
        CallLogSearchManagerTest.call(resolver, "+12065550199", CallLog.Calls.INCOMING_TYPE, 10);

        // Onboarding activated caller ID for the verified number, so the tab reads the call log.
        CallerIdTestActivation.activate(app, "+12065550188", true);

        // The daily job refreshes the grid from the call log, off the main thread as WorkManager runs it.
        DailyJobWorker worker = TestListenableWorkerBuilder.from(app, DailyJobWorker.class).build();
        Future<ListenableWorker.Result> run = Executors.newSingleThreadExecutor().submit(worker::doWork);
        while (!run.isDone()) {
            PremiumTestRule.idle();
            Thread.sleep(10);
        }
        run.get();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        MainLooper.runUntil(() -> list.getChildCount() == 4);

        // The grid is the first row, above the three callers' calls; in it the contacts, most called
        // first, with name and initials; the unknown caller is not among them.
        assertEquals(4, list.getChildCount());
        ViewGroup grid = (ViewGroup) list.getChildAt(0);
        assertEquals(Arrays.asList(app.getString(R.string.callergrid_people), app.getString(R.string.landing_call_log_tab_title)),
                headers(grid));
        ViewGroup people = grid.findViewById(R.id.peopleContainer);
        assertEquals(2, people.getChildCount());
        ViewGroup ann = (ViewGroup) people.getChildAt(0);
        assertEquals("Ann Smith", text(ann, R.id.name));
        assertEquals("AS", text(ann, R.id.nameInitials));
        assertEquals("Bob Jones", text((ViewGroup) people.getChildAt(1), R.id.name));

        ann.performClick();
        PremiumTestRule.idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+12065550111", dial.getData().getSchemeSpecificPart());
    }
}
