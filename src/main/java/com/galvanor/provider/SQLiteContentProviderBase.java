package com.galvanor.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

/**
 * Base of the library's SQLite providers: insert, update and delete run the subclass's doInsert,
 * doUpdate and doDelete, then notifyChanged tells the URI's observers.
 */
public abstract class SQLiteContentProviderBase extends ContentProvider {

    public abstract Uri doInsert(Uri uri, ContentValues values);

    public abstract int doUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    public abstract int doDelete(Uri uri, String selection, String[] selectionArgs);

    protected void notifyChanged(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result = doInsert(uri, values);
        notifyChanged(uri);
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = doUpdate(uri, values, selection, selectionArgs);
        notifyChanged(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = doDelete(uri, selection, selectionArgs);
        notifyChanged(uri);
        return count;
    }
}
