package com.galvanor.scid.data.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.galvanor.scid.ScidApp;
import com.galvanor.util.WPLog;

import java.io.InputStream;

/** The device's contacts' photos. */
public final class DeviceContact {
    private DeviceContact() {
    }

    /** A uri of the contacts provider (a contact or its photo). */
    public static boolean isContactPhotoUri(String uri) {
        return uri != null && uri.startsWith(ContactsContract.AUTHORITY_URI.toString());
    }

    /** The photo at a contacts-provider uri, or null when there is none. */
    public static Bitmap loadPhoto(Uri uri) {
        try {
            InputStream in = ScidApp.getInstance().getContentResolver().openInputStream(uri);
            if (in == null) return null;
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            WPLog.d("DeviceContact", "no photo at " + uri + ": " + e);
            return null;
        }
    }

    public static Bitmap loadContactPhoto(Uri uri) {
        return loadPhoto(uri);
    }
}
