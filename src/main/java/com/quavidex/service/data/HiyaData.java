/*
 * Base for the data classes: subclasses supply fromJson and toJson, and the Parcelable support
 * writes toJson's text as a single string, then rebuilds the object by parsing that string back
 * through fromJson.
 */
package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HiyaData implements Parcelable {

	public abstract void fromJson(JSONObject json) throws JSONException;
	
	public abstract JSONObject toJson() throws JSONException;
	
	/**
	 * fromJson runs here, before the subclass's field initializers, so a subclass field given an
	 * initializer would overwrite the value just parsed.
	 */
	public HiyaData(Parcel in) throws JSONException {
		JSONObject json = new JSONObject(in.readString());
		fromJson(json);
	}
	
	public HiyaData() {
		super();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		try {
			out.writeString(toJson().toString());
		} catch (JSONException e) {
			Log.e("PARCELABLE", "error serializing JSON data", e);
			// Writing an empty object keeps a string in the parcel, so the reader's constructor
			// still finds something to parse.
			out.writeString(new JSONObject().toString());
		}
	}
	
	/**
	 * Null-safe equality: both null gives true, exactly one null gives false, and otherwise
	 * o1.equals(o2) decides.
	 */
	public static boolean objectsEqual(Object o1, Object o2) {
		if (o1 == null && o2 != null || o1 != null && o2 == null) {
			return false;
		}
		if ( o1 != null && o2 != null) {
			return o1.equals(o2);
		}
		return true;
	}
}
