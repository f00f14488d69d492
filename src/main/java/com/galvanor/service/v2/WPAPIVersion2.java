package com.galvanor.service.v2;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * Helper for creating URLs for Version 2 of the API
 * 
 */
public class WPAPIVersion2 {
	
	// Holds the singleton
	private static WPAPIVersion2 instance; 
	/**
	 * Base URL prepended to every request URL
	 */
	private String baseUrl;
	
	private String clientId;	
	
	private String secret;
	
	/**
	 * Whether request URLs are signed with the secret
	 */
	private boolean signRequests = true;
	
	private String deviceId;
	
	/**
	 * App version appended to request URLs
	 */
	private String appVersion;

	
	private WPAPIVersion2() {
		
    }
	
	/**
	 * Return the API singleton.
	 * @return
	 */
	public static WPAPIVersion2 getInstance() {
		if (instance == null)
			instance = new WPAPIVersion2();
		return instance;
	}

	/**
	 * Build the url, including the proper security, given the
	 * basic set of parameters.
	 * 
	 * @param endpoint
	 * @param params
	 * @return
	 */
	public final String buildUrl(String endpoint, HashMap<String, String> params) {
		StringBuffer sb = new StringBuffer();
		
		if (TextUtils.isEmpty(this.baseUrl)) 
		{
			throw new IllegalArgumentException("Base URL not set.");
		}
		sb.append(this.baseUrl);
		sb.append(endpoint);		
		sb.append("?");
		// Append each parameter, URL-encoded
        try {
        for (String key: params.keySet()) {
        	sb.append(key);
            sb.append("=");
        	sb.append(URLEncoder.encode(params.get(key),"UTF-8"));
        	sb.append("&");
        }
        } catch (UnsupportedEncodingException e) {
        	throw new IllegalArgumentException(e.toString());
        }
        if (this.signRequests) {
	        sb.append("secret=");
	        try {
	        	sb.append(V2Security.computeSignature(params));
	        } catch (NoSuchAlgorithmException nse) {
	        	throw new IllegalArgumentException(nse.toString());
	        }
        } else {
        	sb.deleteCharAt(sb.length() -1);
        }
        if (this.appVersion != null) {
        	sb.append("&app_ver=" + appVersion);
        }
        return sb.toString();
	}	

	/**
	 * Takes the base URL, client id, secret and device id from the search settings.
	 */
	public final void configure(com.galvanor.service.SearchConfig config) {
		this.baseUrl = config.baseUrl;
		this.clientId = config.clientId;
		this.secret = config.secret;
		this.deviceId = config.deviceId;
	}

	public final String getClientId() {
		return clientId;
	}

	public final String getSecret() {
		return secret;
	}
	
	public final String getDeviceId() {
		return deviceId;
	}	
}
