package com.galvanor.service.v2;

import android.text.TextUtils;

import com.galvanor.util.WPLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * Helper for creating the signature for Version 2 of the API
 *  
 */
public class V2Security {

	/**
	 * Compute secret for a list of parameters.
	 * 
	 * @param params
	 * @return
	 * @throws NoSuchAlgorithmException
	 */
	public static String computeSignature(HashMap<String,String> params) throws NoSuchAlgorithmException {
		StringBuffer sb = new StringBuffer();
		WPAPIVersion2 myAPI = WPAPIVersion2.getInstance();
		
		if (TextUtils.isEmpty(myAPI.getSecret())) 
		{
			throw new IllegalArgumentException("Cannot create signature. No secret set.");
		}
		
		// Parameters are appended in alphabetical key order:
		// category_id, client_id, device_id, key, lat, location_id, lon, nonce, page, sort, version, where
		if (params.containsKey("category_id")) 
			sb.append("category_id=" + params.get("category_id"));
	
		if (params.containsKey("client_id")) 
			sb.append("client_id=" + params.get("client_id"));

		if (params.containsKey("device_id")) 
			sb.append("device_id=" + params.get("device_id"));
		
		if (params.containsKey("key")) 
			sb.append("key=" + params.get("key"));
		
		if (params.containsKey("lat")) 
			sb.append("lat=" + params.get("lat"));
	
		if (params.containsKey("location_id")) 
			sb.append("location_id=" + params.get("location_id"));
	
		if (params.containsKey("lon")) 
			sb.append("lon=" + params.get("lon"));
		
		if (params.containsKey("nonce")) 
			sb.append("nonce=" + params.get("nonce"));
	
		if (params.containsKey("page")) 
			sb.append("page=" + params.get("page"));
		
		if (params.containsKey("sort")) 
			sb.append("sort=" + params.get("sort"));
	
		if (params.containsKey("version")) 
			sb.append("version=" + params.get("version"));
	
		if (params.containsKey("where")) 
			sb.append("where=" + params.get("where"));
		
		// Logged before the secret is appended
		WPLog.log("V2Security","Message Digest:" + sb.toString());
		sb.append(myAPI.getSecret());

		// Here is how to convert to md5
		MessageDigest md5;
		md5 = MessageDigest.getInstance("MD5");
		md5.reset();
		md5.update(sb.toString().getBytes());
		byte[] messageDigest = md5.digest();
		StringBuffer hexString = new StringBuffer();
		for (int i=0; i<messageDigest.length; i++) {
			String token = Integer.toHexString(0xFF & messageDigest[i]);
			if (token.length() == 1) hexString.append('0');
			hexString.append(token);
		}
		WPLog.log("V2Security","Generated security digest:" + hexString.toString());
		return hexString.toString();
	}
	
}
