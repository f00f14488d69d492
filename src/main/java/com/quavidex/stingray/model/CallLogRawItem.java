package com.quavidex.stingray.model;

import android.os.Parcelable;

/**
 * A row of the phone's own call log: id, number, CallLog type, date and duration.
 */
public abstract class CallLogRawItem implements Parcelable {

  public abstract int getId();

  public abstract String getPhone();

  public abstract int getType();

  public abstract long getDate();

  /** The same instant as getDate. */
  public long getTimestamp() {
    return getDate();
  }

  public abstract int getDuration();

  public static CallLogRawItem create(int id, String phone, int type, long date, int duration) {
    return new AutoValue_CallLogRawItem(id, phone, type, date, duration);
  }
}
