/*
 * Converts WPEventPackage to and from two columns; this class defines no URI or table name, only
 * the column names. toContentValues always writes both fields, and fromCursor reads whichever of
 * them the cursor has.
 */
package com.galvanor.service.v2.data;

import android.content.ContentValues;
import android.database.Cursor;

public final class WPEventPackage$Provider
{
    public static ContentValues toContentValues(final WPEventPackage object)
    {
        final ContentValues contentValues = new ContentValues();
        
        // Both columns are always put, so a null field is written as an explicit null instead of
        // being left out.
        contentValues.put(WPEventPackage$Provider.C_LISTING_ID, object.listingId);
        contentValues.put(WPEventPackage$Provider.C_PROVIDER, object.provider);
        
        return contentValues;
    }

    /**
     * Missing columns leave the matching field null; the cursor must already be positioned on a
     * row.
     */
    public static WPEventPackage fromCursor(final Cursor cursor)
    {
        WPEventPackage eventPackage = new WPEventPackage();
        
        // The listing id is read from the "event_package" column, which is the name C_LISTING_ID
        // holds.
        int column = cursor.getColumnIndex(WPEventPackage$Provider.C_LISTING_ID);
        
        if (column != -1)
        {
            eventPackage.listingId = cursor.getString(column);
        }
        
        column = cursor.getColumnIndex(WPEventPackage$Provider.C_PROVIDER);
        
        if (column != -1)
        {
            eventPackage.provider = cursor.getString(column);
        }
        
        return eventPackage;

    }
        
    // Columns
    public static final String C_LISTING_ID = "event_package";
    public static final String C_PROVIDER = "event_provider";

}
