package com.galvanor.search.data.autosuggest;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper for "wpAutoSuggest.db" at version 2.
 */
public class AutoSuggestContentProvider$DatabaseHelper extends SQLiteOpenHelper {
    private final Context context;
    private static String partNameFormat = "wpAutoSuggestPart%d.db.wp";
    static final String DATABASE_NAME = "wpAutoSuggest.db";
    static final int DATABASE_VERSION = 2;

    public AutoSuggestContentProvider$DatabaseHelper(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = ctx;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables the provider queries and fills: a suggestion's name, and for places its point.
        db.execSQL("CREATE TABLE locationAutoSuggest (_id INTEGER PRIMARY KEY, name TEXT, latitude REAL, longitude REAL)");
        db.execSQL("CREATE TABLE businessAutoSuggest (_id INTEGER PRIMARY KEY, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // drop the old tables on the open database
        db.execSQL("DROP TABLE IF EXISTS locationAutoSuggest");
        db.execSQL("DROP TABLE IF EXISTS businessAutoSuggest");
        onCreate(db);
    }
}
