package com.galvanor.service.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listing a people search found: its id (which a paid lookup names) and the listing as the server sent it.
 */
public class SearchResult implements Parcelable {
    public String resultId;
    public String json;

    public SearchResult(String json) throws JSONException {
        this.json = json;
        this.resultId = new JSONObject(json).optString("result_id", null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Parcelable.Creator<SearchResult> CREATOR = new Parcelable.Creator<SearchResult>() {
        public SearchResult createFromParcel(Parcel source) {
            try {
                return new SearchResult(source.readString());
            } catch (JSONException e) {
                return null;
            }
        }

        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
