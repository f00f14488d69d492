package com.galvanor.scid.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/** Reads the device's contacts. */
public class ContactHelper {
    /** A contact as the device holds it. */
    public static class DeviceContactInfo {
        public long contactId;
        public String name;
        public String photoUri;
    }

    /** The contact a number belongs to, or null. */
    public static DeviceContactInfo lookupNumber(Context context, String number) {
        if (number == null || number.length() == 0) return null;
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup._ID,
                    ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_URI}, null, null, null);
            if (c != null && c.moveToFirst()) {
                DeviceContactInfo info = new DeviceContactInfo();
                info.contactId = c.getLong(0);
                info.name = c.getString(1);
                info.photoUri = c.getString(2);
                return info;
            }
        } catch (RuntimeException e) {
            // no contacts provider or permission: the number stays unnamed
        } finally {
            if (c != null) c.close();
        }
        return null;
    }
}
