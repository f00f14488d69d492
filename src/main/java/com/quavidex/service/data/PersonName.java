/*
 * Holds a person's name split into salutation, given, middle and family names plus a generation
 * suffix, alongside the unsplit raw form, and converts it to and from JSON and Parcels. fromJson
 * and toJson mirror each other over the same six snake_case keys. Parcel reading goes through the
 * superclass constructor, and CREATOR turns any JSONException there into a logged null.
 */
package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A person's name in various parts.
 */
public class PersonName extends HiyaData {

  public PersonName() {
  }

  /**
   * Reading is left to the superclass constructor; a JSONException it throws reaches
   * CREATOR.fromParcel, which logs it and returns null.
   */
  public PersonName(Parcel in) throws JSONException {
    super(in);
  }

  /**
   * Raw (unparsed) name
   */
  public String rawName;

  /**
   * Salutation: e.g. Ms./Mrs./Mr./Dr.
   */
  public String salutation;

  /**
   * First name
   */
  public String givenName;

  /**
   * Middle name
   */
  public String middleName;

  /**
   * Last name
   */
  public String familyName;

  /**
   * Suffix e.g. Sr./Jr./III/
   */
  public String generationSuffix;

  @Override
  public void fromJson(JSONObject json) {
    // A null object is ignored and leaves every field as it was. The null fallback keeps absent
    // keys null rather than an empty string. That matches toJson skipping null fields, so a round
    // trip gives back the same set of keys.
    if (json != null) {
      rawName = json.optString("raw_name", null);
      salutation = json.optString("salutation", null);
      givenName = json.optString("given_name", null);
      middleName = json.optString("middle_name", null);
      familyName = json.optString("family_name", null);
      generationSuffix = json.optString("generation_suffix", null);
    }
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    if (rawName != null) json.put("raw_name", rawName);
    if (salutation != null) json.put("salutation", salutation);
    if (givenName != null) json.put("given_name", givenName);
    if (middleName != null) json.put("middle_name", middleName);
    if (familyName != null) json.put("family_name", familyName);
    if (generationSuffix != null) json.put("generation_suffix", generationSuffix);
    return json;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PersonName)) return false;

    PersonName that = (PersonName) o;

    // TextUtils.equals treats two nulls as equal, so a name with only familyName set equals
    // another with only the same familyName.
    return TextUtils.equals(rawName, that.rawName)
        && TextUtils.equals(salutation, that.salutation)
        && TextUtils.equals(givenName, that.givenName)
        && TextUtils.equals(middleName, that.middleName)
        && TextUtils.equals(familyName, that.familyName)
        && TextUtils.equals(generationSuffix, that.generationSuffix);
  }

  public static final Parcelable.Creator<PersonName> CREATOR = new Parcelable.Creator<PersonName>() {
    @Override
    public PersonName createFromParcel(Parcel source) {
      return fromParcel(source);
    }

    @Override
    public PersonName[] newArray(int size) {
      return createArray(size);
    }

    // A JSONException from the Parcel constructor is logged under the PARCELABLE tag and becomes a
    // null result, so callers of createFromParcel must allow for null.
    public PersonName fromParcel(Parcel in) {
      try {
        return new PersonName(in);
      } catch (JSONException e) {
        Log.e("PARCELABLE", "error constructing from Parcel", e);
      }
      return null;
    }

    public PersonName[] createArray(int size) {
      return new PersonName[size];
    }
  };
}
