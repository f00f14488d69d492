package com.galvanor.scid.data;

import android.database.sqlite.SQLiteDatabase;

import com.galvanor.scid.ScidApp;

/**
 * Base of the model factories that read the scid database (tblScid, tblLog).
 */
public class ModelFactory {
    protected static SQLiteDatabase getDb() {
        return ScidApp.getInstance().getDataManager().db();
    }
}
