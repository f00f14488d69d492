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
}
