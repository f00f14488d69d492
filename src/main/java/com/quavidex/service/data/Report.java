/*
 * Models one report about a phone number (when it was made, its category, who filed it, where they
 * were, and its text) and converts it to and from JSON and Parcels. fromJson builds nested
 * Category and LatLong objects through their own fromJson, and toJson nests their toJson output.
 * equals delegates to objectsEqual for those two members.
 */
package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single report.
 */
public class Report extends HiyaData {

  public Report() {
  }

  public Report(Parcel in) throws JSONException {
    super(in);
  }

  /**
   * Time of the report.
   */
  public long timestamp;

  /**
   * The phone number the report is about.
   */
  public String phoneNumber;

  /**
   * The category of this report.
   */
  public Category category;

  /**
   * Name of the reporter.
   */
  public String reporterName;

  /**
   * Where the reporter was at the time, if known.
   */
  public LatLong reporterLocation;

  /**
   * Full content of the report.
   */
  public String content;

  @Override
  public void fromJson(JSONObject json) {
    if (json != null) {
      // A missing timestamp reads as 0. The one-argument optString turns absent phone_number,
      // reporter_name and content into empty strings, not null, so a later toJson writes them back
      // as empty strings.
      timestamp = json.optLong("timestamp");
      phoneNumber = json.optString("phone_number");
      reporterName = json.optString("reporter_name");
      content = json.optString("content");

      // A nested object is built only when the key holds a JSON object. Otherwise category keeps
      // its current value, so reusing an instance can carry an earlier category forward; the same
      // applies to reporterLocation below.
      JSONObject categoryJson = json.optJSONObject("category");
      if (categoryJson != null) {
        this.category = new Category();
        this.category.fromJson(categoryJson);
      }

      JSONObject reporterLocationJson = json.optJSONObject("reporter_location");
      if (reporterLocationJson != null) {
        this.reporterLocation = new LatLong();
        this.reporterLocation.fromJson(reporterLocationJson);
      }
    }
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    // Only positive timestamps are written. A report with timestamp 0 or -5 omits the key, and
    // reading it back gives 0, so -5 does not survive a round trip.
    if (timestamp > 0) json.put("timestamp", timestamp);
    if (phoneNumber != null) json.put("phone_number", phoneNumber);
    if (category != null) json.put("category", category.toJson());
    if (reporterName != null) json.put("reporter_name", reporterName);
    if (reporterLocation != null) json.put("reporter_location", reporterLocation.toJson());
    if (content != null) json.put("content", content);
    return json;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Report)) return false;

    Report report = (Report) o;

    // && stops at the first mismatch, so the nested objectsEqual calls run only once the timestamp
    // and the three strings already agree.
    return timestamp == report.timestamp
        && TextUtils.equals(phoneNumber, report.phoneNumber)
        && TextUtils.equals(reporterName, report.reporterName)
        && TextUtils.equals(content, report.content)
        && objectsEqual(category, report.category)
        && objectsEqual(reporterLocation, report.reporterLocation);
  }

  public static final Parcelable.Creator<Report> CREATOR = new Parcelable.Creator<Report>() {
    @Override
    public Report createFromParcel(Parcel source) {
      return fromParcel(source);
    }

    @Override
    public Report[] newArray(int size) {
      return createArray(size);
    }

    // A JSONException during construction is logged and yields null.
    public Report fromParcel(Parcel in) {
      try {
        return new Report(in);
      } catch (JSONException e) {
        Log.e("PARCELABLE", "error constructing from Parcel", e);
      }
      return null;
    }

    public Report[] createArray(int size) {
      return new Report[size];
    }
  };
}
