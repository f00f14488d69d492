/*
 * Holds a phone number and its type as strings, filled from the "phone_number" and "phone_type"
 * keys of a JSON object.
 */
package com.galvanor.service.v2.data;

import org.json.JSONObject;

public class WPPhone extends WPDataObject
{
	//The type of phone
	public String phoneType;

	//The phone number
	public String phoneNumber;

	public final void fromJson(JSONObject json)
	{
		if (json != null)
		{
			// Missing keys become empty strings through optString.
			phoneType = json.optString("phone_type");
			phoneNumber = json.optString("phone_number");
		}
	}

	@Override
	public String toString()
	{
		StringBuffer value = new StringBuffer();
		value.append("phone_type: " + phoneType + "\n");
		value.append("phone_number: " + phoneNumber + "\n");
		return value.toString();
	}
}
