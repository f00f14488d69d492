package com.galvanor.geoservices.checkin;

import android.content.ContentValues;

/**
 * A check-in at a listing that is sent later, when its alarm fires or the device comes near it.
 */
public class DeferredCheckin {

    private final String listingId;
    private final String listingName;
    private final String authToken;
    private final double latitude;
    private final double longitude;

    public DeferredCheckin(String listingId, String listingName, String authToken, double latitude, double longitude) {
        this.listingId = listingId;
        this.listingName = listingName;
        this.authToken = authToken;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getListingId() {
        return listingId;
    }

    public String getListingName() {
        return listingName;
    }

    public String getAuthToken() {
        return authToken;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("listing_id", listingId);
        cv.put("listing_name", listingName);
        cv.put("latitude", latitude);
        cv.put("longitude", longitude);
        return cv;
    }
}
