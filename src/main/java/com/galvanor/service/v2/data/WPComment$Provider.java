/*
 * Maps WPComment to and from one flat row: the base location-services columns, then text and
 * creation time, then the user's columns merged into the same row. fromCursor2 reverses this from
 * a single cursor row, reading the base part first and wrapping it in a WPComment.
 */
package com.galvanor.service.v2.data;

import android.content.ContentValues;
import android.database.Cursor;

public final class WPComment$Provider extends WPLocationServicesDataObject$Provider
{
    public static ContentValues toContentValues(final WPComment object)
    {
        final ContentValues contentValues = WPLocationServicesDataObject$Provider.toContentValues(object);
        
        // Unlike the category provider, text and created_at are put unconditionally, so they are
        // present in every insert even when null or NaN.
        contentValues.put(WPComment$Provider.C_TEXT, object.text);

        contentValues.put(WPComment$Provider.C_CREATED_AT, object.createdAt);
        
        contentValues.putAll(WPUser$Provider.toContentValues(object.user));
        
        return contentValues;
    }

    public static WPComment fromCursor2(final Cursor cursor)
    {
        WPComment comment = new WPComment(WPLocationServicesDataObject$Provider.fromCursor(cursor));
        
        int column = cursor.getColumnIndex(WPComment$Provider.C_TEXT);
        
        if (column != -1)
        {
            comment.text = cursor.getString(column);
        }
        
        column = cursor.getColumnIndex(WPComment$Provider.C_CREATED_AT);
        
        if (column != -1)
        {
            comment.createdAt = cursor.getDouble(column);
        }
        
        // The user is read from the same cursor row that supplied the comment's own columns.
        comment.user = WPUser$Provider.fromCursor(cursor);
        
        return comment;
    }

    // Columns
    public static final String C_TEXT = "text";
    public static final String C_CREATED_AT = "created_at";
}
