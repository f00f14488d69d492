package com.quavidex.stingray.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The final value class of SpamReportItem: the properties are held by $AutoValue_SpamReportItem, this adds
 * Parcelable, writing the properties in declaration order.
 */
final class AutoValue_SpamReportItem extends $AutoValue_SpamReportItem {

  public static final Parcelable.Creator<AutoValue_SpamReportItem> CREATOR =
      new Parcelable.Creator<AutoValue_SpamReportItem>() {
        @Override
        public AutoValue_SpamReportItem createFromParcel(Parcel in) {
          return new AutoValue_SpamReportItem(
          in.readString(),
          in.readInt(),
          in.readString(),
          in.readLong(),
          in.readString());
        }

        @Override
        public AutoValue_SpamReportItem[] newArray(int size) {
          return new AutoValue_SpamReportItem[size];
        }
      };

  AutoValue_SpamReportItem(
      String source,
      int categoryId,
      String phoneNumber,
      long timestamp,
      String description) {
    super(source, categoryId, phoneNumber, timestamp, description);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getSource());
    dest.writeInt(getCategoryId());
    dest.writeString(getPhoneNumber());
    dest.writeLong(getTimestamp());
    dest.writeString(getDescription());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
