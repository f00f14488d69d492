/*
 * Immutable value holding seven address strings, any of which may be null. The nested builder
 * collects them through chained setters, and build passes them to AutoValue_AddressComponent's
 * constructor. equals, hashCode and toString all use every field, so two instances with the same
 * seven values behave as the same map key.
 */
package com.quavidex.stingray.model;

abstract class $AutoValue_AddressComponent extends AddressComponent {

  private final String street;

  private final String city;

  private final String state;

  private final String zipCode;

  private final String country;

  private final String formattedStreet;

  private final String addressType;

  /**
   * Stores each argument as given with no null checks, so any combination of nulls is accepted.
   */
  $AutoValue_AddressComponent(
      String street,
      String city,
      String state,
      String zipCode,
      String country,
      String formattedStreet,
      String addressType) {
    this.street = street;
    this.city = city;
    this.state = state;
    this.zipCode = zipCode;
    this.country = country;
    this.formattedStreet = formattedStreet;
    this.addressType = addressType;
  }

  @Override
  public String getAddressType() {
    return addressType;
  }

  /**
   * Name of the city
   */
  @Override
  public String getCity() {
    return city;
  }

  /**
   * Name of the country
   */
  @Override
  public String getCountry() {
    return country;
  }

  @Override
  public String toString() {
    // Lists every field in declaration order; null fields print as "null".
    return "AddressComponent{"
        + "street=" + street + ", "
        + "city=" + city + ", "
        + "state=" + state + ", "
        + "zipCode=" + zipCode + ", "
        + "country=" + country + ", "
        + "formattedStreet=" + formattedStreet + ", "
        + "addressType=" + addressType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Returns early when the argument is this same instance.
    if (o == this) {
      return true;
    }
    // Accepts any AddressComponent and reads the other side through its getters, so instances of
    // different subclasses with equal values compare equal. A null argument fails the instanceof
    // test and yields false.
    if (o instanceof AddressComponent) {
      AddressComponent that = (AddressComponent) o;
      // Each field is compared null-safely: two nulls match, but a null never matches a value.
      return ((this.street == null) ? (that.getStreet() == null) : this.street.equals(that.getStreet()))
           && ((this.city == null) ? (that.getCity() == null) : this.city.equals(that.getCity()))
           && ((this.state == null) ? (that.getState() == null) : this.state.equals(that.getState()))
           && ((this.zipCode == null) ? (that.getZipCode() == null) : this.zipCode.equals(that.getZipCode()))
           && ((this.country == null) ? (that.getCountry() == null) : this.country.equals(that.getCountry()))
           && ((this.formattedStreet == null) ? (that.getFormattedStreet() == null) : this.formattedStreet.equals(that.getFormattedStreet()))
           && ((this.addressType == null) ? (that.getAddressType() == null) : this.addressType.equals(that.getAddressType()));
    }
    return false;
  }

  @Override
  public String getFormattedStreet() {
    return formattedStreet;
  }

  /**
   * Name of the state
   */
  @Override
  public String getState() {
    return state;
  }

  /**
   * Name of the street
   */
  @Override
  public String getStreet() {
    return street;
  }

  @Override
  public int hashCode() {
    // Starts at 1, and for each field multiplies by 1000003 and then XORs in the field's hash,
    // with null contributing 0. This keeps equal objects at equal hashes, and field order affects
    // the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (street == null) ? 0 : this.street.hashCode();
    h$ *= 1000003;
    h$ ^= (city == null) ? 0 : this.city.hashCode();
    h$ *= 1000003;
    h$ ^= (state == null) ? 0 : this.state.hashCode();
    h$ *= 1000003;
    h$ ^= (zipCode == null) ? 0 : this.zipCode.hashCode();
    h$ *= 1000003;
    h$ ^= (country == null) ? 0 : this.country.hashCode();
    h$ *= 1000003;
    h$ ^= (formattedStreet == null) ? 0 : this.formattedStreet.hashCode();
    h$ *= 1000003;
    h$ ^= (addressType == null) ? 0 : this.addressType.hashCode();
    return h$;
  }

  /**
   * Zip code
   */
  @Override
  public String getZipCode() {
    return zipCode;
  }

  /**
   * Every field starts as null; build itself checks nothing and passes unset fields on as null.
   */
  static final class AddressComponentBuilder extends AddressComponent.AddressComponentBuilder {
    private String street;
    private String city;
    private String state;
    private String zipCode;
    private String country;
    private String formattedStreet;
    private String addressType;
    @Override
    public AddressComponent build() {
      return new AutoValue_AddressComponent(
          this.street,
          this.city,
          this.state,
          this.zipCode,
          this.country,
          this.formattedStreet,
          this.addressType);
    }
    @Override
    public AddressComponent.AddressComponentBuilder setAddressType(String addressType) {
      // Each setter returns this for chaining, and a later call overwrites the earlier value;
      // build does not reset the builder, so it can be built again.
      this.addressType = addressType;
      return this;
    }
    @Override
    public AddressComponent.AddressComponentBuilder setCity(String city) {
      this.city = city;
      return this;
    }
    @Override
    public AddressComponent.AddressComponentBuilder setCountry(String country) {
      this.country = country;
      return this;
    }
    @Override
    public AddressComponent.AddressComponentBuilder setFormattedStreet(String formattedStreet) {
      this.formattedStreet = formattedStreet;
      return this;
    }
    @Override
    public AddressComponent.AddressComponentBuilder setState(String state) {
      this.state = state;
      return this;
    }
    @Override
    public AddressComponent.AddressComponentBuilder setStreet(String street) {
      this.street = street;
      return this;
    }
    @Override
    public AddressComponent.AddressComponentBuilder setZipCode(String zipCode) {
      this.zipCode = zipCode;
      return this;
    }
  }

}
