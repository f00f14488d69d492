/*
 * Wraps a page of directory results: a total count plus a list of Directory objects, each parsed
 * and written by its own fromJson and toJson. Parceling goes through HiyaData's JSON string.
 */
package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectoryResponse extends HiyaData {

	public List<Directory> results;
	/**
	 * toJson always writes this count, so an unset count is written as 0.
	 */
	public int totalResultCount;

    /**
     * A parceled JSON without total_result_count makes fromJson throw, and this creator then
     * returns null.
     */
    public static final Parcelable.Creator<DirectoryResponse> CREATOR = new Parcelable.Creator<DirectoryResponse>() {

        @Override
        public DirectoryResponse createFromParcel(Parcel in) {
            DirectoryResponse result = null;
            try
            {
                result = new DirectoryResponse(in);
            }
            catch (JSONException e)
            {
                Log.e("PARCELABLE", "error constructing from Parcel", e);
            }
            return result;
        }

        @Override
        public DirectoryResponse[] newArray(int size) {        	
            return new DirectoryResponse[size];
        }
    };

    public DirectoryResponse(Parcel in) throws JSONException {
		super(in);
    }

	public DirectoryResponse() {
		super();
	}

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		if (json != null) {
			// Unlike the optional keys, getInt throws JSONException when the key is missing or not
			// numeric, so a response without a count fails to parse.
			totalResultCount = json.getInt("total_result_count");
			JSONArray jresults = json.optJSONArray("results");
			if (jresults != null) {
				// Each element becomes a new Directory, and an element that is not an object
				// throws and stops the parse.
				results = new ArrayList<Directory>(jresults.length());
				for (int i = 0; i < jresults.length(); i++) {
					Directory result = new Directory();
					result.fromJson(jresults.getJSONObject(i));
					results.add(result);
				}
			}
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject result = new JSONObject();
		result.put("total_result_count", totalResultCount);
		if (results != null) {
			JSONArray jresults = new JSONArray();
			for (Directory directory : results) {
				jresults.put(directory.toJson());
			}
			result.put("results", jresults);
		}
		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DirectoryResponse)) {
			return false;
		}
		DirectoryResponse that = (DirectoryResponse) other;
		// Results compare in order, and two responses with null results and equal counts are
		// equal.
		return (totalResultCount == that.totalResultCount
				&& objectsEqual(results, that.results));
	}
}
