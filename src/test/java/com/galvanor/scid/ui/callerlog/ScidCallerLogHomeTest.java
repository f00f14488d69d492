package com.galvanor.scid.ui.callerlog;

import static com.quavidex.stingray.data.db.CallLogAndSmsReadTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.galvanor.scid.ScidApp;
import com.galvanor.scid.ui.callerid.ScidFauxCallerIdTest;
import com.galvanor.scid.ui.settings.SplashActivity;
import com.galvanor.service.data.UserMessage;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The older home: the splash opens the caller log, whose Frequent tab lists the device's callers. */
@RunWith(RobolectricTestRunner.class)
public class ScidCallerLogHomeTest {

    @Test
    public void splashOpensTheCallerLogWhoseFrequentTabListsTheDevicesCallers() {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        long now = System.currentTimeMillis();
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550101", CallLog.Calls.INCOMING_TYPE, now - 60_000));
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550101", CallLog.Calls.OUTGOING_TYPE, now - 50_000));
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550199", CallLog.Calls.INCOMING_TYPE, now - 10_000));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app, SplashActivity.class)).setup().get();
        MainLooper.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(CallerLogTabsPager.class.getName(), home.getComponent().getClassName());

        CallerLogTabsPager pager = Robolectric.buildActivity(CallerLogTabsPager.class, home).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.pager);
        assertEquals(pager.getString(R.string.frequent_activity), viewPager.getAdapter().getPageTitle(0).toString());
        assertEquals(pager.getString(R.string.contacts), viewPager.getAdapter().getPageTitle(2).toString());
        MainLooper.runUntil(() -> {
            ListView list = pager.findViewById(R.id.caller_log_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 2
                    && list.getAdapter().getItem(0) instanceof com.galvanor.scid.data.msglog.CallerLogItem;
        });
        ListView list = pager.findViewById(R.id.caller_log_list);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("2", ((TextView) row.findViewById(R.id.caller_log_info_text_1)).getText().toString());
    }

    @Test
    public void aSearchCorrectedToAMatchShowsItsRowWithoutTheNoMatchPanel() {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(ScidFauxCallerIdTest.Contacts.class, ContactsContract.AUTHORITY);
        long now = System.currentTimeMillis();
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550177", CallLog.Calls.INCOMING_TYPE, now - 60_000));
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550101", CallLog.Calls.INCOMING_TYPE, now - 10_000));

        CallerLogTabsPager pager = Robolectric.buildActivity(CallerLogTabsPager.class,
                new Intent(app, CallerLogTabsPager.class)).setup().get();
        MainLooper.runUntil(() -> pager.fragments[0] != null && ((Fragment) pager.fragments[0]).getView() != null);
        View frequent = ((Fragment) pager.fragments[0]).getView();
        ListView list = frequent.findViewById(R.id.caller_log_list);
        View noMatch = frequent.findViewById(R.id.NoResultsFound);
        MainLooper.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        pager.searchView.setIconified(false);
        pager.searchView.setQuery("Anne", false);
        MainLooper.runUntil(() -> noMatch.isShown() && !list.isShown());
        pager.searchView.setQuery("Ann", false);
        MainLooper.runUntil(() -> list.isShown() && list.getAdapter().getCount() == 1
                && !pager.getWindow().getDecorView().isLayoutRequested());
        assertFalse(noMatch.getGlobalVisibleRect(new Rect()));
    }

    /** A service message's dialog is open when the screen is recreated (a rotation): the screen comes back. */
    @Test
    public void aRotationWithTheMessageDialogOpenRecreatesTheScreen() {
        ScidApp app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        UserMessage message = new UserMessage();
        message.title = "Caller ID";
        message.text = "See who is calling";
        app.dataManager().userMessageManager().add(message);
        ActivityController<CallerLogTabsPager> pager = Robolectric.buildActivity(CallerLogTabsPager.class,
                new Intent(app, CallerLogTabsPager.class)).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(pager.get().getSupportFragmentManager().findFragmentByTag("test"));

        pager.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(pager.get().getSupportFragmentManager().findFragmentByTag("test"));
    }
}
