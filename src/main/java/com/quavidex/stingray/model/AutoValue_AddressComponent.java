package com.quavidex.stingray.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The final value class of AddressComponent: the properties are held by $AutoValue_AddressComponent, this adds
 * Parcelable, writing the properties in declaration order.
 */
final class AutoValue_AddressComponent extends $AutoValue_AddressComponent {

  public static final Parcelable.Creator<AutoValue_AddressComponent> CREATOR =
      new Parcelable.Creator<AutoValue_AddressComponent>() {
        @Override
        public AutoValue_AddressComponent createFromParcel(Parcel in) {
          return new AutoValue_AddressComponent(
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString());
        }

        @Override
        public AutoValue_AddressComponent[] newArray(int size) {
          return new AutoValue_AddressComponent[size];
        }
      };

  AutoValue_AddressComponent(
      String street,
      String city,
      String state,
      String zipCode,
      String country,
      String formattedStreet,
      String addressType) {
    super(street, city, state, zipCode, country, formattedStreet, addressType);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getStreet());
    dest.writeString(getCity());
    dest.writeString(getState());
    dest.writeString(getZipCode());
    dest.writeString(getCountry());
    dest.writeString(getFormattedStreet());
    dest.writeString(getAddressType());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
