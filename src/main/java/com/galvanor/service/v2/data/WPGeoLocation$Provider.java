/*
 * Maps a WPGeoLocation to and from the "latitude" and "longitude" columns of a content provider
 * row. The label and the geohash are not stored.
 */
package com.galvanor.service.v2.data;

import android.content.ContentValues;
import android.database.Cursor;

public final class WPGeoLocation$Provider
{
	
	public static ContentValues toContentValues(WPGeoLocation location)
	{
		final ContentValues cv = new ContentValues();
		cv.put("latitude", location.latitude);
		cv.put("longitude", location.longitude);
		return cv;
	}
	
	public static WPGeoLocation fromCursor(Cursor cursor)
	{
		final int latIdx = cursor.getColumnIndex("latitude");
		final int lonIdx = cursor.getColumnIndex("longitude");
		
		// Both columns must be in the projection and non-null. Otherwise the method returns null
		// rather than a location at 0,0.
		final boolean hasCoord = (
				latIdx != -1 && !cursor.isNull(latIdx)
						&& lonIdx != -1 && !cursor.isNull(lonIdx));
		
		WPGeoLocation retVal = null;
		if (hasCoord)
		{
			retVal = new WPGeoLocation(cursor.getDouble(latIdx),
					cursor.getDouble(lonIdx));
		}
		return retVal;
	}
}
