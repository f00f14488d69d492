package com.quavidex.stingray.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import androidx.test.core.app.ApplicationProvider;

import app.di.AppGraph;
import app.viewmodel.Injector;
import com.quavidex.client.model.CallerId;
import com.quavidex.stingray.HiyaApplication;
import com.quavidex.stingray.data.db.CallLogAndSmsReadTest;
import com.quavidex.stingray.model.CallLogItem;
import com.quavidex.stingray.model.CallLogRawItem;
import com.quavidex.stingray.model.IdentityData;
import com.quavidex.stingray.ui.calllog.SearchSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The call log is read with the contacts' names and the caller IDs kept for its
 * calls, searched with the contacts, and the caller grid ranks the most frequent callers.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogSearchManagerTest {

    /** The contacts provider's phone rows, looked up by number as PhoneLookup does. */
    public static class ContactsProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY, contact_id TEXT, display_name TEXT, data1 TEXT,"
                    + " data4 TEXT, data2 INTEGER, photo_uri TEXT, account_type TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.getPathSegments().get(0).equals("phone_lookup")) {
                String number = uri.getLastPathSegment();
                return db.rawQuery("SELECT display_name, contact_id AS _id FROM t WHERE data4 = ? OR data1 = ?",
                        new String[]{number, number});
            }
            return db.query("t", projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("t", null, values)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    public static void call(ContentResolver resolver, String number, int type, long minutesAgo) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, System.currentTimeMillis() - minutesAgo * 60_000);
        values.put(CallLog.Calls.DURATION, 20);
        resolver.insert(CallLog.Calls.CONTENT_URI, values);
    }

    public static void contact(ContentResolver resolver, String id, String name, String number) {
        ContentValues values = new ContentValues();
        values.put("contact_id", id);
        values.put("display_name", name);
        values.put("data1", number);
        values.put("data4", number);
        values.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        values.put("account_type", "local");
        resolver.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, values);
    }

    @Test
    public void theCallLogIsMergedSearchedAndRanked() {
        HiyaApplication app = ApplicationProvider.getApplicationContext();
        AppGraph graph = (AppGraph) Injector.from(app);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(CallLogAndSmsReadTest.SmsProvider.class, "sms");
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_SMS);
        ContentResolver resolver = app.getContentResolver();
        contact(resolver, "1", "Ann Smith", "+12065550111");
        contact(resolver, "2", "Bob Jones", "+12065550122");
        call(resolver, "+12065550100", CallLog.Calls.INCOMING_TYPE, 180);
        call(resolver, "+12065550111", CallLog.Calls.OUTGOING_TYPE, 120);
        call(resolver, "+12065550111", CallLog.Calls.INCOMING_TYPE, 60);
        call(resolver, "+12065550122", CallLog.Calls.INCOMING_TYPE, 30);
        call(resolver, "+12065550199", CallLog.Calls.MISSED_TYPE, 10);

        // After the dental office's call, its caller ID is kept for that call, as the post-call handler does.
        CallLogManager2 callLog = graph.getCallLogManager();
        CallerId dentist = graph.getCallerId().lookupCallerId("2065550100", "US").subscribeOn(Schedulers.io()).blockingGet();
        CallLogRawItem raw = callLog.findRawCallLogNear("+12065550100", 5, 0L, 4 * 60 * 60_000L)
                .subscribeOn(Schedulers.io()).blockingGet().get();
        callLog.saveCallerIdAsync(raw, dentist).subscribeOn(Schedulers.io()).blockingAwait();

        String user = graph.getWorkerStore().getUserId();
        List<CallLogItem> items = callLog.getCallLogs(user).subscribeOn(Schedulers.io()).blockingFirst();
        Map<String, String> names = new HashMap<>();
        items.forEach(item -> names.put(item.getPhone(), item.getIdentityData().getName()));
        assertEquals(items.toString(), 5, items.size());
        assertEquals("Ann Smith", names.get("+12065550111"));
        assertEquals("Bob Jones", names.get("+12065550122"));
        assertEquals("Harbor Dental Clinic", names.get("+12065550100"));
        assertEquals("", names.get("+12065550199"));

        // The contacts and the other callers, one each, by name; the unnamed caller last.
        List<String> found = graph.getCallLogSearchManager().search(items).subscribeOn(Schedulers.io()).blockingFirst()
                .get(SearchSource.CALL_LOG_AND_CONTACTS).stream().map(IdentityData::getName).collect(Collectors.toList());
        assertEquals(Arrays.asList("Ann Smith", "Bob Jones", "Harbor Dental Clinic", ""), found);

        CallerGridManager grid = graph.getCallerGridManager();
        grid.refreshFromCallLog().subscribeOn(Schedulers.io()).blockingAwait();
        List<CallerGridManager.CallerGridItem> ranked = grid.getCallerGridItems(5, 5);
        assertEquals(ranked.toString(), "Harbor Dental Clinic", ranked.get(0).getName());
        assertEquals("Ann Smith", ranked.get(1).getName());
        assertEquals("Bob Jones", ranked.get(2).getName());
        assertTrue(ranked.stream().noneMatch(i -> i.getPhoneNumber().equals("+12065550199")));
    }
}
