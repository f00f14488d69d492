package com.quavidex.stingray.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The final value class of ReputationDataItem: the properties are held by $AutoValue_ReputationDataItem, this adds
 * Parcelable, writing the properties in declaration order.
 */
final class AutoValue_ReputationDataItem extends $AutoValue_ReputationDataItem {

  public static final Parcelable.Creator<AutoValue_ReputationDataItem> CREATOR =
      new Parcelable.Creator<AutoValue_ReputationDataItem>() {
        @Override
        public AutoValue_ReputationDataItem createFromParcel(Parcel in) {
          return new AutoValue_ReputationDataItem(
          in.readString(),
          (ReputationType) in.readSerializable());
        }

        @Override
        public AutoValue_ReputationDataItem[] newArray(int size) {
          return new AutoValue_ReputationDataItem[size];
        }
      };

  AutoValue_ReputationDataItem(
      String number,
      ReputationType reputationType) {
    super(number, reputationType);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getNumber());
    dest.writeSerializable(getReputationType());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
