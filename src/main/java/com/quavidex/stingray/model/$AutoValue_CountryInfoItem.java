/*
 * Holds three nullable strings that cannot change after construction, serves them through the
 * CountryInfoItem getters, and builds equals, hashCode and toString from all three values.
 */
package com.quavidex.stingray.model;

@SuppressWarnings("all")
abstract class $AutoValue_CountryInfoItem extends CountryInfoItem {

  private final String countryIso;

  private final String countryName;

  private final String countryPrefix;

  $AutoValue_CountryInfoItem(
      String countryIso,
      String countryName,
      String countryPrefix) {
    this.countryIso = countryIso;

    this.countryName = countryName;

    this.countryPrefix = countryPrefix;
  }


  @Override
  public String getCountryIso() {
    return countryIso;
  }

  @Override
  public String getCountryName() {
    return countryName;
  }

  @Override
  public String getCountryPrefix() {
    return countryPrefix;
  }

  /**
   * Any CountryInfoItem with the same three values is equal, read through its getters; two nulls
   * in the same position match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CountryInfoItem) {
      CountryInfoItem that = (CountryInfoItem) o;
      return ((this.countryIso == null) ? (that.getCountryIso() == null)
           : this.countryIso.equals(that.getCountryIso()))
           && ((this.countryName == null) ? (that.getCountryName() == null)
           : this.countryName.equals(that.getCountryName()))
           && ((this.countryPrefix == null) ? (that.getCountryPrefix() == null)
           : this.countryPrefix.equals(that.getCountryPrefix()));
    }
    return false;
  }

  /**
   * With all three fields null, h becomes 1000003 after the first multiply and -721379959 after
   * the second, since int arithmetic wraps on overflow; one more multiply gives the result, and a
   * null field adds nothing beyond its multiply step.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (countryIso == null) ? 0 : this.countryIso.hashCode();
    h *= 1000003;
    h ^= (countryName == null) ? 0 : this.countryName.hashCode();
    h *= 1000003;
    h ^= (countryPrefix == null) ? 0 : this.countryPrefix.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "CountryInfoItem{"
         + "countryIso=" + countryIso + ", "
         + "countryName=" + countryName + ", "
         + "countryPrefix=" + countryPrefix
        + "}";
  }

}
