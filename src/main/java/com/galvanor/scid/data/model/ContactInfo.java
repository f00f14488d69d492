package com.galvanor.scid.data.model;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.galvanor.data.ContactType;
import com.galvanor.data.Email;
import com.galvanor.data.Location;
import com.galvanor.data.Phone;
import com.galvanor.scid.data.ScidEntity;

import java.util.ArrayList;

/**
 * What a calling card shows of its caller's contact: its numbers, and the email and postal
 * addresses of its contact in the device's address book.
 */
public class ContactInfo {
    private final ArrayList<Phone> phones;
    private final ArrayList<Email> emails = new ArrayList<>();
    private final ArrayList<Location> locations = new ArrayList<>();
    /** The caller's matched social profiles and posts, or null. */
    public com.galvanor.contact.graph.SlimMaterializedContact contactGraph;

    private ContactInfo(ArrayList<Phone> phones) {
        this.phones = phones;
    }

    /** Reads a caller's contact info; runs on a worker thread. */
    public static ContactInfo load(Context context, ScidEntity entity) {
        ContactInfo info = new ContactInfo(entity.getPhones(false));
        info.contactGraph = entity.scidContact;
        if (entity.contactId <= 0) {
            return info;
        }
        Cursor c = null;
        try {
            c = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1, ContactsContract.Data.DATA2,
                            ContactsContract.Data.DATA4, ContactsContract.Data.DATA7, ContactsContract.Data.DATA8,
                            ContactsContract.Data.DATA9, ContactsContract.Data.DATA10},
                    ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " IN (?, ?)",
                    new String[]{String.valueOf(entity.contactId), CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                            CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE}, null);
            while (c != null && c.moveToNext()) {
                ContactType type = ContactType.fromDeviceType(c.getInt(2));
                if (CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(c.getString(0))) {
                    Email email = new Email();
                    email.emailAddress = c.getString(1);
                    email.type = type;
                    info.emails.add(email);
                } else {
                    Location l = new Location();
                    l.streetAddress = c.getString(3);
                    l.city = c.getString(4);
                    l.state = c.getString(5);
                    l.postalCode = c.getString(6);
                    l.country = c.getString(7);
                    l.contactType = type;
                    info.locations.add(l);
                }
            }
        } catch (RuntimeException e) {
            // no contacts provider or permission: numbers only
        } finally {
            if (c != null) c.close();
        }
        return info;
    }

    /** The caller's numbers; normalized, each as it is blocked and matched. */
    public ArrayList<Phone> getPhones(boolean normalized) {
        ArrayList<Phone> list = new ArrayList<>();
        for (Phone p : phones) {
            Phone copy = new Phone(p);
            if (normalized) copy.phoneNumber = com.galvanor.scid.data.DataManager.normalizeNumber(p.phoneNumber);
            list.add(copy);
        }
        return list;
    }

    public ArrayList<Email> getEmails() {
        return emails;
    }

    public ArrayList<Location> getLocations() {
        return locations;
    }

    /** The address of a matched profile (by its listing id), or null. */
    public String getProfileUrl(String profileKey) {
        if (contactGraph == null || contactGraph.source_listings == null) return null;
        for (java.util.List<com.galvanor.contact.graph.SourceListingSummary> listings : contactGraph.source_listings.values()) {
            for (com.galvanor.contact.graph.SourceListingSummary listing : listings) {
                if (listing.listingId != null && listing.listingId.equals(profileKey)) return listing.url;
            }
        }
        return null;
    }
}
