/*
 * Carries a rating summary (count, average, an image for the average, a source link and the
 * provider name) and converts it to and from JSON and Parcels. -1 marks an unknown count or
 * average: the no-argument constructor sets it, fromJson falls back to it, and toJson leaves such
 * fields out.
 */
package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rating data
 */
public class Rating extends HiyaData {

  /**
   * Both numbers start at -1 rather than Java's default 0, so a new, unfilled rating reads as
   * unknown and toJson omits them.
   */
  public Rating() {
    ratingCount = -1;
    averageRating = -1;
  }

  /**
   * Unlike the no-argument constructor, this one does not itself preset -1; the numeric fields
   * hold whatever the superclass constructor leaves in them.
   */
  public Rating(Parcel in) throws JSONException {
    super(in);
  }

  /**
   * Number of ratings, -1 if unknown
   */
  public int ratingCount;

  /**
   * Average rating, -1 if unknown
   */
  public double averageRating;

  /**
   * Image asset for the average rating
   */
  public String averageRatingImage;

  /**
   * Link to the rating source
   */
  public String ratingUrl;

  /**
   * Provider of this rating
   */
  public String ratingProvider;

  @Override
  public void fromJson(JSONObject json) {
    if (json != null) {
      // Missing numbers fall back to -1. The three string reads use the one-argument optString,
      // which yields an empty string rather than null for an absent key, so toJson then writes
      // those keys back with empty values.
      ratingCount = json.optInt("rating_count", -1);
      averageRating = json.optDouble("average_rating", -1d);
      averageRatingImage = json.optString("average_rating_image");
      ratingUrl = json.optString("rating_url");
      ratingProvider = json.optString("rating_provider");
    }
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    if (ratingCount != -1) json.put("rating_count", ratingCount);
    // The int -1 is widened to double for the comparison, so only exactly -1.0 counts as unknown;
    // an average of 0.0 is still written.
    if (averageRating != -1) json.put("average_rating", averageRating);
    if (averageRatingImage != null) json.put("average_rating_image", averageRatingImage);
    if (ratingUrl != null) json.put("rating_url", ratingUrl);
    if (ratingProvider != null) json.put("rating_provider", ratingProvider);
    return json;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Rating)) return false;

    Rating rating = (Rating) o;

    // Averages are compared with ==, so 3.5 matches 3.5, but values that differ only in the last
    // bit do not match.
    return ratingCount == rating.ratingCount
        && averageRating == rating.averageRating
        && TextUtils.equals(averageRatingImage, rating.averageRatingImage)
        && TextUtils.equals(ratingUrl, rating.ratingUrl)
        && TextUtils.equals(ratingProvider, rating.ratingProvider);
  }

  public static final Parcelable.Creator<Rating> CREATOR = new Parcelable.Creator<Rating>() {
    @Override
    public Rating createFromParcel(Parcel source) {
      return fromParcel(source);
    }

    @Override
    public Rating[] newArray(int size) {
      return createArray(size);
    }

    // A JSONException during construction is logged and returned as null.
    public Rating fromParcel(Parcel in) {
      try {
        return new Rating(in);
      } catch (JSONException e) {
        Log.e("PARCELABLE", "error constructing from Parcel", e);
      }
      return null;
    }

    public Rating[] createArray(int size) {
      return new Rating[size];
    }
  };
}
