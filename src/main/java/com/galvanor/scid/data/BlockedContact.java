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
            BlockedContactsLoadableItem.fireChanged();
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
            BlockedContactsLoadableItem.fireChanged();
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
