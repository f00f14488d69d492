package com.galvanor.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The library's store ("com.galvanor.data.localicious.provider"): one table per path, named as the
 * v2 data objects' content URIs name them, with the columns their $Provider classes write and read.
 */
public class LocaliciousProvider extends WPSQLiteContentProvider
{
    public static final String AUTHORITY = "com.galvanor.data.localicious.provider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    private static final String[] TABLES = {
        "location (_id INTEGER PRIMARY KEY, business_key TEXT, key TEXT, name TEXT, latitude REAL, longitude REAL, label TEXT, location_type TEXT)",
        "businesscategory (_id INTEGER PRIMARY KEY, category_id TEXT, business_key TEXT, name TEXT, tagline TEXT)",
        "businesschain (_id INTEGER PRIMARY KEY, key TEXT, nearest_listing_distance REAL, name TEXT, pin_url TEXT, logo_url TEXT, count INTEGER, neighborhood_id TEXT, neighborhood_name TEXT, category_id TEXT, latitude REAL, longitude REAL, label TEXT)",
        "businesslisting (_id INTEGER PRIMARY KEY, business_key TEXT, name TEXT, city TEXT, distance REAL, is_premium INTEGER, search_id TEXT, average_rating REAL, review_count INTEGER, review_url TEXT)",
        "businessreview (_id INTEGER PRIMARY KEY, business_key TEXT, title TEXT, excerpt TEXT, rating INTEGER)",
        "splashscreengeodata (_id INTEGER PRIMARY KEY, name TEXT, latitude REAL, longitude REAL, label TEXT)",
        "locationservicedata (_id INTEGER PRIMARY KEY, provider TEXT, text TEXT, created_at REAL, event_package TEXT, event_provider TEXT, name TEXT, image_url TEXT)",
        "checkin (_id INTEGER PRIMARY KEY, created_at REAL, name TEXT, image_url TEXT)",
    };

    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        DatabaseHelper(Context context)
        {
            super(context, "wp_localicious.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            for (String table : TABLES)
            {
                db.execSQL("CREATE TABLE " + table);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        }
    }

    @Override
    public boolean onCreate()
    {
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    private static String table(Uri uri)
    {
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        Cursor c = dbHelper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri)
    {
        return "vnd.android.cursor.dir/" + AUTHORITY + "." + table(uri);
    }

    @Override
    protected Uri doInsert(Uri uri, ContentValues values)
    {
        long id = database.insert(table(uri), null, values);
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    protected int doUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        return database.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    protected int doDelete(Uri uri, String selection, String[] selectionArgs)
    {
        return database.delete(table(uri), selection, selectionArgs);
    }
}
