/*
 * Holds a named coordinate for the splash screen, parsed from the JSON keys "lat", "lon" and
 * "name". It queues itself as an insert into a batch of provider operations.
 */
package com.galvanor.service.v2.data;

import com.galvanor.data.WPProviderOperationsBatch;

import org.json.JSONObject;

public class WPSplashScreenLocation extends WPDataObject
{
	public double    latitude = 0;
	public double    longitude = 0;
	public String    name = "";

	public final void fromJson (JSONObject json)
	{
		if (json != null)
		{
			// A missing coordinate key yields NaN, which the provider then omits from the stored
			// row.
			latitude = json.optDouble("lat");
			longitude = json.optDouble("lon");
			name = json.optString("name");
		}
	}

	@Override
	public String toString()
	{
		StringBuffer ret = new StringBuffer();
		ret.append("lat: " + Double.toString(latitude) + "\n");
		ret.append("lon: " + Double.toString(longitude) + "\n");
		ret.append("name: " + name + "\n");
		return ret.toString();
	}

	/**
	* Insert the WPSplashScreenLocation object in the provided batch of database operations.
	* 
	*/
	@Override
	public final void writeTo(WPProviderOperationsBatch batch)
	{
		insert(WPSplashScreenLocation$Provider.contentUri, WPSplashScreenLocation$Provider.toContentValues(this), batch);
	}
}
