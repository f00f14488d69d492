package com.quavidex.stingray.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The final value class of CallLogRawItem: the properties are held by $AutoValue_CallLogRawItem, this adds
 * Parcelable, writing the properties in declaration order.
 */
final class AutoValue_CallLogRawItem extends $AutoValue_CallLogRawItem {

  public static final Parcelable.Creator<AutoValue_CallLogRawItem> CREATOR =
      new Parcelable.Creator<AutoValue_CallLogRawItem>() {
        @Override
        public AutoValue_CallLogRawItem createFromParcel(Parcel in) {
          return new AutoValue_CallLogRawItem(
          in.readInt(),
          in.readString(),
          in.readInt(),
          in.readLong(),
          in.readInt());
        }

        @Override
        public AutoValue_CallLogRawItem[] newArray(int size) {
          return new AutoValue_CallLogRawItem[size];
        }
      };

  AutoValue_CallLogRawItem(
      int id,
      String phone,
      int type,
      long date,
      int duration) {
    super(id, phone, type, date, duration);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(getId());
    dest.writeString(getPhone());
    dest.writeInt(getType());
    dest.writeLong(getDate());
    dest.writeInt(getDuration());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
