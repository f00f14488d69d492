/*
 * Holds one directory listing (type, name, description, phone numbers, address, distance, rating,
 * photo and category strings, attribution) and converts it to and from JSON. fromJson fills each
 * field from its key and hands nested objects to their own fromJson, while toJson writes only
 * fields that are set, so a missing key, a null field or the unknown-distance value round-trips
 * unchanged. Parceling goes through HiyaData, which carries the toJson text and rebuilds the
 * listing with fromJson. equals compares every field, with lists compared element by element.
 */
package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Directory extends HiyaData {

	public ResponseType type;
	public String name;
	public String description;
	public List<ParsedPhoneNumber> phones;
	public Address address;
	/**
	 * Holds defaultDistance when no distance is known, and in that case toJson leaves the key out.
	 */
	public double distance;
	public Rating rating;
	public List<String> photos;
	public List<String> categories;
	public Attribution attribution;

	/**
	 * Starting with defaultDistance means a listing built in code without a distance writes no
	 * distance key.
	 */
	public Directory() {
		super();
		distance = defaultDistance;
	}

    /**
     * Returns null instead of throwing when the parceled JSON cannot be parsed, for example when a
     * phones entry is not an object, so code reading a parcel must handle a null listing.
     */
    public static final Parcelable.Creator<Directory> CREATOR = new Parcelable.Creator<Directory>() {

        @Override
        public Directory createFromParcel(Parcel in) {
            Directory result = null;
            try
            {
                result = new Directory(in);
            }
            catch (JSONException e)
            {
                Log.e("PARCELABLE", "error constructing from Parcel", e);
            }
            return result;
        }

        @Override
        public Directory[] newArray(int size) {        	
            return new Directory[size];
        }
    };

    /**
     * The fields are set by fromJson, which runs inside the HiyaData constructor on the parcel's
     * JSON string.
     */
    public Directory(Parcel in) throws JSONException {
		super(in);
    }
    
	@Override
	public void fromJson(JSONObject json) throws JSONException {
		// A null object leaves every field as it was, and a key missing from json also leaves its
		// field untouched, so a second call can replace fields but never clears them.
		if (json != null) {
			type = ResponseType.fromInt(json.optInt("type"));
			name = json.optString("name");
			description = json.optString("description");
			
			JSONArray jphones = json.optJSONArray("phones");
			if (jphones != null) {
				// getJSONObject throws if an element is not an object, which aborts the whole
				// parse with only the earlier fields filled.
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
			
			// A missing or non-numeric distance falls back to defaultDistance, e.g.
			// {"distance":"x"} gives -1.0.
			distance = json.optDouble("distance", defaultDistance);
			
			JSONObject jrating = json.optJSONObject("rating");
			if (jrating != null) {
				rating = new Rating();
				rating.fromJson(jrating);
			}
			
			JSONArray jphotos = json.optJSONArray("photos");
			if (jphotos != null) {
				photos = new ArrayList<String>(jphotos.length());
				for (int i = 0; i < jphotos.length(); i++) {
					// Each index adds exactly one entry, so the list length always matches the
					// array length.
					photos.add(jphotos.optString(i, null));
				}
			}
			
			JSONArray jcategories = json.optJSONArray("categories");
			if (jcategories != null) {
				categories = new ArrayList<String>(jcategories.length());
				for (int i = 0; i < jcategories.length(); i++) {
					categories.add(jcategories.optString(i, null));
				}
			}
			
			JSONObject jattribution = json.optJSONObject("attribution");
			if (jattribution != null) {
				attribution = new Attribution();
				attribution.fromJson(jattribution);
			}
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject result = new JSONObject();
		if (type != null) {
			// The type is written as its ordinal, and fromJson reads it back through
			// ResponseType.fromInt.
			result.put("type", type.ordinal());
		}
		if (name != null) {
			result.put("name", name);
		}
		if (description != null) {
			result.put("description", description);
		}
		if (phones != null) {
			JSONArray jphones = new JSONArray();
			for (ParsedPhoneNumber phone : phones) {
				jphones.put(phone.toJson());
			}
			result.put("phones", jphones);
		}
		if (address != null) {
			result.put("address", address.toJson());
		}
		// An unknown distance stays out of the output, so fromJson restores defaultDistance
		// instead of reading a stored -1.0.
		if (distance != defaultDistance) {
			result.put("distance", distance);
		}
		if (rating != null) {
			result.put("rating", rating.toJson());
		}
		if (attribution != null) {
			result.put("attribution", attribution.toJson());
		}
		if (photos != null) {
			JSONArray jphotos = new JSONArray();
			for (String photo : photos) {
				jphotos.put(photo);
			}
			result.put("photos", jphotos);
		}
		if (categories != null) {
			JSONArray jcategories = new JSONArray();
			for (String category : categories) {
				jcategories.put(category);
			}
			result.put("categories", jcategories);
		}
		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Directory)) {
			return false;
		}
		Directory that = (Directory) other;
		// Lists compare through List.equals, so order matters: the same phones in a different
		// order make two listings unequal.
		return (type == that.type
				&& TextUtils.equals(name, that.name)
				&& TextUtils.equals(description, that.description)
				&& objectsEqual(phones, that.phones)
				&& objectsEqual(address, that.address)
				&& distance == that.distance
				&& objectsEqual(rating, that.rating)
				&& objectsEqual(photos, that.photos)
				&& objectsEqual(categories, that.categories)
				&& objectsEqual(attribution, that.attribution));
	}

	/**
	 * fromJson, toJson and the no-argument constructor all read this field, so changing it at
	 * runtime changes which distance counts as unknown.
	 */
	public static double defaultDistance = -1.0;
}
