package com.quavidex.stingray.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.CallLog;
import android.provider.Telephony;

import androidx.test.core.app.ApplicationProvider;

import app.calllog.CallLogCursorMapperFactory;
import app.calllog.CallLogRowMapperFactory;
import app.model.calllog.CallEvent;
import app.model.calllog.CallLogRow;
import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.util.RxEventBus;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.SmsItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The call log and SMS readers over the platform providers, served here by providers registered
 * through Robolectric's content-resolver shadow.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogAndSmsReadTest {

    /** A provider over one SQLite table that honours selection, sort and limit, as the platform's do. */
    public abstract static class TableProvider extends ContentProvider {
        private SQLiteDatabase db;

        abstract String createSql();

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL(createSql());
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            String sort = args.containsKey(ContentResolver.QUERY_ARG_SORT_COLUMNS)
                    ? args.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS)[0]
                    + (args.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION) == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING ? " DESC" : " ASC")
                    : null;
            String limit = args.containsKey(ContentResolver.QUERY_ARG_LIMIT) ? String.valueOf(args.getInt(ContentResolver.QUERY_ARG_LIMIT)) : null;
            return db.query("t", projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                    args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null, sort, limit);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return db.query("t", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("t", null, values)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return db.delete("t", selection, selectionArgs);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return db.update("t", values, selection, selectionArgs);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    public static class CallLogProvider extends TableProvider {
        @Override
        String createSql() {
            return "CREATE TABLE t (_id INTEGER PRIMARY KEY, number TEXT, countryiso TEXT, type INTEGER, date INTEGER, duration INTEGER)";
        }
    }

    public static class SmsProvider extends TableProvider {
        @Override
        String createSql() {
            return "CREATE TABLE t (_id INTEGER PRIMARY KEY, address TEXT, date INTEGER, type INTEGER, body TEXT)";
        }
    }

    private Application app;
    private final Lazy<String> countryIso = () -> "US";

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        org.robolectric.Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_SMS);
        ContentResolver resolver = app.getContentResolver();
        resolver.insert(CallLog.Calls.CONTENT_URI, call("+16505550101", CallLog.Calls.INCOMING_TYPE, 1000L, 30));
        resolver.insert(CallLog.Calls.CONTENT_URI, call("+16505550101", CallLog.Calls.MISSED_TYPE, 3000L, 0));
        resolver.insert(CallLog.Calls.CONTENT_URI, call("+16505550199", CallLog.Calls.OUTGOING_TYPE, 2000L, 12));
        resolver.insert(Telephony.Sms.CONTENT_URI, sms("+16505550101", 500L, Telephony.Sms.MESSAGE_TYPE_INBOX));
        resolver.insert(Telephony.Sms.CONTENT_URI, sms("+16505550199", 4000L, Telephony.Sms.MESSAGE_TYPE_SENT));
    }

    /** A call of half a minute, as the older versions' tests fill the device's log. */
    public static ContentValues call(String number, int type, long date) {
        return call(number, type, date, 30);
    }

    private static ContentValues call(String number, int type, long date, int duration) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, duration);
        return values;
    }

    private static ContentValues sms(String address, long date, int type) {
        ContentValues values = new ContentValues();
        values.put(Telephony.Sms.ADDRESS, address);
        values.put(Telephony.Sms.DATE, date);
        values.put(Telephony.Sms.TYPE, type);
        values.put(Telephony.Sms.BODY, "not read");
        return values;
    }

    @Test
    public void readsOneNumbersCallsNewestFirstAndSmsSinceADate() {
        CallLogDataSource calls = new CallLogDataSource(app, CallLogRowMapperFactory.create(), new RxEventBus(), countryIso);

        List<CallLogRow> found = calls.observeCallsForNumber("+16505550101", 0, 10).blockingFirst();

        assertEquals(2, found.size());
        assertEquals(3000L, found.get(0).getDate());
        assertEquals(CallLog.Calls.MISSED_TYPE, found.get(0).getType());
        assertEquals(1000L, found.get(1).getDate());
        assertEquals(30, found.get(1).getDuration());

        SmsReader smsReader = new SmsReader(app, CallLogCursorMapperFactory.newInstance(countryIso));
        List<SmsItem> texts = smsReader.getSmsSince(10, 1000L).blockingFirst();

        assertEquals(1, texts.size());
        assertEquals(4000L, texts.get(0).getTimestamp());
        assertEquals(Telephony.Sms.MESSAGE_TYPE_SENT, texts.get(0).getSmsType());
    }

    @Test
    public void historyOfCallsAndSmsKeepsTheNewestEntriesUpToTheLimit() {
        CallHistoryRepository history = new CallHistoryRepository(
                new SmsReader(app, CallLogCursorMapperFactory.newInstance(countryIso)), null,
                new CallLogDataSource(app, CallLogRowMapperFactory.create(), new RxEventBus(), countryIso),
                new AppPreferences(app.getSharedPreferences("history", 0)));

        List<CallEvent> found = history.newQuery().setLimit(3).setIncludeSms(true).setIncludeCalls(false).execute().blockingFirst();

        List<Long> timestamps = new ArrayList<>();
        for (CallEvent event : found) {
            timestamps.add(event.getTimestamp());
        }
        assertEquals(Arrays.asList(4000L, 3000L, 2000L), timestamps);
    }

    @Test
    public void withoutPermissionNothingIsRead() {
        org.robolectric.Shadows.shadowOf(app).denyPermissions(Manifest.permission.READ_SMS);
        SmsReader smsReader = new SmsReader(app, CallLogCursorMapperFactory.newInstance(countryIso));

        assertTrue(smsReader.getSmsSince(10, 0).blockingFirst().isEmpty());
    }
}
