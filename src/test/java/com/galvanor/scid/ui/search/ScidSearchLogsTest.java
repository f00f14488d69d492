package com.galvanor.scid.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.galvanor.NativeIntegration;
import com.galvanor.scid.data.msglog.CallerLogItem;
import com.galvanor.scid.ui.callerid.ScidFauxCallerIdTest;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.galvanor.ui.intent.SearchInputIntent;
import com.quavidex.stingray.ui.common.MainLooper;
import com.webascender.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older search screen filters the device's caller log by what is typed. */
@RunWith(RobolectricTestRunner.class)
public class ScidSearchLogsTest {

    private static ContentValues call(String number, long date) {
        ContentValues v = new ContentValues();
        v.put(CallLog.Calls.NUMBER, number);
        v.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
        v.put(CallLog.Calls.DATE, date);
        v.put(CallLog.Calls.DURATION, 30);
        return v;
    }

    @Test
    public void typingANumberListsOnlyTheCallersItMatches() {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        long now = System.currentTimeMillis();
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550101", now - 60_000));
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550199", now - 10_000));

        SearchLogsAndGalvanor search = Robolectric.buildActivity(SearchLogsAndGalvanor.class,
                new Intent(app, SearchLogsAndGalvanor.class)).setup().get();
        assertEquals(View.VISIBLE, search.findViewById(R.id.start_panel).getVisibility());
        ((EditText) search.findViewById(R.id.search_input)).setText("+1206555019");
        assertEquals(View.GONE, search.findViewById(R.id.start_panel).getVisibility());

        ListView results = search.findViewById(R.id.ghost_layout);
        MainLooper.runUntil(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getCount() == 1);
        assertEquals("+12065550199", ((CallerLogItem) results.getAdapter().getItem(0)).getPhoneNumber());
    }

    @Test
    public void aNamedCallerIsFoundByNumberToo() {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(ScidFauxCallerIdTest.Contacts.class, ContactsContract.AUTHORITY);
        long now = System.currentTimeMillis();
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550177", now - 60_000));
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call("+12065550101", now - 10_000));

        SearchLogsAndGalvanor search = Robolectric.buildActivity(SearchLogsAndGalvanor.class,
                new Intent(app, SearchLogsAndGalvanor.class)).setup().get();
        ((EditText) search.findViewById(R.id.search_input)).setText("0177");

        ListView results = search.findViewById(R.id.ghost_layout);
        MainLooper.runUntil(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getCount() == 1);
        assertEquals("Ann Lee", ((CallerLogItem) results.getAdapter().getItem(0)).getCaller().name);
    }

    @Test
    public void aSearchAppWithATwoDigitMinorVersionStartsTheSearch() {
        Application app = ApplicationProvider.getApplicationContext();
        PackageInfo searchApp = new PackageInfo();
        searchApp.packageName = NativeIntegration.packageName;
        searchApp.versionName = "1.10";
        shadowOf(app.getPackageManager()).installPackage(searchApp);

        SearchLogsAndGalvanor search = Robolectric.buildActivity(SearchLogsAndGalvanor.class,
                new Intent(app, SearchLogsAndGalvanor.class)).setup().get();
        search.findViewById(R.id.business_icon).performClick();
        assertEquals(SearchInputIntent.ACTION, shadowOf(search).getNextStartedActivity().getAction());
    }
}
