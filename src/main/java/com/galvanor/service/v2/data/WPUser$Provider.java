/*
 * Maps a WPUser to and from a database row; the base provider handles inherited columns, and only
 * name and image_url are handled here, so userName is neither read nor written.
 */
package com.galvanor.service.v2.data;

import android.content.ContentValues;
import android.database.Cursor;

public final class WPUser$Provider {

    public static WPUser fromCursor(Cursor row) {
        WPUser o = new WPUser(WPLocationServicesDataObject$Provider.fromCursor(row));

        // A column missing from the cursor gives -1, so the field keeps its default.
        int col = row.getColumnIndex("name");
        if (col != -1) o.name = row.getString(col);

        col = row.getColumnIndex("image_url");
        if (col != -1) o.imageUrl = row.getString(col);

        return o;
    }

    public static ContentValues toContentValues(WPUser obj) {
        ContentValues cv = WPLocationServicesDataObject$Provider.toContentValues(obj);
        cv.put("name", obj.name);
        cv.put("image_url", obj.imageUrl);
        return cv;
    }
}
