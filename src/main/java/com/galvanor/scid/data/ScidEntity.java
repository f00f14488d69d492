package com.galvanor.scid.data;

import android.database.Cursor;
import android.net.Uri;

import com.galvanor.scid.ScidApp;

import java.io.Serializable;
import java.util.ArrayList;

/** A caller of tblScid in full: its number, its contact's name and photo, and whether it is blocked. */
public class ScidEntity implements Serializable, ScidDbConstants, BestInfoProvider {
    public long scidId;
    public long id;
    public String name;
    public String phone;
    public String photoUrl;
    public String location;
    public long contactId;
    public boolean blocked;

    public static ScidEntity fromSlim(SlimCidEntity slim) {
        ScidEntity e = new ScidEntity();
        e.scidId = slim.scidId;
        e.id = slim.scidId;
        e.name = slim.isIdentifiedByName ? slim.name : null;
        e.phone = slim.phoneNumber;
        e.photoUrl = slim.photoUrl;
        e.location = slim.location;
        e.contactId = slim.contactId;
        e.contactKey = slim.contactId == 0 ? null : String.valueOf(slim.contactId);
        e.blocked = slim.isBlocked;
        e.scidContact = ScidApp.getInstance().getDataManager().socialContactsStore().getScidContact(String.valueOf(slim.scidId));
        e.scidListing = listingOf(slim);
        return e;
    }

    public String getName() {
        return getDisplayName();
    }

    /** The name, else the number. */
    public String getDisplayName() {
        return name != null ? name : getBestFormattedNumber();
    }

    public String getBestFormattedNumber() {
        return ScidApp.getInstance().getUiManager().formatPhone(phone);
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isShownInFrequents() {
        return !blocked;
    }

    public boolean hasDefaultImage() {
        return photoUrl == null || photoUrl.length() == 0;
    }

    public Uri getPhotoUri() {
        return hasDefaultImage() ? null : Uri.parse(photoUrl);
    }

    public boolean hasFacebook() {
        return hasSocial(DataManager.SocialAccountProvider.Facebook);
    }

    public boolean hasTwitter() {
        return hasSocial(DataManager.SocialAccountProvider.Twitter);
    }

    public boolean hasLinkedin() {
        return hasLinkedIn();
    }

    public boolean hasLinkedIn() {
        return hasSocial(DataManager.SocialAccountProvider.LinkedIn);
    }

    public boolean hasSocial() {
        return hasFacebook() || hasTwitter() || hasLinkedIn();
    }

    public SlimCidEntity toSlimEntity() {
        return ScidApp.getInstance().getDataManager().getSlimCidEntity(scidId);
    }

    public String toDebugString() {
        return "scid " + scidId + " " + phone + " name=" + name + " contact=" + contactId + " blocked=" + blocked;
    }

    public static class Commands {
        /**
         * The user's word that a caller (scidId) is, or is not, a friend (targetId) on a network
         * (target): the match is kept, and the match listeners are told on the main thread.
         */
        public static void sendResolutionFeedback(String source, String target, final String scidId, String sourceId,
                final long targetId, final com.galvanor.contact.graph.ResolutionFeedbackStatus status) {
            final DataManager dm = ScidApp.getInstance().getDataManager();
            final DataManager.SocialAccountProvider provider = ContactHelper.toSocialAccountProvider(target);
            ScidApp.getInstance().getCmdManager().execute(new com.galvanor.scid.cmd.ScidCmd() {
                private com.galvanor.contact.graph.SlimMaterializedContact match;

                @Override
                protected void exec() {
                    if (status == com.galvanor.contact.graph.ResolutionFeedbackStatus.Associate) {
                        dm.socialContactsStore().saveMatch(scidId, target, targetId);
                    } else {
                        dm.socialContactsStore().removeMatch(scidId, ContactHelper.toProviderName(provider));
                    }
                    match = dm.socialContactsStore().getScidContact(scidId);
                }

                @Override
                protected void onSuccess() {
                    com.galvanor.scid.data.listeners.SocialMatchChangeListener.SocialMatchChangedEvent evt =
                            new com.galvanor.scid.data.listeners.SocialMatchChangeListener.SocialMatchChangedEvent(scidId, provider, targetId, match);
                    for (com.galvanor.scid.data.listeners.SocialMatchChangeListener l : dm.socialMatchListeners()) {
                        l.onSocialMatchChanged(evt);
                        if (status != com.galvanor.contact.graph.ResolutionFeedbackStatus.Associate) l.onSocialMatchCleared(evt);
                    }
                }
            });
        }

        /** Takes a caller off the caller log (type 2 frequent, 1 recent) until its next call or text. */
        public static void remove(long scidId, int type, boolean notify) {
            updateScidVisibility(String.valueOf(scidId), type, notify);
        }

        /** Hides a caller from the recent (1) or frequent (2) list until its next call or text, and tells the log listeners. */
        public static void updateScidVisibility(String scidId, int list, boolean notify) {
            DataManager dm = ScidApp.getInstance().getDataManager();
            android.content.ContentValues v = new android.content.ContentValues();
            v.put(list == 1 ? "hiddenRecentUtc" : "hiddenFrequentUtc", System.currentTimeMillis());
            dm.db().update(TBL_SCID, v, "id = ?", new String[]{scidId});
            dm.invalidateLogs();
        }

        /** Shows (true) or hides (false) a caller in the recent (flag 1) or frequent (flag 2) list. */
        public static void setFlag(long scidId, int flag, boolean value) {
            DataManager dm = ScidApp.getInstance().getDataManager();
            android.content.ContentValues v = new android.content.ContentValues();
            v.put(flag == 1 ? "hiddenRecentUtc" : "hiddenFrequentUtc", value ? 0 : System.currentTimeMillis());
            dm.db().update(TBL_SCID, v, "id = ?", new String[]{String.valueOf(scidId)});
            dm.invalidateLogs();
        }
    }

    /** The caller's numbers as the device holds them. */
    public java.util.ArrayList<com.galvanor.data.Phone> getNonNormalizedPhones(boolean normalized) {
        java.util.ArrayList<com.galvanor.data.Phone> list = new java.util.ArrayList<>();
        SlimCidEntity slim = toSlimEntity();
        if (slim == null) return list;
        for (SlimPhoneData p : slim.phonesData) {
            com.galvanor.data.Phone phone = new com.galvanor.data.Phone();
            phone.phoneNumber = p.phoneNumber;
            phone.lineTypeDisplay = p.phoneType;
            list.add(phone);
        }
        return list;
    }

    public static class Factory {
        /** Keeps a caller's social side as the contact graph last gave it (its posts and their likes). */
        public static void updateScidContact(String scidId, long utc,
                com.galvanor.contact.graph.SlimMaterializedContact contact, boolean notify) {
            DataManager dm = ScidApp.getInstance().getDataManager();
            dm.socialContactsStore().saveScidContact(scidId, utc, contact);
            if (notify) dm.notifyScidsChanged(scidId);
        }

        /** The callers of tblScid, each once. */
        public static ArrayList<ScidEntity> getEntities() {
            ArrayList<ScidEntity> list = new ArrayList<>();
            DataManager dm = ScidApp.getInstance().getDataManager();
            Cursor c = dm.db().query(TBL_SCID, null, null, null, null, null, "name");
            try {
                while (c.moveToNext()) list.add(fromSlim(dm.slimFromCursor(c)));
            } finally {
                c.close();
            }
            return list;
        }
    }

    /** The caller's photo (its contact's photo uri), or null for the default picture. */
    public String getPhoto(boolean large) {
        return photoUrl == null || photoUrl.length() == 0 ? null : photoUrl;
    }

    /** The caller's place ("City, ST"), or null when it has none. */
    public com.galvanor.data.LocationKey getLocationKey() {
        if (location == null || location.trim().length() == 0) {
            return null;
        }
        com.galvanor.data.LocationKey key = new com.galvanor.data.LocationKey();
        String[] parts = location.split(",", 2);
        key.city = parts[0].trim();
        key.state = parts.length > 1 ? parts[1].trim() : null;
        return key;
    }

    public String getDisplayName(boolean formatted) {
        return getDisplayName();
    }

    public String getPhoneNumber() {
        return phone;
    }

    /** The number as it is shown. */
    public String getDisplayNumber() {
        return getBestFormattedNumber();
    }

    /** The caller's numbers; normalized, each as it is blocked and matched (DataManager.normalizeNumber). */
    public ArrayList<com.galvanor.data.Phone> getPhones(boolean normalized) {
        ArrayList<com.galvanor.data.Phone> list = getNonNormalizedPhones(normalized);
        if (list.isEmpty() && phone != null) {
            com.galvanor.data.Phone p = new com.galvanor.data.Phone();
            p.phoneNumber = phone;
            list.add(p);
        }
        if (normalized) {
            for (com.galvanor.data.Phone p : list) p.phoneNumber = DataManager.normalizeNumber(p.phoneNumber);
        }
        return list;
    }

    // what a caller header shows (BestInfoProvider)

    public String getAddress() {
        return location;
    }

    public SourcedWorkInfo getWorkInfo() {
        return null;
    }

    public Uri getPhotoUri(boolean squareCorners) {
        return getPhotoUri();
    }

    public String getOrganization() {
        return null;
    }

    /** The caller's contact in the device's address book, or null. */
    public com.galvanor.scid.data.device.DeviceContact getDeviceContact() {
        return contactId > 0 ? com.galvanor.scid.data.device.DeviceContact.load(ScidApp.getInstance(), contactId) : null;
    }

    /** The caller's photo as a uri, or null when it has none. */
    public Uri getBestProfilePhotoUri(boolean large) {
        String photo = getPhoto(large);
        return photo == null ? null : Uri.parse(photo);
    }

    public String getNameInitials() {
        return SlimCidEntity.initialsOf(name);
    }

    /** The caller's key in the device's contacts (its contact id), or null when it is no contact. */
    public String contactKey;

    public ContactStatus getContactStatus(String contactKey) {
        return new ContactStatus(contactId != 0);
    }

    /** Whether the caller is this phone's own number. */
    public boolean isMyEntity() {
        try {
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager)
                    ScidApp.getInstance().getSystemService(android.content.Context.TELEPHONY_SERVICE);
            String own = tm == null ? null : tm.getLine1Number();
            return own != null && own.length() > 0 && DataManager.canonPhone(own).equals(DataManager.canonPhone(phone));
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Whether a caller is in the device's contacts. */
    public static class ContactStatus {
        private final boolean contact;

        public ContactStatus(boolean contact) {
            this.contact = contact;
        }

        public boolean isContact() {
            return contact;
        }
    }

    /** The caller's social side: its posts on the networks and the profiles it is matched to; never null once read. */
    public com.galvanor.contact.graph.SlimMaterializedContact scidContact;

    /** Whether the caller is matched to a profile on the network, or has posts from it. */
    public boolean hasSocial(DataManager.SocialAccountProvider provider) {
        return ContactHelper.countSourceListings(scidContact, provider) > 0
                || ContactHelper.getSocialCountData(scidContact).countOf(provider) > 0;
    }

    /** The address of the caller's matched profile on the network, or null. */
    public String getSocialProfileUrl(DataManager.SocialAccountProvider provider) {
        java.util.List<com.galvanor.contact.graph.SourceListingSummary> listings =
                ContactHelper.getSourceListings(scidContact, ContactHelper.getSourceType(provider));
        return listings == null || listings.isEmpty() ? null : listings.get(0).url;
    }

    /** Adds the caller's posts, each followed by its links, newest first. */
    public void getSocialUpdates(com.galvanor.scid.data.social.SocialUpdates updates) {
        if (scidContact == null || scidContact.getStatuses() == null) return;
        for (com.galvanor.contact.graph.SocialStatus status : scidContact.getStatuses()) {
            DataManager.SocialAccountProvider provider = ContactHelper.toSocialAccountProvider(status.source_name);
            if (provider != null) updates.addStatus(provider, status, getSocialProfileUrl(provider), String.valueOf(scidId));
        }
        updates.sort();
    }

    // the caller-ID window's phone kinds

    /** The caller's listing as the device's contact gives it: its numbers (digits) with their kinds. */
    public com.galvanor.data.Listing scidListing;

    static com.galvanor.data.Listing listingOf(SlimCidEntity slim) {
        com.galvanor.data.Listing listing = new com.galvanor.data.Listing();
        listing.phones = new ArrayList<>();
        for (SlimPhoneData p : slim.phonesData) {
            com.galvanor.data.Phone phone = new com.galvanor.data.Phone(DataManager.canonPhone(p.phoneNumber));
            phone.lineTypeDisplay = p.phoneType;
            listing.phones.add(phone);
        }
        return listing;
    }
}
