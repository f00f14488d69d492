package com.galvanor.service.v2.data;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.galvanor.data.WPProviderOperationsBatch;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One business of a search result: its key, name, city, distance, category, neighborhoods, point,
 * review summary and comments. Written as a row of "businessListing" and its reviews as rows of
 * "businessReview" under the listing's key.
 */
public class WPBusinessListing extends WPDataObject
{
    public static final Uri contentUri = Uri.parse("content://com.galvanor.data.localicious.provider/businesslisting");

    public String businessKey;
    public String name;
    public String city;
    public double distance;
    public boolean isPremium;
    public String searchId;
    public WPBusinessCategory category;
    public WPLocation[] locations;
    public WPGeoLocation geoLocation;
    public WPReviewSummary reviewSummary;
    public WPComment[] comments;

    public final void parseJson(JSONObject json)
    {
        fromJson(json);
    }

    public final void fromJson(JSONObject json)
    {
        if (json == null)
        {
            return;
        }
        businessKey = json.optString("listing_id", null);
        name = json.optString("name", null);
        city = json.optString("city", null);
        distance = json.optDouble("distance");
        JSONObject obj = json.optJSONObject("category");
        if (obj != null)
        {
            category = new WPBusinessCategory();
            category.parseJson(obj);
        }
        obj = json.optJSONObject("geo_location");
        if (obj != null)
        {
            geoLocation = new WPGeoLocation();
            geoLocation.fromJson(obj);
        }
        JSONArray array = json.optJSONArray("locations");
        if (array != null)
        {
            locations = new WPLocation[array.length()];
            for (int i = 0; i < array.length(); i++)
            {
                locations[i] = new WPLocation();
                locations[i].fromJson(array.optJSONObject(i));
            }
        }
        obj = json.optJSONObject("review_summary");
        if (obj != null)
        {
            reviewSummary = new WPReviewSummary();
            try
            {
                reviewSummary.fromJson(obj);
            }
            catch (org.json.JSONException e)
            {
                reviewSummary.reviews = null;
            }
        }
    }

    @Override
    public void writeTo(Context context, WPProviderOperationsBatch operations)
    {
        writeTo(operations);
    }

    @Override
    public void writeTo(WPProviderOperationsBatch operations)
    {
        final ContentValues cv = new ContentValues();
        cv.put("business_key", businessKey);
        cv.put("name", name);
        cv.put("city", city);
        cv.put("distance", distance);
        cv.put("is_premium", isPremium ? 1 : 0);
        cv.put("search_id", searchId);
        if (reviewSummary != null)
        {
            cv.putAll(WPReviewSummary$Provider.toContentValues(reviewSummary));
        }
        insert(contentUri, cv, operations);
        if (reviewSummary != null && reviewSummary.reviews != null)
        {
            for (WPReview review : reviewSummary.reviews)
            {
                review.businessKey = businessKey;
                review.writeTo(operations);
            }
        }
    }

    @Override
    public String toString()
    {
        return "listing_id: " + businessKey + "\nname: " + name + "\ncity: " + city + "\n";
    }
}
