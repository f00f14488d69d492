/*
 * Holds where a person works (company, department and job title) as three strings that convert to
 * and from JSON and Parcels, with equality over all three.
 */
package com.quavidex.service.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Work Information for a person
 */
public class WorkInfo extends HiyaData {

  public WorkInfo() {
  }

  /**
   * Reading is done by the superclass constructor; a JSONException from it ends in a logged null
   * through CREATOR.
   */
  public WorkInfo(Parcel in) throws JSONException {
    super(in);
  }

  /**
   * Company the person works at.
   */
  public String companyName;

  /**
   * Department person works in.
   */
  public String department;

  /**
   * Job title of the person.
   */
  public String title;

  @Override
  public void fromJson(JSONObject json) {
    if (json != null) {
      // The one-argument optString returns an empty string for an absent key, so after fromJson
      // none of the three fields is null. For example, {} reads as three empty strings and toJson
      // writes back empty company_name, department and title values.
      companyName = json.optString("company_name");
      department = json.optString("department");
      title = json.optString("title");
    }
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    if (companyName != null) json.put("company_name", companyName);
    if (department != null) json.put("department", department);
    if (title != null) json.put("title", title);
    return json;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof WorkInfo)) return false;

    WorkInfo workInfo = (WorkInfo) o;

    // TextUtils.equals is null-safe, so an unset title equals another unset title but not an empty
    // one.
    return TextUtils.equals(companyName, workInfo.companyName)
        && TextUtils.equals(department, workInfo.department)
        && TextUtils.equals(title, workInfo.title);
  }

  public static final Parcelable.Creator<WorkInfo> CREATOR = new Parcelable.Creator<WorkInfo>() {
    @Override
    public WorkInfo createFromParcel(Parcel source) {
      return fromParcel(source);
    }

    @Override
    public WorkInfo[] newArray(int size) {
      return createArray(size);
    }

    // A JSONException during construction is logged and yields null.
    public WorkInfo fromParcel(Parcel in) {
      try {
        return new WorkInfo(in);
      } catch (JSONException e) {
        Log.e("PARCELABLE", "error constructing from Parcel", e);
      }
      return null;
    }

    public WorkInfo[] createArray(int size) {
      return new WorkInfo[size];
    }
  };
}
