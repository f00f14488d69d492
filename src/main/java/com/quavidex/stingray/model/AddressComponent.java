package com.quavidex.stingray.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * A postal address; every part may be missing.
 */
public abstract class AddressComponent implements Parcelable {

  @Nullable
  public abstract String getStreet();

  @Nullable
  public abstract String getCity();

  @Nullable
  public abstract String getState();

  @Nullable
  public abstract String getZipCode();

  @Nullable
  public abstract String getCountry();

  @Nullable
  public abstract String getFormattedStreet();

  @Nullable
  public abstract String getAddressType();

  public static AddressComponent create(String street, String city, String state, String zipCode,
                                        String country, String formattedStreet, String addressType) {
    return new AutoValue_AddressComponent(street, city, state, zipCode, country, formattedStreet, addressType);
  }

  public static AddressComponentBuilder builder() {
    return new $AutoValue_AddressComponent.AddressComponentBuilder();
  }

  public abstract static class AddressComponentBuilder {
    public abstract AddressComponent build();

    public abstract AddressComponentBuilder setStreet(String street);

    public abstract AddressComponentBuilder setCity(String city);

    public abstract AddressComponentBuilder setState(String state);

    public abstract AddressComponentBuilder setZipCode(String zipCode);

    public abstract AddressComponentBuilder setCountry(String country);

    public abstract AddressComponentBuilder setFormattedStreet(String formattedStreet);

    public abstract AddressComponentBuilder setAddressType(String addressType);
  }
}
