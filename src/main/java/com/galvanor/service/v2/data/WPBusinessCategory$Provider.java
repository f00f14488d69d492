/*
 * Maps WPBusinessCategory objects to and from rows of the businessCategory table behind the
 * provider URI. toContentValues copies only non-null fields, so a null field is left out of the
 * insert instead of being written as null. fromCursor fills a fresh object from whichever of the
 * four columns the cursor actually contains. Both directions share the column constants at the
 * bottom, so renaming one changes the insert and the read together.
 */
package com.galvanor.service.v2.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

public final class WPBusinessCategory$Provider implements BaseColumns
{
    /**
     * TABLE_NAME is a compile-time constant, so it is usable here even though it is declared
     * further down; the path segment is its lowercase form, "businesscategory".
     */
    public static final Uri contentUri =
        Uri.parse("content://" + "com.galvanor.data.localicious" + ".provider/" + WPBusinessCategory$Provider.TABLE_NAME.toLowerCase());

    public static ContentValues toContentValues(final WPBusinessCategory object)
    {
        final ContentValues contentValues = new ContentValues();
        
        if (object.categoryId != null)
        {
            contentValues.put(WPBusinessCategory$Provider.C_CATEGORY_ID, object.categoryId);
        }
        
        if (object.businessKey != null)
        {
            contentValues.put(WPBusinessCategory$Provider.C_BUSINESS_KEY, object.businessKey);
        }
        
        if (object.name != null)
        {
            contentValues.put(WPBusinessCategory$Provider.C_CATEGORY_NAME, object.name);
        }
        
        if (object.tagline != null)
        {
            contentValues.put(WPBusinessCategory$Provider.C_TAGLINE, object.tagline);
        }
        
        return contentValues;
    }

    /**
     * getColumnIndex returns -1 for a column the cursor's projection lacks, so each field stays
     * null unless its column was selected; the cursor must already be positioned on a row.
     */
    public static WPBusinessCategory fromCursor(final Cursor cursor)
    {
        // Business categories
        WPBusinessCategory business = new WPBusinessCategory();
        
        int column = cursor.getColumnIndex(WPBusinessCategory$Provider.C_CATEGORY_ID);

        if (column != -1)
        {    
            business.categoryId = cursor.getString(column);
        }
       
        column = cursor.getColumnIndex(WPBusinessCategory$Provider.C_BUSINESS_KEY);
        
        if (column != -1)
        {
            business.businessKey = cursor.getString(column);
        }
        
        column = cursor.getColumnIndex(WPBusinessCategory$Provider.C_CATEGORY_NAME);
        
        if (column != -1)
        {    
            business.name = cursor.getString(column);
        }

        column = cursor.getColumnIndex(WPBusinessCategory$Provider.C_TAGLINE);
        
        if (column != -1)
        {
            business.tagline = cursor.getString(column);
        }
        
        return business;

    }
        
    // Columns
    public static final String TABLE_NAME = "businessCategory";
    public static final String C_CATEGORY_ID = "category_id";
    public static final String C_BUSINESS_KEY = "business_key";
    public static final String C_CATEGORY_NAME = "name";
    public static final String C_TAGLINE = "tagline";
}
