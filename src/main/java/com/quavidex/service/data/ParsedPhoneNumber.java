/*
 * Holds a phone number as an integer country code plus a national-number string, and converts it
 * to and from JSON under the keys country_code and national. Parceling goes through HiyaData's
 * JSON string.
 */
package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsedPhoneNumber extends HiyaData {

	public int countryCode;
	public String nationalNumber;
	
	/**
	 * Stores the number string as given, without formatting or checking it.
	 */
	public ParsedPhoneNumber(int countryCode, String number) {
		super();
		this.countryCode = countryCode;
		nationalNumber = number;
	}
	
	/**
	 * countryCode stays 0 here, unlike the default of 1 that fromJson uses.
	 */
	public ParsedPhoneNumber() {
		super();
	}

	public static final Parcelable.Creator<ParsedPhoneNumber> CREATOR = new Parcelable.Creator<ParsedPhoneNumber>() {

        @Override
        public ParsedPhoneNumber createFromParcel(Parcel in) {
            ParsedPhoneNumber result = null;
            try
            {
                result = new ParsedPhoneNumber(in);
            }
            catch (JSONException e)
            {
                Log.e("PARCELABLE", "error constructing from Parcel", e);
            }
            return result;
        }

        @Override
        public ParsedPhoneNumber[] newArray(int size) {        	
            return new ParsedPhoneNumber[size];
        }
    };

    public ParsedPhoneNumber(Parcel in) throws JSONException {
		super(in);
    }
    
	@Override
	public void fromJson(JSONObject json) {
		if (json != null) {
			// A missing country code defaults to 1, so {"national":"x"} parses to countryCode 1.
			countryCode = json.optInt("country_code", 1);
			// A missing national becomes null rather than an empty string, and toJson then leaves
			// it out.
			nationalNumber = json.optString("national", null);
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject result = new JSONObject();
		// Written in every case, so a number from the no-argument constructor writes country_code
		// 0 and reads back as 0, not 1.
		result.put("country_code", countryCode);
		if (nationalNumber != null) {
			result.put("national", nationalNumber);
		}
		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ParsedPhoneNumber)) {
			return false;
		}
		ParsedPhoneNumber that = (ParsedPhoneNumber) other;
		return (this.countryCode == that.countryCode
				&& TextUtils.equals(this.nationalNumber, that.nationalNumber));
	}
}
