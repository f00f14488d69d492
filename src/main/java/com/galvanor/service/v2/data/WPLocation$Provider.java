package com.galvanor.service.v2.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Column mapping for the location table behind contentUri.
 */
public final class WPLocation$Provider implements BaseColumns
{
	public static final Uri contentUri = Uri.parse(
			"content://com.galvanor.data.localicious.provider/location");
	
	/**
	 * Build the <code>ContentValues</code> stored for a location.
	 * 
	 * @param location The location to store.
	 * @return The values to write.
	 */
	public static ContentValues toContentValues(WPLocation location)
	{
		// Null fields are left out entirely, so the insert falls back to the table's defaults
		// instead of writing NULL.
		final ContentValues cv = new ContentValues();
		
		// we don't write to all columns
		if (location.businessKey != null)
			cv.put("business_key", location.businessKey);
		
		// The service id is stored under the column "key".
		if (location.id != null)
			cv.put("key", location.id);
		
		if (location.name != null)
			cv.put("name", location.name);
		
		// merge geolocation contentvalues if present
		if (location.geoLocation != null) {
			// Adds "latitude" and "longitude". The geolocation label is not stored.
			cv.putAll(WPGeoLocation$Provider.toContentValues(location.geoLocation));
		}
				
		return cv;
	}
	
	/**
	 * This will construct a <code>WPLocation</code>
	 * object from the Cursor's current position.
	 * 
	 * Only the stored columns (business key, key, name and coordinates) are read.
	 * 
	 * @param cursor The cursor to read from.
	 * @return
	 */
	public static WPLocation fromCursor(Cursor cursor)
	{
		// Only business_key, key, name and the coordinates are restored. city, state, zip,
		// country, locale and locationType stay null.
		final WPLocation item = new WPLocation();
		
		// columns (should) match incoming projection
		int idx = cursor.getColumnIndex("business_key");
		if (idx != -1)
			item.businessKey = cursor.getString(idx);
		
		idx = cursor.getColumnIndex("key");
		if (idx != -1)
			item.id = cursor.getString(idx);
		
		idx = cursor.getColumnIndex("name");
		if (idx != -1)
			item.name = cursor.getString(idx);
		
		// Null unless both coordinate columns are present and non-null.
		item.geoLocation = WPGeoLocation$Provider.fromCursor(cursor);
		
		return item;
	}
}
