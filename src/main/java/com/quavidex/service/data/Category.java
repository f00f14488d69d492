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
 * A report or reputation category: its code, name and description.
 */
public class Category extends HiyaData {

    public int id;
    public String name;
    public String description;

    public Category(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    @Override
    public void fromJson(JSONObject json) {
        if (json != null) {
            id = json.optInt("id");
            name = json.optString("name", null);
            description = json.optString("description", null);
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        if (name != null) json.put("name", name);
        if (description != null) json.put("description", description);
        return json;
    }

    public Category() {
    }

    public Category(Parcel in) throws JSONException {
        super(in);
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            try {
                return new Category(in);
            } catch (JSONException e) {
                Log.e("PARCELABLE", "error constructing from Parcel", e);
                return null;
            }
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
