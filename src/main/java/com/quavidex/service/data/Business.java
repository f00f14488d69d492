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
 * A business a caller ID names: its id, name, numbers, address, links, rating, photos and
 * categories.
 */
public class Business extends EntityBase {

    public String businessId;
    public String businessName;
    public List<ParsedPhoneNumber> phones;
    public Address address;
    public List<String> urls;
    public Rating rating;
    public List<String> photos;
    public List<String> categories;

    public Business(String businessId, String businessName, List<ParsedPhoneNumber> phones, Address address) {
        this.businessId = businessId;
        this.businessName = businessName;
        this.phones = phones;
        this.address = address;
    }

    public Business() {
    }

    public Business(Parcel in) throws JSONException {
        super(in);
    }

    private static List<String> strings(JSONArray array) throws JSONException {
        if (array == null) return null;
        List<String> list = new ArrayList<String>(array.length());
        for (int i = 0; i < array.length(); i++) list.add(array.getString(i));
        return list;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        if (json != null) {
            businessId = json.optString("business_id", null);
            businessName = json.optString("business_name", null);
            JSONArray jphones = json.optJSONArray("phones");
            if (jphones != null) {
                phones = new ArrayList<ParsedPhoneNumber>(jphones.length());
                for (int i = 0; i < jphones.length(); i++) {
                    ParsedPhoneNumber phone = new ParsedPhoneNumber();
                    phone.fromJson(jphones.getJSONObject(i));
                    phones.add(phone);
                }
            }
            JSONObject jaddress = json.optJSONObject("address");
            if (jaddress != null) {
                address = new Address();
                address.fromJson(jaddress);
            }
            urls = strings(json.optJSONArray("urls"));
            JSONObject jrating = json.optJSONObject("rating");
            if (jrating != null) {
                rating = new Rating();
                rating.fromJson(jrating);
            }
            photos = strings(json.optJSONArray("photos"));
            categories = strings(json.optJSONArray("categories"));
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (businessId != null) json.put("business_id", businessId);
        if (businessName != null) json.put("business_name", businessName);
        if (phones != null) {
            JSONArray jphones = new JSONArray();
            for (ParsedPhoneNumber phone : phones) jphones.put(phone.toJson());
            json.put("phones", jphones);
        }
        if (address != null) json.put("address", address.toJson());
        if (urls != null) json.put("urls", new JSONArray(urls));
        if (rating != null) json.put("rating", rating.toJson());
        if (photos != null) json.put("photos", new JSONArray(photos));
        if (categories != null) json.put("categories", new JSONArray(categories));
        return json;
    }

    public static final Parcelable.Creator<Business> CREATOR = new Parcelable.Creator<Business>() {
        @Override
        public Business createFromParcel(Parcel in) {
            try {
                return new Business(in);
            } catch (JSONException e) {
                Log.e("PARCELABLE", "error constructing from Parcel", e);
                return null;
            }
        }

        @Override
        public Business[] newArray(int size) {
            return new Business[size];
        }
    };
}
