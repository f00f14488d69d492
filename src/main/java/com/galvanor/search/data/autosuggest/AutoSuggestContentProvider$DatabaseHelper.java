package com.galvanor.search.data.autosuggest;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper for "wpAutoSuggest.db" at version 2. onCreate creates no tables.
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
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // drop the old database file entirely
        context.deleteDatabase(DATABASE_NAME);
        // Reruns creation, which does nothing here.
        onCreate(db);
    }
}
