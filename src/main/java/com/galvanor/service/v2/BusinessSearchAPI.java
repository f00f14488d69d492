package com.galvanor.service.v2;

import android.text.TextUtils;

import com.galvanor.util.WPLog;

import java.util.HashMap;

public class BusinessSearchAPI {

	/**
	 * Builds the checkin URL. The signature is added by the URL builder, so no need to include it.
	 * 
	 * @param listingId
	 * @param authToken
	 * @param lat
	 * @param lon
	 * @return the checkin request URL
	 */
	
	public static String createLocationCheckinUrl(String listingId, String authToken, Double lat, Double lon)
	{
		WPLog.log("BusinessSearchAPI","createLocationCheckinURL()");
		HashMap<String, String> args = new HashMap<String, String>(9);
				
		// Use the client id with each request
		String clientId = WPAPIVersion2.getInstance().getClientId();
		if (TextUtils.isEmpty(clientId)) {			
			throw new IllegalArgumentException("Client ID not set.");
		}		
		String deviceId = WPAPIVersion2.getInstance().getDeviceId();
		if (TextUtils.isEmpty(deviceId)) {
			throw new IllegalArgumentException("Device ID not set.");
		}
		// Required Items
		args.put("client_id", clientId);
		args.put("version","2.0");
		args.put("device_id",deviceId);
		args.put("nonce",Long.toString(System.currentTimeMillis()));	
		args.put("format", "json");
		
		// Required for checkin
		if (lat == null || lon == null || TextUtils.isEmpty(listingId) || TextUtils.isEmpty(authToken)) {
			throw new IllegalArgumentException("Latitude, longitude listing id and authToken required for checkin.");
		}
		args.put("id", listingId);
		args.put("authentication_token", authToken);
		args.put("lat", String.valueOf(lat));
		args.put("lon", String.valueOf(lon));
		// Build the query url
		return WPAPIVersion2.getInstance().buildUrl("location_services/checkin/", args);
		 
	} 

	/**
	 * Builds the business search URL for what to look for (a name or category) and where.
	 */
	public static String createBusinessSearchUrl(String what, String where)
	{
		HashMap<String, String> args = new HashMap<String, String>(8);
		args.put("client_id", WPAPIVersion2.getInstance().getClientId());
		args.put("version","2.0");
		args.put("device_id", WPAPIVersion2.getInstance().getDeviceId());
		args.put("nonce",Long.toString(System.currentTimeMillis()));
		args.put("format", "json");
		args.put("key", what);
		args.put("where", where);
		return WPAPIVersion2.getInstance().buildUrl("search/business/", args);
	}
}
