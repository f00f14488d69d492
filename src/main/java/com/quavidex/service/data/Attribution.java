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
 * Who supplied a caller ID: the source's name, link and logo.
 */
public class Attribution extends HiyaData {

    public String attributionImageUrl;
    public String attributionUrl;
    public String attributionName;

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {
            attributionImageUrl = json.optString("attribution_image_url", null);
            attributionUrl = json.optString("attribution_url", null);
            attributionName = json.optString("attribution_name", null);
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (attributionImageUrl != null) json.put("attribution_image_url", attributionImageUrl);
        if (attributionUrl != null) json.put("attribution_url", attributionUrl);
        if (attributionName != null) json.put("attribution_name", attributionName);
        return json;
    }

    public Attribution() {
    }

    public Attribution(Parcel in) throws JSONException {
        super(in);
    }

    public static final Parcelable.Creator<Attribution> CREATOR = new Parcelable.Creator<Attribution>() {
        @Override
        public Attribution createFromParcel(Parcel in) {
            try {
                return new Attribution(in);
            } catch (JSONException e) {
                Log.e("PARCELABLE", "error constructing from Parcel", e);
                return null;
            }
        }

        @Override
        public Attribution[] newArray(int size) {
            return new Attribution[size];
        }
    };
}
