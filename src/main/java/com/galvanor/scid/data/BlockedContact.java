package com.galvanor.scid.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvanor.scid.ScidApp;

import java.util.ArrayList;

/** A number the user blocked, kept in tblBlocked. */
public class BlockedContact implements ScidDbConstants {
    public long id;
    public String phoneNumber;
    public String name;

    static SQLiteDatabase db() {
        return ScidApp.getInstance().getDataManager().db();
    }

    public static class Factory {
        public static ArrayList<String> getBlockedPhoneNumbers() {
            ArrayList<String> numbers = new ArrayList<>();
            Cursor c = db().query(TBL_BLOCKED, new String[]{"phoneNumber"}, null, null, null, null, "utc DESC");
            try {
                while (c.moveToNext()) numbers.add(c.getString(0));
            } finally {
                c.close();
            }
            return numbers;
        }

        public static boolean isBlocked(String phoneNumber) {
            Cursor c = db().query(TBL_BLOCKED, new String[]{"id"}, "phoneNumber = ?",
                    new String[]{DataManager.canonPhone(phoneNumber)}, null, null, null);
            try {
                return c.moveToFirst();
            } finally {
                c.close();
            }
        }
    }

    public static class Commands {
        public static void block(String phoneNumber, String name) {
            ContentValues v = new ContentValues();
            v.put("phoneNumber", DataManager.canonPhone(phoneNumber));
            v.put("name", name);
            v.put("utc", System.currentTimeMillis());
            db().insertWithOnConflict(TBL_BLOCKED, null, v, SQLiteDatabase.CONFLICT_REPLACE);
            ScidApp.getInstance().getDataManager().blockedContactsChanged();
        }

        public static void manualBlockSlimCidEntity(SlimCidEntity entity, String phoneNumber) {
            block(phoneNumber, entity.isIdentifiedByName ? entity.name : null);
            ScidApp.getInstance().getDataManager().notifyScidsChanged(String.valueOf(entity.scidId));
        }

        public static void addBlockedContact(SlimCidEntity entity, String phoneNumber) {
            manualBlockSlimCidEntity(entity, phoneNumber);
        }

        public static void removeBlockedContact(SlimCidEntity entity) {
            unblock(entity.phoneNumber);
            ScidApp.getInstance().getDataManager().notifyScidsChanged(String.valueOf(entity.scidId));
        }

        public static void unblockScidEntity(ScidEntity entity) {
            unblock(entity.phone);
            ScidApp.getInstance().getDataManager().notifyScidsChanged(String.valueOf(entity.scidId));
        }

        public static void unblock(String phoneNumber) {
            db().delete(TBL_BLOCKED, "phoneNumber = ?", new String[]{DataManager.canonPhone(phoneNumber)});
            ScidApp.getInstance().getDataManager().blockedContactsChanged();
        }

        /** Blocks a number the user typed (normalized already). */
        public static void blockNumber(String phoneNumber) {
            block(phoneNumber, null);
        }

        public static void block(String phoneNumber) {
            block(phoneNumber, null);
        }

        /** Blocks a caller of the log under its name, and tells the caller listeners. */
        public static void block(ScidEntity entity, String source) {
            block(entity.phone, entity.name);
            ScidApp.getInstance().getDataManager().notifyScidsChanged(String.valueOf(entity.scidId));
        }

        public static void unblock(ScidEntity entity) {
            unblockScidEntity(entity);
        }

        public static void unblockEntity(ScidEntity entity) {
            unblockScidEntity(entity);
        }

        public static void unblockById(long id) {
            db().delete(TBL_BLOCKED, "id = ?", new String[]{String.valueOf(id)});
            ScidApp.getInstance().getDataManager().blockedContactsChanged();
        }

        public static void unblockAll() {
            db().delete(TBL_BLOCKED, null, null);
            ScidApp.getInstance().getDataManager().blockedContactsChanged();
        }

        /** Keeps the caller blocked, now by smart block rather than by the user. */
        public static void moveScidFromBlockListToSmartBlock(ScidEntity entity) {
            ContentValues v = new ContentValues();
            v.put("auto", 1);
            db().update(TBL_BLOCKED, v, "phoneNumber = ?", new String[]{DataManager.canonPhone(entity.phone)});
            BlockedContactsLoadableItem.fireChanged();
        }

        public static void removeBlockedContact(String scidId) {
            SlimCidEntity slim = ScidApp.getInstance().getDataManager().getSlimCidEntity(scidId, false);
            if (slim != null) removeBlockedContact(slim);
        }
    }

    /** The contact's other numbers, for the list's second line; none are kept for a typed number. */
    public ArrayList<String> phoneNumbers;

    /**
     * The caller this number belongs to (its tblScid row), else one made from this row; its name is
     * the caller's name, else the name blocked with it, else the number.
     */
    public ScidEntity getEntity() {
        SlimCidEntity slim = ScidApp.getInstance().getDataManager().findSlimCidEntity(phoneNumber);
        ScidEntity e = slim != null ? ScidEntity.fromSlim(slim) : new ScidEntity();
        if (slim == null) {
            e.phone = phoneNumber;
            e.blocked = true;
        }
        if (e.name == null) e.name = name != null ? name : phoneNumber;
        return e;
    }

    /** The blocked numbers of tblBlocked, newest first, each with whether the user blocked it. */
    public static ArrayList<BlockedContact> getBlockedContacts() {
        ArrayList<BlockedContact> list = new ArrayList<>();
        Cursor c = db().query(TBL_BLOCKED, new String[]{"id", "phoneNumber", "name", "auto"}, null, null, null, null, "utc DESC");
        try {
            while (c.moveToNext()) {
                BlockedContact b = new BlockedContact();
                b.id = c.getLong(0);
                b.phoneNumber = c.getString(1);
                b.name = c.getString(2);
                b.manual = c.getInt(3) == 0;
                list.add(b);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** The caller's row in tblScid, and whether the user blocked it (else smart block did). */
    public String scidId;
    public boolean manual = true;

    public boolean isManual() {
        return manual;
    }

    public SlimCidEntity getSlimScid() {
        return ScidApp.getInstance().getDataManager().getSlimCidEntity(scidId, false);
    }

    public ScidEntity getScidEntity() {
        return ScidApp.getInstance().getDataManager().getScidEntity(scidId, false);
    }
}
