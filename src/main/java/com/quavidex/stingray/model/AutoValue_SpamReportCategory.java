package com.quavidex.stingray.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The final value class of SpamReportCategory: the properties are held by $AutoValue_SpamReportCategory, this adds
 * Parcelable, writing the properties in declaration order.
 */
final class AutoValue_SpamReportCategory extends $AutoValue_SpamReportCategory {

  public static final Parcelable.Creator<AutoValue_SpamReportCategory> CREATOR =
      new Parcelable.Creator<AutoValue_SpamReportCategory>() {
        @Override
        public AutoValue_SpamReportCategory createFromParcel(Parcel in) {
          return new AutoValue_SpamReportCategory(
          in.readString(),
          in.readInt());
        }

        @Override
        public AutoValue_SpamReportCategory[] newArray(int size) {
          return new AutoValue_SpamReportCategory[size];
        }
      };

  AutoValue_SpamReportCategory(
      String name,
      int id) {
    super(name, id);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getName());
    dest.writeInt(getId());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
