/*
 * Maps a WPLocationServicesDataObject to and from content provider rows, storing only the provider
 * name. providerId and extra are neither written nor read.
 */
package com.galvanor.service.v2.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

public class WPLocationServicesDataObject$Provider implements
		BaseColumns
{

	/**
	 * The path segment is lowercased, giving "locationservicedata".
	 */
	public static final Uri contentUri = Uri.parse(
			"content://com.galvanor.data.localicious.provider/"
					+ "locationServiceData".toLowerCase());

	protected static ContentValues toContentValues(
			WPLocationServicesDataObject wpLocationServicesDataObject)
	{
		final ContentValues cv = new ContentValues();

		cv.put("provider", wpLocationServicesDataObject.provider);

		return cv;
	}

	protected static WPLocationServicesDataObject fromCursor(Cursor cursor)
	{
		final WPLocationServicesDataObject returnDataObject = new WPLocationServicesDataObject();

		// The provider field stays null when the column is not in the projection.
		int idx = cursor.getColumnIndex("provider");
		if (idx != -1)
			returnDataObject.provider = cursor.getString(idx);

		return returnDataObject;
	}
}
