package com.quavidex.stingray.features.pelvoTec.presentation;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

/**
 * The device's call log (one outgoing call to +12065550101) and contacts (Ann Lee with two
 * numbers), as the system providers would give them.
 */
public final class DeviceProviders {

    private DeviceProviders() {
    }

    public static void install() {
        Robolectric.setupContentProvider(CallLogs.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
    }

    abstract static class ReadOnly extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    public static class CallLogs extends ReadOnly {
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{CallLog.Calls._ID, CallLog.Calls.NUMBER,
                    CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.COUNTRY_ISO,
                    CallLog.Calls.CACHED_NAME, CallLog.Calls.NEW, CallLog.Calls.IS_READ});
            cursor.addRow(new Object[]{7, "+12065550101", CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis() - 60_000, 30, "US", null, 0, 1});
            return cursor;
        }
    }

    public static class Contacts extends ReadOnly {
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME,
                    Phone.NORMALIZED_NUMBER, Phone.NUMBER, Phone.TYPE, Phone.PHOTO_URI});
            if (uri.toString().startsWith(Phone.CONTENT_URI.toString())) {
                cursor.addRow(new Object[]{1, "Ann Lee", "+12065550177", "206-555-0177", Phone.TYPE_MOBILE, null});
                cursor.addRow(new Object[]{1, "Ann Lee", "+12065550178", "206-555-0178", Phone.TYPE_WORK, null});
            }
            return cursor;
        }
    }
}
