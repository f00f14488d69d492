package com.quavidex.stingray.ui.searcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.client.callerid.CallerIdSpec;
import com.quavidex.client.callerid.data.model.CacheDownloadSetting;
import com.quavidex.client.callerid.ui.HiyaCallerIdUi;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.manager.CallLogSearchManagerTest;
import com.quavidex.stingray.ui.common.MainLooper;
import com.quavidex.stingray.ui.common.SinglePanelFragmentActivity;
import com.quavidex.stingray.ui.local.MainActivity;
import com.quavidex.stingray.ui.premium.PremiumTestRule;
import com.webascender.callerid.R;

import io.reactivex.rxjava3.core.Completable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * Search from the home screen's call-log tab over the device's calls and
 * contacts, and calling back from a result, for an onboarded unpaid user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CallLogSearchTest {

    @Rule
    public final PremiumTestRule rule = new PremiumTestRule();

    private final Application app = ApplicationProvider.getApplicationContext();

    /** The result rows, not the section headers. */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.title_tv) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static List<String> shown(RecyclerView list) {
        return rows(list).stream().map(row -> ((TextView) row.findViewById(R.id.title_tv)).getText() + " "
                + ((TextView) row.findViewById(R.id.subtitle_tv)).getText()).collect(Collectors.toList());
    }

    @Test
    public void searchFindsByNameAndByNumberAndCallsBack() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(CallLogSearchManagerTest.ContactsProvider.class, ContactsContract.AUTHORITY);
        ContentResolver resolver = app.getContentResolver();
        CallLogSearchManagerTest.contact(resolver, "1", "Ann Smith", "+12065550111");
        CallLogSearchManagerTest.contact(resolver, "2", "Bob Jones", "+12065550122");
        CallLogSearchManagerTest.call(resolver, "+12065550111", CallLog.Calls.INCOMING_TYPE, 90);
        CallLogSearchManagerTest.call(resolver, "+12065550122", CallLog.Calls.OUTGOING_TYPE, 60);
        CallLogSearchManagerTest.call(resolver, "+12065550177", CallLog.Calls.MISSED_TYPE, 30);
        // Onboarding activates caller ID for the verified number; the daily job ranks the
        // frequent callers.
        Completable activation = HiyaCallerIdUi.INSTANCE.activateCallerId(app, new CallerIdSpec("en-US", true, true, true, true,
                new CacheDownloadSetting(true, CacheDownloadSetting.CacheDownloadPref.WIFI_ONLY)), "+12065550199");
        Thread engine = new Thread(activation::blockingAwait);
        engine.start();
        engine.join();
        ((AppGraph) Injector.from(app)).getCallerGridManager().refreshFromCallLog().blockingAwait();

        // The tab shows the grid above the three calls.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        RecyclerView calls = home.findViewById(R.id.recyclerView);
        MainLooper.runUntil(() -> calls.getChildCount() == 4);
        assertEquals(4, calls.getChildCount());

        // The tab's search bar shows its hint, and a finger's tap at its centre opens the search screen.
        View bar = home.findViewById(R.id.layoutSearchBar);
        assertEquals(app.getString(R.string.search), ((EditText) bar.findViewById(R.id.searchBar)).getHint().toString());
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + bar.getWidth() / 2f, at[1] + bar.getHeight() / 2f, 0);
            home.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        PremiumTestRule.idle();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SinglePanelFragmentActivity.class.getName(), search.getComponent().getClassName());
        SinglePanelFragmentActivity screen = Robolectric.buildActivity(SinglePanelFragmentActivity.class, search).setup().get();
        EditText query = screen.findViewById(R.id.searchBar);
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        // Part of a name finds that contact, part of a number the unknown caller.
        query.setText("smi");
        MainLooper.runUntil(() -> !shown(list).isEmpty());
        List<String> byName = shown(list);
        assertEquals(Arrays.asList("Ann Smith (206) 555-0111"), byName);
        query.setText("0177");
        MainLooper.runUntil(() -> !shown(list).equals(byName));
        assertEquals(Arrays.asList("(206) 555-0177 " + app.getString(R.string.searcher_no_name)), shown(list));

        // A result's call button calls that number.
        rows(list).get(0).findViewById(R.id.action_btn).performClick();
        PremiumTestRule.idle();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+12065550177", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void searchFindsCallsOnResumeAfterAFailedLoad() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        CallLogSearchManagerTest.call(app.getContentResolver(), "+12065550177", CallLog.Calls.MISSED_TYPE, 30);

        // The contacts provider is not up yet, so the first load of the calls fails.
        ActivityController<SinglePanelFragmentActivity> controller = Robolectric.buildActivity(SinglePanelFragmentActivity.class,
                SinglePanelFragmentActivity.createIntent(app, null, SearcherFragment.class)).setup();
        PremiumTestRule.idle();

        // Once it is up, the screen loads them again when it comes back.
        Robolectric.setupContentProvider(CallLogSearchManagerTest.ContactsProvider.class, ContactsContract.AUTHORITY);
        controller.pause().stop().restart().start().resume();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        ((EditText) controller.get().findViewById(R.id.searchBar)).setText("0177");
        MainLooper.runUntil(() -> !shown(list).isEmpty());
        assertEquals(Arrays.asList("(206) 555-0177 " + app.getString(R.string.searcher_no_name)), shown(list));
    }
}
