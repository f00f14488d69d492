/*
 * Pairs an unformatted phone number string with a country hint and converts the pair to and from
 * JSON and Parcels; ReportSpamData and TextEvent nest it under their phone_number key.
 */
package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A phone number string.
 */
public class RawPhoneNumber extends HiyaData {

  /**
   * Either argument may be null; toJson then omits that key.
   */
  public RawPhoneNumber(String aPhoneNumber, String aCountryHint) {
    phoneNumber = aPhoneNumber;
    countryHint = aCountryHint;
  }

  public RawPhoneNumber() {
  }

  public RawPhoneNumber(Parcel in) throws JSONException {
    super(in);
  }

  public String phoneNumber;

  public String countryHint;

  @Override
  public void fromJson(JSONObject json) {
    // A null object leaves both fields untouched. Null fallbacks keep absent keys null, so
    // fromJson and toJson round-trip the same keys.
    if (json != null) {
      phoneNumber = json.optString("phone_number", null);
      countryHint = json.optString("country_hint", null);
    }
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    if (phoneNumber != null) json.put("phone_number", phoneNumber);
    if (countryHint != null) json.put("country_hint", countryHint);
    return json;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RawPhoneNumber)) return false;

    RawPhoneNumber that = (RawPhoneNumber) o;

    // Both strings must match, with null equal to null; the same number with a different country
    // hint is unequal.
    return TextUtils.equals(phoneNumber, that.phoneNumber) && TextUtils.equals(countryHint, that.countryHint);
  }

  public static final Parcelable.Creator<RawPhoneNumber> CREATOR = new Parcelable.Creator<RawPhoneNumber>() {
    @Override
    public RawPhoneNumber createFromParcel(Parcel source) {
      return fromParcel(source);
    }

    @Override
    public RawPhoneNumber[] newArray(int size) {
      return createArray(size);
    }

    // A JSONException during construction is logged and reported as a null result.
    public RawPhoneNumber fromParcel(Parcel in) {
      try {
        return new RawPhoneNumber(in);
      } catch (JSONException e) {
        Log.e("PARCELABLE", "error constructing from Parcel", e);
      }
      return null;
    }

    public RawPhoneNumber[] createArray(int size) {
      return new RawPhoneNumber[size];
    }
  };
}
