package com.galvanor.service.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvanor.util.WPLog;

import org.json.JSONException;

final class BusinessSearchResult$1 implements Parcelable.Creator {

    /**
     * Create any object from a parcel.
     */
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        return createResult(paramParcel);
    }

    /**
     * Create an array of the requested type
     */
    @Override
    public final Object[] newArray(int size) {
        // A typed array, so casts to BusinessSearchResult[] succeed.
        return new com.galvanor.service.data.BusinessSearchResult[size];
    }

    /**
     * Helper method for creating a Search result from a parcel.
     */
    private static BusinessSearchResult createResult(Parcel source) {
        // On JSONException the error is logged and null is returned, so createFromParcel can hand
        // back null.
        BusinessSearchResult result = null;
        try {
            result = new BusinessSearchResult(source);
        } catch (JSONException ex) {
            WPLog.info("PARCELABLE", "error constructing from Parcel", ex);
        }
        return result;
    }
}
