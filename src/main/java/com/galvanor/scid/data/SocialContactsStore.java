package com.galvanor.scid.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The friends fetched from each social network (tblSocialContacts) and the callers matched to one
 * of them (tblSocialMatch), in scid.db.
 */
public class SocialContactsStore {
    static final String TBL_SOCIAL_CONTACTS = "tblSocialContacts";
    static final String TBL_SOCIAL_MATCH = "tblSocialMatch";
    static final String TBL_SCID_CONTACT = "tblScidContact";

    private final DataManager dm;
    private boolean created;

    SocialContactsStore(DataManager dm) {
        this.dm = dm;
    }

    private synchronized SQLiteDatabase db() {
        SQLiteDatabase db = dm.db();
        if (!created) {
            db.execSQL("create table if not exists " + TBL_SOCIAL_CONTACTS + " (id integer primary key autoincrement,"
                    + " provider text, profileId text, displayName text, location text, url text, syncUtc integer)");
            db.execSQL("create table if not exists " + TBL_SOCIAL_MATCH + " (scidId text, provider text, profileId integer,"
                    + " primary key (scidId, provider))");
            db.execSQL("create table if not exists " + TBL_SCID_CONTACT + " (scidId text primary key, utc integer, contact text)");
            created = true;
        }
        return db;
    }

    /** A network's friends stored by the sync at or after since, by name. */
    public Cursor querySocialContacts(String provider, long since) {
        return db().rawQuery("select id as _id, displayName, location, url from " + TBL_SOCIAL_CONTACTS
                + " where provider = ? and syncUtc >= ? order by displayName collate nocase",
                new String[]{provider, String.valueOf(since)});
    }

    /** The same, for names holding text. */
    public Cursor searchSocialContacts(String provider, long since, String text) {
        return db().rawQuery("select id as _id, displayName, location, url from " + TBL_SOCIAL_CONTACTS
                + " where provider = ? and syncUtc >= ? and displayName like ? order by displayName collate nocase",
                new String[]{provider, String.valueOf(since), "%" + text + "%"});
    }

    /** When a network's friends were last stored; 0 if never. */
    public long lastSyncTime(String provider) {
        Cursor c = db().rawQuery("select max(syncUtc) from " + TBL_SOCIAL_CONTACTS + " where provider = ?", new String[]{provider});
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    /** Matches a caller to one friend of a network, replacing its earlier match there. */
    public void saveMatch(String scidId, String provider, long profileId) {
        ContentValues v = new ContentValues();
        v.put("scidId", scidId);
        v.put("provider", provider);
        v.put("profileId", profileId);
        db().insertWithOnConflict(TBL_SOCIAL_MATCH, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The friend a caller is matched to on a network, or -1. */
    public long getMatch(String scidId, String provider) {
        Cursor c = db().rawQuery("select profileId from " + TBL_SOCIAL_MATCH + " where scidId = ? and provider = ?", new String[]{scidId, provider});
        try {
            return c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            c.close();
        }
    }

    /** The connected account of the network a tag names, or null when none is connected. */
    public SocialAccountDBResult getAccount(String accountTag) {
        DataManager.SocialAccountProvider provider = ContactHelper.toSocialAccountProvider(accountTag);
        if (provider == null || !dm.userPrefs().hasAccount(provider)) return null;
        SocialAccountDBResult r = new SocialAccountDBResult();
        r.accountTag = accountTag;
        r.accountId = dm.userPrefs().getAccountId(provider);
        r.accountName = dm.userPrefs().getAccountName(provider);
        return r;
    }

    /** Every friend stored for the network a tag names, whichever fetch stored it. */
    public java.util.List<SearchableContact> getSearchableContacts(String accountTag, String accountId) {
        java.util.List<SearchableContact> list = new java.util.ArrayList<>();
        Cursor c = db().rawQuery("select id, displayName from " + TBL_SOCIAL_CONTACTS + " where provider = ?", new String[]{accountTag});
        try {
            while (c.moveToNext()) list.add(new SearchableContact(c.getString(0), c.getString(1)));
        } finally {
            c.close();
        }
        return list;
    }

    /** Drops the friends that the network's last fetch no longer holds. */
    public int removeStale(String accountTag, java.util.List<SearchableContact> contacts) {
        String since = String.valueOf(lastSyncTime(accountTag));
        int removed = 0;
        for (SearchableContact contact : contacts) {
            removed += db().delete(TBL_SOCIAL_CONTACTS, "id = ? and provider = ? and syncUtc < ?", new String[]{contact.id, accountTag, since});
        }
        return removed;
    }

    /** Takes back a caller's match on a network. */
    public void removeMatch(String scidId, String provider) {
        db().delete(TBL_SOCIAL_MATCH, "scidId = ? and provider = ?", new String[]{scidId, provider});
    }

    /** Keeps a caller's social side as the contact graph gave it, in place of the one kept before. */
    public void saveScidContact(String scidId, long utc, com.galvanor.contact.graph.SlimMaterializedContact contact) {
        ContentValues v = new ContentValues();
        v.put("scidId", scidId);
        v.put("utc", utc);
        v.put("contact", new com.google.gson.Gson().toJson(contact));
        db().insertWithOnConflict(TBL_SCID_CONTACT, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * A caller's social side: its posts as last kept (none if never), and the friends it is matched to
     * now, one listing each under its network's source type.
     */
    public com.galvanor.contact.graph.SlimMaterializedContact getScidContact(String scidId) {
        com.galvanor.contact.graph.SlimMaterializedContact contact = null;
        Cursor c = db().rawQuery("select contact from " + TBL_SCID_CONTACT + " where scidId = ?", new String[]{scidId});
        try {
            if (c.moveToFirst()) contact = new com.google.gson.Gson().fromJson(c.getString(0), com.galvanor.contact.graph.SlimMaterializedContact.class);
        } finally {
            c.close();
        }
        if (contact == null) contact = new com.galvanor.contact.graph.SlimMaterializedContact();
        contact.scidId = scidId;
        contact.source_listings = new java.util.HashMap<>();
        c = db().rawQuery("select m.provider, f.id, f.displayName, f.url from " + TBL_SOCIAL_MATCH + " m join " + TBL_SOCIAL_CONTACTS
                + " f on f.id = m.profileId where m.scidId = ?", new String[]{scidId});
        try {
            while (c.moveToNext()) {
                com.galvanor.contact.graph.SourceListingSummary listing = new com.galvanor.contact.graph.SourceListingSummary();
                listing.listingId = c.getString(1);
                listing.name = c.getString(2);
                listing.url = c.getString(3);
                String sourceType = ContactHelper.getSourceType(ContactHelper.toSocialAccountProvider(c.getString(0)));
                if (!contact.source_listings.containsKey(sourceType)) contact.source_listings.put(sourceType, new java.util.ArrayList<>());
                contact.source_listings.get(sourceType).add(listing);
            }
        } finally {
            c.close();
        }
        return contact;
    }
}
