/*
 * Maps a WPReview to and from rows of the business review table. Only the business key, title,
 * excerpt and rating are stored; the other review fields are not persisted.
 */
package com.galvanor.service.v2.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.galvanor.util.WPLog;

public final class WPReview$Provider implements BaseColumns
{

	/**
	 * The lowercased path segment is "businessreview".
	 */
	public static final Uri contentUri = Uri.parse("content://com.galvanor.data.localicious.provider/" + "businessReview".toLowerCase());

	public static ContentValues toContentValues(WPReview value)
	{
		final ContentValues cv = new ContentValues();

		// many are optional, verify they exist before storing them.
		WPLog.debug("WPReview", "business Key = " + value.businessKey);
		// Null string fields are skipped, so their columns are left out of the values.
		if (value.businessKey != null)
		{
			cv.put("business_key", value.businessKey);
		}

		if (value.title != null)
		{
			cv.put("title", value.title);
		}

		if (value.textExcerpt != null)
		{
			cv.put("excerpt", value.textExcerpt);
		}

		// Rating is a primitive int, so it is always written, as 0 when unset.
		cv.put("rating", value.rating);

		return cv;
	}

	public static WPReview fromCursor(Cursor cursor)
	{
		final WPReview item = new WPReview();

		// columns (should) match incoming projection
		int idx = cursor.getColumnIndex("business_key");
		if (idx != -1)
		{
			item.businessKey = cursor.getString(idx);
		}

		idx = cursor.getColumnIndex("title");
		if (idx != -1)
		{
			item.title = cursor.getString(idx);
		}

		WPLog.debug("WPReview", "getting excerpt");
		idx = cursor.getColumnIndex("excerpt");
		if (idx != -1)
		{
			item.textExcerpt = cursor.getString(idx);
		}

		idx = cursor.getColumnIndex("rating");
		if (idx != -1)
		{
			item.rating = cursor.getInt(idx);
		}

		return item;
	}

}
