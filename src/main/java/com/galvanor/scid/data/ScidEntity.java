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
        e.blocked = slim.isBlocked;
        return e;
    }

    public String getName() {
        return name;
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
        return false;
    }

    public boolean hasTwitter() {
        return false;
    }

    public boolean hasLinkedin() {
        return false;
    }

    public boolean hasLinkedIn() {
        return false;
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
    }

    /** The caller's numbers as the device holds them. */
    public java.util.ArrayList<com.galvanor.data.Phone> getNonNormalizedPhones(boolean normalized) {
        java.util.ArrayList<com.galvanor.data.Phone> list = new java.util.ArrayList<>();
        SlimCidEntity slim = toSlimEntity();
        if (slim == null) return list;
        for (SlimPhoneData p : slim.phonesData) {
            com.galvanor.data.Phone phone = new com.galvanor.data.Phone();
            phone.phoneNumber = p.phoneNumber;
            list.add(phone);
        }
        return list;
    }

    public static class Factory {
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

    /** The caller's photo as a uri, or null when it has none. */
    public Uri getBestProfilePhotoUri(boolean large) {
        String photo = getPhoto(large);
        return photo == null ? null : Uri.parse(photo);
    }

    public String getNameInitials() {
        return SlimCidEntity.initialsOf(name);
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
}
