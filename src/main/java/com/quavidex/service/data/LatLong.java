/*
 * Holds a latitude/longitude pair in which -1000.0 marks a coordinate as unset, and converts it to
 * and from JSON, leaving unset coordinates out. Parceling goes through HiyaData's JSON string.
 */
package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class LatLong extends HiyaData {

    public static final Parcelable.Creator<LatLong> CREATOR = new Parcelable.Creator<LatLong>() {

        @Override
        public LatLong createFromParcel(Parcel in) {
            LatLong result = null;
            try
            {
            	result = new LatLong(in);
            }
            catch (JSONException e)
            {
                Log.e("PARCELABLE", "error constructing from Parcel", e);
            }
            return result;
        }

        @Override
        public LatLong[] newArray(int size) {        	
            return new LatLong[size];
        }
    };
	
    /**
     * As a final field with a constant initializer, this is a compile-time constant, so its value
     * is already there when fromJson runs inside the superclass constructor.
     */
    private final double invalidValue = -1000.0;
	public double latitude;
	public double longitude;

	/**
	 * Both coordinates start unset, so toJson on a fresh instance gives an empty object.
	 */
	public LatLong() {
		super();
		latitude = invalidValue;
		longitude = invalidValue;
	}
	
	public LatLong(double lat, double lng) {
		super();
		latitude = lat;
		longitude = lng;
	}
	
    public LatLong(Parcel in) throws JSONException {
		super(in);
    }
    
	@Override
	public void fromJson(JSONObject json) {
		if (json != null) {
			// A missing key yields invalidValue here, so the coordinate stays unset.
			latitude = json.optDouble("latitude", invalidValue);
			longitude = json.optDouble("longitude", invalidValue);
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject result = new JSONObject();
		// Each coordinate is checked on its own, so a pair with only latitude set writes only
		// latitude.
		if (latitude != invalidValue) {
			result.put("latitude", latitude);
		}
		if (longitude != invalidValue) {
			result.put("longitude", longitude);
		}
		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof LatLong)) {
			return false;
		}
		LatLong that = (LatLong) other;
		// Exact double comparison, so two unset coordinates are equal because both hold -1000.0.
		return (this.latitude == that.latitude
				&& this.longitude == that.longitude);
	}
}
