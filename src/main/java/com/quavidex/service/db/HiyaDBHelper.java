/*
 * Opens the one SQLite file that the helpers in this package share, through a lazily made
 * singleton so every caller gets the same open helper. A new install runs onCreate for the whole
 * version 2 schema; a database at version 1 only gains the whitelist table in onUpgrade.
 */
package com.quavidex.service.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class HiyaDBHelper extends SQLiteOpenHelper {
    private static HiyaDBHelper instance;

    private static final String DATABASE_NAME = "wp_data_store.db";

    
    private static final String[] indexStatements = {
    	"create index idxDataType on tblDataUploadQueue (type);",
    	"create index idxTmsp on tblDataUploadQueue (timestamp);",
    };
    
    public static final String[] spamPhoneSchema = {
    	"create table tblSpamPhones(phone text, userRisk int, topCategory int)",
    	"create index idxSpamPhones on tblSpamPhones(phone)",
    };

    public static final String[] notSpamPhoneSchema = {
    	"create table tblNotSpamPhones(phone text)",
    	"create index idxNotSpamPhones on tblNotSpamPhones(phone)",
    };
    
    /**
     * Synchronized so concurrent first calls cannot create two helpers; contexts passed in later
     * calls are ignored.
     */
    public static synchronized HiyaDBHelper getInstance(Context context) {
    	if (instance == null) {
    		instance = new HiyaDBHelper(context);
    	}
    	return instance;
    }

	private HiyaDBHelper(Context context) {
        super(context, DATABASE_NAME, null, 2);
    }

    @Override
	public void onCreate(SQLiteDatabase db) {
		// All tables and indexes are made in one transaction; on error it is logged and rolled
		// back, so no part of the schema is kept.
		try {
			db.beginTransaction();
			db.execSQL("create table tblDataUploadQueue ( id integer primary key autoincrement, data text, type int, timestamp integer );");
	        executeStatements(db, indexStatements);
	        executeStatements(db, spamPhoneSchema);
	        executeStatements(db, notSpamPhoneSchema);
	        db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e("", "Error creating Scid DB", e);
		} finally {
			db.endTransaction();
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the not-spam table and its index are new in version 2.
		if(oldVersion < 2){
			executeStatements(db, notSpamPhoneSchema);
		}
	}
	
	private void executeStatements(SQLiteDatabase db, String[] sql) {
    	for (String stmt : sql) {
    		db.execSQL(stmt);
    	}
    }

}
