/*
 * Serves auto-suggest rows from a local SQLite database through Android content URIs registered
 * under an authority read from preferences. onCreate must run first: it builds the database helper
 * and registers three URI paths in the shared matcher. Each later call maps its URI through that
 * matcher to the location table or the business table. query reads, insert and delete write, and
 * update changes nothing. Failures inside query, insert and delete are logged and swallowed, so
 * callers get a null cursor, the unchanged URI or a count of 0 instead of an exception.
 */
package com.galvanor.search.data.autosuggest;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.galvanor.provider.SQLiteContentProviderBase;
import com.galvanor.util.LibPreferenceUtil;
import com.galvanor.util.WPLog;

/**
 * Besides the usual ContentProvider methods, it overrides the doInsert, doUpdate, doDelete and
 * notifyChanged hooks declared by SQLiteContentProviderBase.
 */
public class AutoSuggestContentProvider extends SQLiteContentProviderBase {

    /**
     * Set in onCreate; every query, insert and delete opens the database through it.
     */
    private AutoSuggestContentProvider$DatabaseHelper dbHelper;
    /**
     * Null until onCreate runs; it is both the matcher's authority and the root of the
     * notification URI set on query cursors.
     */
    private String authority;

    /**
     * Static, so one matcher is shared by every instance; a URI outside the registered paths
     * yields NO_MATCH and reaches each switch's default branch.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int LOCATION = 1;
    private static final int NEAREST_NEIGHBORHOOD_LOCATION = 2;
    private static final int BUSINESS = 3;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        dbHelper = new AutoSuggestContentProvider$DatabaseHelper(context);

        // we do the addURI calls here because we need access to the context
        if(this.authority == null) {
            this.authority = LibPreferenceUtil.getInstance(context).getAuthority();

            WPLog.info("AutoSuggestContentProvider", "Adding uris for authority:" + this.authority);

            uriMatcher.addURI(this.authority, "locationautosuggest", LOCATION);
            // UriMatcher compares whole path segments, so
            // "locationautosuggest/nearest_neighborhood" matches code 2, while plain
            // "locationautosuggest" matches code 1.
            uriMatcher.addURI(this.authority, "locationautosuggest/nearest_neighborhood",
                    NEAREST_NEIGHBORHOOD_LOCATION);
            uriMatcher.addURI(this.authority, "businessautosuggest", BUSINESS);
        }

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        WPLog.info("AutoSuggestContentProvider", "Provider:" + this.authority);
        WPLog.info("AutoSuggestContentProvider", "Suggestion uri:" + uri.toString());

        switch (uriMatcher.match(uri)) {
            case LOCATION:
                qb.setTables("locationAutoSuggest");
                break;
            case NEAREST_NEIGHBORHOOD_LOCATION:
                // Precondition: the caller supplies at least two selection arguments, the latitude
                // and longitude. They go to the query unchanged, so the caller's selection must
                // reference them.
                if(selectionArgs.length < 2) {
                    throw new IllegalArgumentException(
                    "When making a nearest neighborhood query you must specify the lat and long as selection arguments");
                }
                qb.setTables("locationAutoSuggest");
                break;
            case BUSINESS:
                qb.setTables("businessAutoSuggest");
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // The first open may create or upgrade the tables through the helper's onCreate and
        // onUpgrade.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor c = null;
        try {
            // Built only for the debug log; it takes the same arguments as the real query, so the
            // logged SQL matches what runs.
            final String query = qb.buildQuery(projection, selection,
                    selectionArgs, null, null, sortOrder, null);
            WPLog.debug("AutoSuggestContentProvider", query);

            // No groupBy, having or limit; the rows come back in the caller's sortOrder.
            c = qb.query(db, projection, selection, selectionArgs,
                            null, null, sortOrder, null);

            // The cursor watches the bare authority root rather than the table URI, so cursors
            // from both tables share one notification URI.
            if(this.getContext() != null) {
                Uri nUri = Uri.parse("content://" + this.authority);
                c.setNotificationUri(this.getContext().getContentResolver(), nUri);
            }
        } catch (Exception ex) {
            // When the query throws, c stays null, so the caller receives a null cursor instead of
            // an exception.
            WPLog.error("AutoSuggestContentProvider", ex.toString());
            ex.printStackTrace();
        }
        return c;
    }

    /**
     * Overriding the base hook with a no-op means inserts and deletes here never notify the
     * cursors registered in query.
     */
    @Override
    protected final void notifyChanged(Uri uri) {
        // no change notifications are sent

        return;
    }

    @Override
    public final int doUpdate(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        // Every URI reports 0 rows updated; rows change only through doInsert and doDelete.
        return 0;
    }

    @Override
    public final Uri doInsert(Uri uri, ContentValues values) {
        // Stays 0 for the nearest-neighborhood URI, where nothing is inserted;
        // SQLiteDatabase.insert itself returns -1 when the row can't be written.
        long rowID = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            switch (uriMatcher.match(uri)) {
                case LOCATION:
                    // The keys in values must be column names of the target table.
                    rowID = db.insert("locationAutoSuggest", null, values);
                    break;
                case NEAREST_NEIGHBORHOOD_LOCATION:
                    // nothing is inserted for a nearest_neighborhood uri
                    break;
                case BUSINESS:
                    rowID = db.insert("businessAutoSuggest", null, values);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }

            WPLog.debug("AutoSuggestContentProvider", "Insert succeed: " + uri.toString() +
                    " Values: " + values.toString() + " Row: " + Long.toString(rowID));

        } catch (Exception ex) {
            WPLog.error("AutoSuggestContentProvider",
                    "Insert failed: " + ex.toString());
            ex.printStackTrace();
        }

        // The incoming URI is returned as is, not a row URI, so the caller can't learn the new row
        // id or whether the insert failed.
        return uri;
    }


    @Override
    public final int doDelete(Uri uri
            , String selection
            , String[] selectionArgs) {
        // Stays 0 when the delete throws or the URI is the nearest-neighborhood path.
        int count = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            switch (uriMatcher.match(uri)) {
                case LOCATION:
                    // With a null selection, SQLiteDatabase.delete removes every row of the table.
                    count = db.delete(
                            "locationAutoSuggest",
                            selection,
                            selectionArgs);
                    break;
                case NEAREST_NEIGHBORHOOD_LOCATION:
                    // nothing is removed for a nearest_neighborhood uri
                    count = 0;
                    break;
                case BUSINESS:
                    count = db.delete(
                            "businessAutoSuggest",
                            selection,
                            selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }

            WPLog.debug("AutoSuggestContentProvider", "Delete succeed: " + uri.toString() +
                    " Selection: " + selection + " selectionArgs: " + selectionArgs[0].toString() +
                    " Row removed: " + Integer.toString(count));

        } catch (Exception ex) {
            WPLog.error("AutoSuggestContentProvider",
                    "Delete failed: " + ex.toString());
            ex.printStackTrace();
        }

        return count;
    }

    /**
     * Both location codes share one directory MIME type, since both read the same table; an
     * unknown URI throws instead of returning null.
     */
    @Override
    public String getType(Uri uri) {
        String category;
        switch (uriMatcher.match(uri))
        {
            case LOCATION:
            case NEAREST_NEIGHBORHOOD_LOCATION:
                category = "vnd.android.cursor.dir/com.galvanor.locationautosuggest";
                break;
            case BUSINESS:
                category = "vnd.android.cursor.dir/com.galvanor.businessautosuggest";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return category;
    }

}
