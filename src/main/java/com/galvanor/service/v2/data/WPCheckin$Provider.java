package com.galvanor.service.v2.data;

import android.content.ContentValues;
import android.net.Uri;

public final class WPCheckin$Provider
{
    public static final Uri contentUri = Uri.parse("content://com.galvanor.data.localicious.provider/checkin");

    public static ContentValues toContentValues(WPCheckin value)
    {
        final ContentValues cv = new ContentValues();
        cv.put("created_at", value.createdAt);
        if (value.user != null)
        {
            cv.putAll(WPUser$Provider.toContentValues(value.user));
        }
        return cv;
    }
}
