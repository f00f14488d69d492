package com.galvanor.scid.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/** Reads the device's contacts. */
public class ContactHelper {
    /** A contact as the device holds it. */
    public static class DeviceContactInfo {
        public long contactId;
        public String name;
        public String photoUri;
    }

    /** A contact's numbers with their kinds; without a contact, the caller's own number. */
    public static List<SlimPhoneData> phonesOf(Context context, long contactId, String number) {
        List<SlimPhoneData> phones = new ArrayList<>();
        if (contactId > 0) {
            Cursor c = null;
            try {
                c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);
                while (c != null && c.moveToNext()) {
                    phones.add(new SlimPhoneData(c.getString(0), context.getString(
                            ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(c.getInt(1)))));
                }
            } catch (RuntimeException e) {
                // no contacts provider or permission
            } finally {
                if (c != null) c.close();
            }
        }
        if (phones.isEmpty() && number != null) phones.add(new SlimPhoneData(number, ""));
        return phones;
    }

    /** The provider of a name ("Facebook", "LinkedIn", "Twitter", any case), or null. */
    public static com.galvanor.scid.data.DataManager.SocialAccountProvider toSocialAccountProvider(String name) {
        if (name == null) return null;
        for (com.galvanor.scid.data.DataManager.SocialAccountProvider p : com.galvanor.scid.data.DataManager.SocialAccountProvider.values()) {
            if (p.name().equalsIgnoreCase(name)) return p;
        }
        return null;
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

    /** A LocationKey as the caches name it, and the test of two keys for one place. */
    public static class LocationKeyWrapper {
        public static String toKey(com.galvanor.data.LocationKey key) {
            return key.countryCode + "|" + key.state + "|" + key.city;
        }

        public static boolean isSameLocation(com.galvanor.data.LocationKey a, com.galvanor.data.LocationKey b) {
            return a == null ? b == null : b != null && toKey(a).equalsIgnoreCase(toKey(b));
        }
    }

    /** An address on one line: street, city, state and postal code, then country, each where known. */
    public static String getFormattedAddress(com.galvanor.data.Location l) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{l.streetAddress, l.city, l.state == null ? l.postalCode : (l.postalCode == null ? l.state : l.state + " " + l.postalCode), l.country}) {
            if (part == null || part.length() == 0) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(part);
        }
        return sb.toString();
    }

    /** The name a network goes by in the store and to the server. */
    public static String toProviderName(com.galvanor.scid.data.DataManager.SocialAccountProvider provider) {
        return provider == null ? null : provider.name();
    }

    /** The tag a network's friends are stored under. */
    public static String getAccountTag(com.galvanor.scid.data.DataManager.SocialAccountProvider provider) {
        return toProviderName(provider);
    }

    /** An address as a map app looks it up: the whole address on one line. */
    public static String getMapAddress(com.galvanor.data.Location l) {
        return getFormattedAddress(l);
    }

    /** The street part of an address (its lines joined by spaces), or null when it has none. */
    public static String getStreetAddress(com.galvanor.data.Location l) {
        if (l == null || l.streetAddress == null) return null;
        String street = l.streetAddress.trim().replaceAll("\\s*\n\\s*", " ");
        return street.length() == 0 ? null : street;
    }

    /** The account type a network's friends and matches go by (its provider name). */
    public static String getAccountType(com.galvanor.scid.data.DataManager.SocialAccountProvider provider) {
        return toProviderName(provider);
    }

    /** The contact graph's source type of a network's listings. */
    public static String getSourceType(com.galvanor.scid.data.DataManager.SocialAccountProvider provider) {
        return provider == null ? null : provider.name().toLowerCase(java.util.Locale.US);
    }

    /** The listings of a source type a contact is matched to, or null. */
    public static List<com.galvanor.contact.graph.SourceListingSummary> getSourceListings(
            com.galvanor.contact.graph.SlimMaterializedContact contact, String sourceType) {
        return contact == null || contact.source_listings == null ? null : contact.source_listings.get(sourceType);
    }

    public static int countSourceListings(com.galvanor.contact.graph.SlimMaterializedContact contact,
            com.galvanor.scid.data.DataManager.SocialAccountProvider provider) {
        List<com.galvanor.contact.graph.SourceListingSummary> listings = getSourceListings(contact, getSourceType(provider));
        return listings == null ? 0 : listings.size();
    }

    /** How many profiles a contact is matched to, on all networks. */
    public static int getSocialMatchCount(com.galvanor.contact.graph.SlimMaterializedContact contact) {
        int count = 0;
        if (contact != null && contact.source_listings != null) {
            for (List<com.galvanor.contact.graph.SourceListingSummary> listings : contact.source_listings.values()) count += listings.size();
        }
        return count;
    }

    /** A contact's posts, counted by network. */
    public static class SocialCountData {
        public int facebookCount;
        public int twitterCount;
        public int linkedinCount;
        public int totalCount;

        public int countOf(com.galvanor.scid.data.DataManager.SocialAccountProvider provider) {
            switch (provider) {
                case Facebook:
                    return facebookCount;
                case Twitter:
                    return twitterCount;
                case LinkedIn:
                    return linkedinCount;
                default:
                    return 0;
            }
        }
    }

    public static SocialCountData getSocialCountData(com.galvanor.contact.graph.SlimMaterializedContact contact) {
        SocialCountData data = new SocialCountData();
        if (contact == null || contact.getStatuses() == null) return data;
        for (com.galvanor.contact.graph.SocialStatus status : contact.getStatuses()) {
            com.galvanor.scid.data.DataManager.SocialAccountProvider provider = toSocialAccountProvider(status.source_name);
            if (provider == null) continue;
            switch (provider) {
                case Facebook:
                    data.facebookCount++;
                    break;
                case Twitter:
                    data.twitterCount++;
                    break;
                case LinkedIn:
                    data.linkedinCount++;
                    break;
                default:
                    continue;
            }
            data.totalCount++;
        }
        return data;
    }
}
