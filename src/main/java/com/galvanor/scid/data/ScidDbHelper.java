package com.galvanor.scid.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the scid database and creates its tables. */
public class ScidDbHelper extends SQLiteOpenHelper implements ScidDbConstants {
    public ScidDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TBL_SCID);
        db.execSQL(CREATE_TBL_LOG);
        db.execSQL(CREATE_TBL_BLOCKED);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The photo ("url") and profile ("infoUrl") links a social network gave for a contact. No
     * social network is signed in here, so none are stored.
     */
    public java.util.HashMap<String, String> getContactUrls(String provider, String contactId, long since) {
        return new java.util.HashMap<>();
    }

    /** Opens the database once so that its tables exist. */
    public void prepare() {
        getWritableDatabase();
    }
}
