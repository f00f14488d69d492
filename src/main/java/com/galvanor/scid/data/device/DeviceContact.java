package com.galvanor.scid.data.device;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.galvanor.data.Location;
import com.galvanor.scid.ScidApp;
import com.galvanor.scid.data.SourcedWorkInfo;

import java.io.InputStream;
import java.io.Serializable;

/** A contact of the device's address book: its name, first postal address, work and photo. */
public class DeviceContact implements Serializable {

    public static class StructuredName implements Serializable {
        public String displayName;
    }

    public long contactId;
    private final StructuredName structuredName = new StructuredName();
    private String street, city, region, postcode, country;
    private String company, title;
    private String photoUri;

    public StructuredName getStructuredName() {
        return structuredName;
    }

    /** The contact's first postal address, or null when it has none. */
    public Location getLocation(boolean primary) {
        if (street == null && city == null && region == null && postcode == null && country == null) return null;
        Location l = new Location();
        l.streetAddress = street;
        l.city = city;
        l.state = region;
        l.postalCode = postcode;
        l.country = country;
        return l;
    }

    public SourcedWorkInfo getWorkInfo() {
        if (company == null && title == null) return null;
        SourcedWorkInfo w = new SourcedWorkInfo();
        w.company = company;
        w.title = title;
        w.source = "device";
        return w;
    }

    public String getOrganization() {
        return company;
    }

    public Uri getPhotoUri() {
        return photoUri == null ? null : Uri.parse(photoUri);
    }

    /** Reads a contact from the device's contacts provider; null when it is not there. */
    public static DeviceContact load(Context context, long contactId) {
        DeviceContact dc = null;
        Cursor c = null;
        try {
            c = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1, ContactsContract.Data.DATA4,
                            ContactsContract.Data.DATA7, ContactsContract.Data.DATA8, ContactsContract.Data.DATA9,
                            ContactsContract.Data.DATA10, ContactsContract.Data.PHOTO_URI},
                    ContactsContract.Data.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);
            while (c != null && c.moveToNext()) {
                if (dc == null) {
                    dc = new DeviceContact();
                    dc.contactId = contactId;
                    dc.photoUri = c.getString(7);
                }
                String mime = c.getString(0);
                if (CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mime)) {
                    dc.structuredName.displayName = c.getString(1);
                } else if (CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(mime) && dc.street == null && dc.city == null) {
                    dc.street = c.getString(2);
                    dc.city = c.getString(3);
                    dc.region = c.getString(4);
                    dc.postcode = c.getString(5);
                    dc.country = c.getString(6);
                } else if (CommonDataKinds.Organization.CONTENT_ITEM_TYPE.equals(mime) && dc.company == null) {
                    dc.company = c.getString(1);
                    dc.title = c.getString(2);
                }
            }
        } catch (RuntimeException e) {
            // no contacts provider or permission: no device contact
        } finally {
            if (c != null) c.close();
        }
        return dc;
    }

    /** A photo of a device contact: content://com.android.contacts/contacts/... */
    public static boolean isContactPhotoUri(String uri) {
        return uri != null && uri.startsWith(ContactsContract.Contacts.CONTENT_URI.toString());
    }

    /** The contact's photo, or null when it has none or it cannot be read. */
    public static Bitmap getContactPhoto(Uri photoUri) {
        try {
            Uri contactUri = photoUri;
            String last = photoUri.getLastPathSegment();
            if (ContactsContract.Contacts.Photo.CONTENT_DIRECTORY.equals(last) || "display_photo".equals(last)) {
                long id = Long.parseLong(photoUri.getPathSegments().get(photoUri.getPathSegments().size() - 2));
                contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
            }
            InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(
                    ScidApp.getInstance().getContentResolver(), contactUri);
            if (in == null) return null;
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
