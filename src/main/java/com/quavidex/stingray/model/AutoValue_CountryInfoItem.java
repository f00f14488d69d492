package com.quavidex.stingray.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The final value class of CountryInfoItem: the properties are held by $AutoValue_CountryInfoItem, this adds
 * Parcelable, writing the properties in declaration order.
 */
final class AutoValue_CountryInfoItem extends $AutoValue_CountryInfoItem {

  public static final Parcelable.Creator<AutoValue_CountryInfoItem> CREATOR =
      new Parcelable.Creator<AutoValue_CountryInfoItem>() {
        @Override
        public AutoValue_CountryInfoItem createFromParcel(Parcel in) {
          return new AutoValue_CountryInfoItem(
          in.readString(),
          in.readString(),
          in.readString());
        }

        @Override
        public AutoValue_CountryInfoItem[] newArray(int size) {
          return new AutoValue_CountryInfoItem[size];
        }
      };

  AutoValue_CountryInfoItem(
      String countryIso,
      String countryName,
      String countryPrefix) {
    super(countryIso, countryName, countryPrefix);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getCountryIso());
    dest.writeString(getCountryName());
    dest.writeString(getCountryPrefix());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
