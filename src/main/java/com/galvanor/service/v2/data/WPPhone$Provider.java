/*
 * Packs a phone into one "number;type" string and back. For example, "555-0100;mobile" yields
 * number "555-0100" and type "mobile".
 */
package com.galvanor.service.v2.data;

import android.text.TextUtils;

public final class WPPhone$Provider
{
	public static String toStorageString(WPPhone value)
	{
		return ((value == null) ? null : value.phoneNumber + ";" + value.phoneType);
	}

	public static WPPhone fromStorageString(String value)
	{
		WPPhone retVal = null;

		if (!TextUtils.isEmpty(value))
		{
			String[] strings = value.split(";");
			// Any string that does not split into exactly two parts gives null.
			if ((strings != null) && (strings.length == 2))
			{
				retVal = new WPPhone();
				retVal.phoneNumber = strings[0];
				retVal.phoneType = strings[1];
			}
		}

		return retVal;
	}
}
