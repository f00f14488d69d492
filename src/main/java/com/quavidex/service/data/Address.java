package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A postal address with its point.
 */
public class Address extends HiyaData {

    public String streetAddress;
    public String city;
    public String state;
    public String postalCode;
    public String country;
    public LatLong latLong;

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {
            streetAddress = json.optString("street_address", null);
            city = json.optString("city", null);
            state = json.optString("state", null);
            postalCode = json.optString("postal_code", null);
            country = json.optString("country", null);
            JSONObject jlatLong = json.optJSONObject("lat_long");
            if (jlatLong != null) {
                latLong = new LatLong();
                latLong.fromJson(jlatLong);
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (streetAddress != null) json.put("street_address", streetAddress);
        if (city != null) json.put("city", city);
        if (state != null) json.put("state", state);
        if (postalCode != null) json.put("postal_code", postalCode);
        if (country != null) json.put("country", country);
        if (latLong != null) json.put("lat_long", latLong.toJson());
        return json;
    }

    public Address() {
    }

    public Address(Parcel in) throws JSONException {
        super(in);
    }

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            try {
                return new Address(in);
            } catch (JSONException e) {
                Log.e("PARCELABLE", "error constructing from Parcel", e);
                return null;
            }
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
