/*
 * Bundles what is sent when flagging a number as spam: the number with its country hint, an
 * integer reputation category, an optional reporter location, free text, and the last interaction
 * with that number. Nested RawPhoneNumber, LatLong and EventData values are parsed and written
 * through their own fromJson and toJson, so this class only maps keys to members. equals compares
 * the integer and the text directly and the nested members through objectsEqual.
 */
package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A spam report for a phone number.
 */
public class ReportSpamData extends HiyaData {

  /**
   * Arguments are stored as given, without copying, so later changes to the passed RawPhoneNumber,
   * LatLong or EventData show through this object.
   */
  public ReportSpamData(RawPhoneNumber aPhoneNumber, int aReputationCategory,
                        LatLong aReporterLocation, String aContent,
                        EventData aLastInteraction) {
    phoneNumber = aPhoneNumber;
    reputationCategory = aReputationCategory;
    reporterLocation = aReporterLocation;
    content = aContent;
    lastInteraction = aLastInteraction;
  }

  public ReportSpamData() {
  }

  public ReportSpamData(Parcel in) throws JSONException {
    super(in);
  }

  public RawPhoneNumber phoneNumber;

  public int reputationCategory;

  public LatLong reporterLocation;

  public String content;

  public EventData lastInteraction;

  @Override
  public void fromJson(JSONObject json) throws JSONException {
    if (json != null) {
      JSONObject phoneNumberJson = json.optJSONObject("phone_number");
      if (phoneNumberJson != null) {
        this.phoneNumber = new RawPhoneNumber();
        this.phoneNumber.fromJson(phoneNumberJson);
      }
      // An absent category reads as 0, which cannot be told apart from an explicit 0.
      reputationCategory = json.optInt("reputation_category");

      JSONObject reporterLocationJson = json.optJSONObject("reporter_location");
      if (reporterLocationJson != null) {
        this.reporterLocation = new LatLong();
        reporterLocation.fromJson(reporterLocationJson);
      }
      // The null fallback keeps a missing content null, so toJson leaves it out again.
      content = json.optString("content", null);
      JSONObject lastInteractionJson = json.optJSONObject("last_interaction");
      if (lastInteractionJson != null) {
        this.lastInteraction = new EventData();
        lastInteraction.fromJson(lastInteractionJson);
      }
    }
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    if (phoneNumber != null) json.put("phone_number", phoneNumber.toJson());
    // Unlike the optional members, the category is always written, so the JSON carries 0 when it
    // was never set.
    json.put("reputation_category", reputationCategory);
    if (reporterLocation != null) json.put("reporter_location", reporterLocation.toJson());
    if (content != null) json.put("content", content);
    if (lastInteraction != null) json.put("last_interaction", lastInteraction.toJson());

    return json;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ReportSpamData)) return false;

    ReportSpamData that = (ReportSpamData) o;

    // The integer and string checks come first; the nested members are compared through
    // objectsEqual only after those match.
    return reputationCategory == that.reputationCategory
        && TextUtils.equals(content, that.content)
        && objectsEqual(phoneNumber, that.phoneNumber)
        && objectsEqual(reporterLocation, that.reporterLocation)
        && objectsEqual(lastInteraction, that.lastInteraction);
  }

  public static final Parcelable.Creator<ReportSpamData> CREATOR = new Parcelable.Creator<ReportSpamData>() {
    @Override
    public ReportSpamData createFromParcel(Parcel source) {
      return fromParcel(source);
    }

    @Override
    public ReportSpamData[] newArray(int size) {
      return createArray(size);
    }

    // A JSONException during construction is logged and yields null.
    public ReportSpamData fromParcel(Parcel in) {
      try {
        return new ReportSpamData(in);
      } catch (JSONException e) {
        Log.e("PARCELABLE", "error constructing from Parcel", e);
      }
      return null;
    }

    public ReportSpamData[] createArray(int size) {
      return new ReportSpamData[size];
    }
  };
}
