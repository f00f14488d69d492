package com.quavidex.client.database.db;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.calllog.dao.BlockNumberDao;
import app.calllog.dao.CallHistoryDao;
import app.calllog.dao.CallIdentityDao;
import app.calllog.dao.NumberInfoDao;
import dao.BlockNumberEntryDao;
import dao.LocalOverrideDao;
import dao.PostEventDataDao;

/**
 * The caller-ID engine's Room database (schema 14, seven tables); HiyaRoomDb_Impl is its
 * generated implementation and DatabaseHolder builds it with the migrations.
 */
public abstract class HiyaRoomDb extends RoomDatabase {
    private static final String[] TABLES = {"caller_ids", "local_override_ids", "translated_strings",
            "postevent_data", "block_numbers", "call_logs", "call_identity"};

    public abstract BlockNumberDao getCallLogDao();

    public abstract CallIdentityDao getCallIdentityDao();

    public abstract CallHistoryDao getTranslatedStringDao();

    public abstract NumberInfoDao getCallerIdDao();

    public abstract LocalOverrideDao getLocalOverrideDao();

    public abstract BlockNumberEntryDao getBlockNumberDao();

    public abstract PostEventDataDao getPostEventDataDao();

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
