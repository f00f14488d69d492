package com.quavidex.stingray.model;

import android.os.Parcelable;

/**
 * A country offered for prefix blocking: ISO code, shown name and dialling prefix.
 */
public abstract class CountryInfoItem implements Parcelable {

  public abstract String getCountryIso();

  public abstract String getCountryName();

  public abstract String getCountryPrefix();

  public static CountryInfoItem create(String countryIso, String countryName, String countryPrefix) {
    return new AutoValue_CountryInfoItem(countryIso, countryName, countryPrefix);
  }
}
