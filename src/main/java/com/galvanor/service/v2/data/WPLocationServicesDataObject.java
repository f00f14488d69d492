/*
 * Holds a provider name and that provider's id for some data, filled from JSON or copied from
 * another instance.
 */
package com.galvanor.service.v2.data;

import org.json.JSONObject;

public class WPLocationServicesDataObject extends WPDataObject
{

	//The name of the provider
	public String provider;
	//The provider's id for this data
	public String providerId;
	public String extra;

	public void fromJson(JSONObject json)
	{
		if (json != null)
		{
			// optString gives an empty string for a missing key, so both fields end up non-null.
			provider = json.optString("provider");
			providerId = json.optString("provider_id");
		}
	}

	public WPLocationServicesDataObject()
	{
	}

	/**
	 * Copies provider and providerId only; extra is not copied.
	 */
	public WPLocationServicesDataObject(WPLocationServicesDataObject serviceData)
	{
		this.provider = serviceData.provider;
		this.providerId = serviceData.providerId;
	}

	public String toString()
	{
		StringBuffer value = new StringBuffer();
		value.append("provider: " + provider + "\n");
		value.append("providerId: " + providerId + "\n");
		return value.toString();
	}
}
