package com.quavidex.stingray.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The final value class of LineTypeItem: the properties are held by $AutoValue_LineTypeItem, this adds
 * Parcelable, writing the properties in declaration order.
 */
final class AutoValue_LineTypeItem extends $AutoValue_LineTypeItem {

  public static final Parcelable.Creator<AutoValue_LineTypeItem> CREATOR =
      new Parcelable.Creator<AutoValue_LineTypeItem>() {
        @Override
        public AutoValue_LineTypeItem createFromParcel(Parcel in) {
          return new AutoValue_LineTypeItem(
          in.readString(),
          (LineType) in.readSerializable(),
          in.readString());
        }

        @Override
        public AutoValue_LineTypeItem[] newArray(int size) {
          return new AutoValue_LineTypeItem[size];
        }
      };

  AutoValue_LineTypeItem(
      String lineTypeDisplayName,
      LineType lineType,
      String tooltip) {
    super(lineTypeDisplayName, lineType, tooltip);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getLineTypeDisplayName());
    dest.writeSerializable(getLineType());
    dest.writeString(getTooltip());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
