/*
 * Builds the content provider values for a splash screen location.
 */
package com.galvanor.service.v2.data;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.BaseColumns;

public final class WPSplashScreenLocation$Provider implements BaseColumns {
		
		public static final Uri contentUri = Uri.parse(
				"content://com.galvanor.data.localicious.provider/" 
						+ "splashScreenGeodata".toLowerCase());
		
		public static ContentValues toContentValues (WPSplashScreenLocation wpSplashScreenLocation)
		{
			final ContentValues cv = new ContentValues();

			// A coordinate that is NaN is left out rather than stored. optDouble returns NaN for a
			// missing "lat" or "lon" key.
			if (!Double.isNaN(wpSplashScreenLocation.latitude))
				cv.put("latitude", wpSplashScreenLocation.latitude);

			if (!Double.isNaN(wpSplashScreenLocation.longitude))
				cv.put("longitude", wpSplashScreenLocation.longitude);


			// A null name is skipped. fromJson's optString always leaves the name non-null.
			if (wpSplashScreenLocation.name != null)
				cv.put("name", wpSplashScreenLocation.name);

			return cv;
		}
}
