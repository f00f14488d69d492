/*
 * Holds one address as a Thrift struct of nine optional fields: eight strings and a nested
 * LatLong. A field counts as present exactly when it is non-null, so the isSet methods, equality,
 * ordering, toString and both serializers treat a null field as absent. read and write look up a
 * scheme factory by the protocol's scheme class and hand this instance to either the standard or
 * the tuple serializer. A static block registers those two factories and the field metadata map
 * when the class is first loaded.
 */
package com.galvanor.api.mobile.callerid;

import com.galvanor.coredata.basic.LatLong;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class Address implements Serializable, Cloneable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("Address");
    /**
     * Used by the standard scheme when writing. Each descriptor pairs a wire name with Thrift type
     * 11 (string) or 12 (struct) and with the field id that readers match on.
     */
    static final TField CITY_FIELD_DESC = new TField("city", (byte)11, (short)1);
    static final TField CITY_ID_FIELD_DESC = new TField("city_id", (byte)11, (short)2);
    static final TField STATE_FIELD_DESC = new TField("state", (byte)11, (short)3);
    static final TField STATE_ID_FIELD_DESC = new TField("state_id", (byte)11, (short)4);
    static final TField COUNTRY_FIELD_DESC = new TField("country", (byte)11, (short)5);
    static final TField COUNTRY_CODE_FIELD_DESC = new TField("country_code", (byte)11, (short)6);
    static final TField POSTAL_CODE_FIELD_DESC = new TField("postal_code", (byte)11, (short)7);
    static final TField LATLONG_FIELD_DESC = new TField("latlong", (byte)12, (short)8);
    static final TField STREET_ADDRESS_FIELD_DESC = new TField("street_address", (byte)11, (short)9);

    /**
     * These public fields can be assigned directly, and assigning null is the same as unsetting
     * the field.
     */
    public String city;
    public String cityId;
    public String state;
    public String stateId;
    public String country;
    public String countryCode;
    public String postalCode;
    public LatLong latlong;
    public String streetAddress;

    /**
     * Keyed by the scheme class that a protocol reports; only StandardScheme and TupleScheme are
     * ever put in it.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();

    /**
     * An unmodifiable view built in the static block. Every field has requirement type 2, which
     * Thrift defines as optional, and city_id and state_id also carry the typedef name uuid.
     */
    public static final Map<Address$_Fields, FieldMetaData> metaDataMap;

    /**
     * Lists the fields in id order, the same order that deepEquals, compareToTyped and toString
     * walk.
     */
    private Address$_Fields[] fieldOrder = {Address$_Fields.CITY, Address$_Fields.CITY_ID, Address$_Fields.STATE,
            Address$_Fields.STATE_ID, Address$_Fields.COUNTRY, Address$_Fields.COUNTRY_CODE,
            Address$_Fields.POSTAL_CODE, Address$_Fields.LATLONG, Address$_Fields.STREET_ADDRESS};

    static
    {
        schemeFactories.put(StandardScheme.class, new Address$AddressStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new Address$AddressTupleSchemeFactory());
        // An EnumMap iterates in constant order, so the metadata entries come out in field-id
        // order.
        Map map = new EnumMap(Address$_Fields.class);
        map.put(Address$_Fields.CITY, new FieldMetaData("city", (byte)2, new FieldValueMetaData((byte)11)));
        map.put(Address$_Fields.CITY_ID, new FieldMetaData("city_id", (byte)2, new FieldValueMetaData((byte)11, "uuid")));
        map.put(Address$_Fields.STATE, new FieldMetaData("state", (byte)2, new FieldValueMetaData((byte)11)));
        map.put(Address$_Fields.STATE_ID, new FieldMetaData("state_id", (byte)2, new FieldValueMetaData((byte)11, "uuid")));
        map.put(Address$_Fields.COUNTRY, new FieldMetaData("country", (byte)2, new FieldValueMetaData((byte)11)));
        map.put(Address$_Fields.COUNTRY_CODE, new FieldMetaData("country_code", (byte)2, new FieldValueMetaData((byte)11)));
        map.put(Address$_Fields.POSTAL_CODE, new FieldMetaData("postal_code", (byte)2, new FieldValueMetaData((byte)11)));
        map.put(Address$_Fields.LATLONG, new FieldMetaData("latlong", (byte)2, new StructMetaData((byte)12, LatLong.class)));
        map.put(Address$_Fields.STREET_ADDRESS, new FieldMetaData("street_address", (byte)2, new FieldValueMetaData((byte)11)));

        metaDataMap = Collections.unmodifiableMap(map);
        // Registers the map with Thrift's FieldMetaData so that metadata lookups for Address.class
        // return it.
        FieldMetaData.addStructMetaDataMap(Address.class, metaDataMap);
    }

    /**
     * Casts without a check, so a non-Address argument throws ClassCastException.
     */
    @Override
    public int compareTo(Object obj) { return compareToTyped((Address)obj); }

    public String getCity()
    {
        return this.city;
    }

    public boolean isSetCity()
    {
        return this.city != null;
    }

    /**
     * Passing true does nothing, because a field is set exactly when it is non-null; passing false
     * clears the value. The other setXIsSet methods follow the same rule.
     */
    public void setCityIsSet(boolean flag)
    {
        if (!flag)
            this.city = null;
    }

    public boolean isSetCityId()
    {
        return this.cityId != null;
    }

    public void setCityIdIsSet(boolean flag)
    {
        if (!flag)
            this.cityId = null;
    }

    public String getState()
    {
        return this.state;
    }

    public boolean isSetState()
    {
        return this.state != null;
    }

    public void setStateIsSet(boolean flag)
    {
        if (!flag)
            this.state = null;
    }

    public boolean isSetStateId()
    {
        return this.stateId != null;
    }

    public void setStateIdIsSet(boolean flag)
    {
        if (!flag)
            this.stateId = null;
    }

    public String getCountry()
    {
        return this.country;
    }

    public boolean isSetCountry()
    {
        return this.country != null;
    }

    public void setCountryIsSet(boolean flag)
    {
        if (!flag)
            this.country = null;
    }

    public String getCountryCode()
    {
        return this.countryCode;
    }

    public boolean isSetCountryCode()
    {
        return this.countryCode != null;
    }

    public void setCountryCodeIsSet(boolean flag)
    {
        if (!flag)
            this.countryCode = null;
    }

    public String getPostalCode()
    {
        return this.postalCode;
    }

    public boolean isSetPostalCode()
    {
        return this.postalCode != null;
    }

    public void setPostalCodeIsSet(boolean flag)
    {
        if (!flag)
            this.postalCode = null;
    }

    public LatLong getLatlong()
    {
        return this.latlong;
    }

    public boolean isSetLatlong()
    {
        return this.latlong != null;
    }

    public void setLatlongIsSet(boolean flag)
    {
        if (!flag)
            this.latlong = null;
    }

    public String getStreetAddress()
    {
        return this.streetAddress;
    }

    public boolean isSetStreetAddress()
    {
        return this.streetAddress != null;
    }

    public void setStreetAddressIsSet(boolean flag)
    {
        if (!flag)
            this.streetAddress = null;
    }

    /**
     * Any non-Address, including null, is unequal; every other argument is passed to deepEquals.
     */
    @Override
    public boolean equals(Object that)
    {
        if ((that == null) || (!(that instanceof Address))) {
            return false;
        }
        return deepEquals((Address)that);
    }

    /**
     * Compares the fields in id order. Two unset fields match, one set and one unset fail at once,
     * and two set fields must be equal. Example: if both cities are unset, both cityIds are "a",
     * and state is set only on this side, the method returns false at the state check.
     */
    public boolean deepEquals(Address that)
    {
        if (that == null)
            return false;
        boolean this_present_city = isSetCity();
        boolean that_present_city = that.isSetCity();
        if ((this_present_city) || (that_present_city))
            if (this_present_city && that_present_city)
            {
                if (!this.city.equals(that.city))
                    return false;
            }
            else {
                return false;
            }
        boolean this_present_cityId = isSetCityId();
        boolean that_present_cityId = that.isSetCityId();
        if ((this_present_cityId) || (that_present_cityId))
            if (this_present_cityId && that_present_cityId)
            {
                if (!this.cityId.equals(that.cityId))
                    return false;
            }
            else {
                return false;
            }
        boolean this_present_state = isSetState();
        boolean that_present_state = that.isSetState();
        if ((this_present_state) || (that_present_state))
            if (this_present_state && that_present_state)
            {
                if (!this.state.equals(that.state))
                    return false;
            }
            else {
                return false;
            }
        boolean this_present_stateId = isSetStateId();
        boolean that_present_stateId = that.isSetStateId();
        if ((this_present_stateId) || (that_present_stateId))
            if (this_present_stateId && that_present_stateId)
            {
                if (!this.stateId.equals(that.stateId))
                    return false;
            }
            else {
                return false;
            }
        boolean this_present_country = isSetCountry();
        boolean that_present_country = that.isSetCountry();
        if ((this_present_country) || (that_present_country))
            if (this_present_country && that_present_country)
            {
                if (!this.country.equals(that.country))
                    return false;
            }
            else {
                return false;
            }
        boolean this_present_countryCode = isSetCountryCode();
        boolean that_present_countryCode = that.isSetCountryCode();
        if ((this_present_countryCode) || (that_present_countryCode))
            if (this_present_countryCode && that_present_countryCode)
            {
                if (!this.countryCode.equals(that.countryCode))
                    return false;
            }
            else {
                return false;
            }
        boolean this_present_postalCode = isSetPostalCode();
        boolean that_present_postalCode = that.isSetPostalCode();
        if ((this_present_postalCode) || (that_present_postalCode))
            if (this_present_postalCode && that_present_postalCode)
            {
                if (!this.postalCode.equals(that.postalCode))
                    return false;
            }
            else {
                return false;
            }
        boolean this_present_latlong = isSetLatlong();
        boolean that_present_latlong = that.isSetLatlong();
        if ((this_present_latlong) || (that_present_latlong))
            if (this_present_latlong && that_present_latlong)
            {
                // LatLong equality is delegated to its own equals.
                if (!this.latlong.equals(that.latlong))
                    return false;
            }
            else {
                return false;
            }
        boolean this_present_streetAddress = isSetStreetAddress();
        boolean that_present_streetAddress = that.isSetStreetAddress();
        if ((this_present_streetAddress) || (that_present_streetAddress))
            if (this_present_streetAddress && that_present_streetAddress)
            {
                if (!this.streetAddress.equals(that.streetAddress))
                    return false;
            }
            else {
                return false;
            }
        return true;
    }

    /**
     * Every Address hashes to 0 whatever its contents, which still agrees with equals because
     * equal objects get equal hashes.
     */
    @Override
    public int hashCode()
    {
        return 0;
    }

    /**
     * Orders field by field in id order, comparing presence first and then value. Boolean false
     * sorts before true, so an address without a city comes before one with a city:
     * false.compareTo(true) gives -1, and the method returns it without looking at later fields. A
     * null other throws NullPointerException at getClass.
     */
    public int compareToTyped(Address other)
    {
        // Instances of different classes, such as a subclass, are ordered by class name before any
        // field is compared.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetCity()).compareTo(Boolean.valueOf(other.isSetCity()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCity()) {
            lastComparison = TBaseHelper.compareTo(this.city, other.city);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCityId()).compareTo(Boolean.valueOf(other.isSetCityId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCityId()) {
            lastComparison = TBaseHelper.compareTo(this.cityId, other.cityId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetState()).compareTo(Boolean.valueOf(other.isSetState()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetState()) {
            lastComparison = TBaseHelper.compareTo(this.state, other.state);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStateId()).compareTo(Boolean.valueOf(other.isSetStateId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStateId()) {
            lastComparison = TBaseHelper.compareTo(this.stateId, other.stateId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCountry()).compareTo(Boolean.valueOf(other.isSetCountry()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCountry()) {
            lastComparison = TBaseHelper.compareTo(this.country, other.country);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCountryCode()).compareTo(Boolean.valueOf(other.isSetCountryCode()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCountryCode()) {
            lastComparison = TBaseHelper.compareTo(this.countryCode, other.countryCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPostalCode()).compareTo(Boolean.valueOf(other.isSetPostalCode()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPostalCode()) {
            lastComparison = TBaseHelper.compareTo(this.postalCode, other.postalCode);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLatlong()).compareTo(Boolean.valueOf(other.isSetLatlong()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLatlong()) {
            lastComparison = TBaseHelper.compareTo(this.latlong, other.latlong);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStreetAddress()).compareTo(Boolean.valueOf(other.isSetStreetAddress()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStreetAddress()) {
            lastComparison = TBaseHelper.compareTo(this.streetAddress, other.streetAddress);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Reaching this point means every field matched in both presence and value.
        return 0;
    }

    /**
     * The protocol's getScheme picks the serializer. A scheme class other than the two registered
     * ones makes get return null, and the call then throws NullPointerException.
     */
    @Override
    public void read(TProtocol iprot)
            throws TException
    {
        schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Uses the same lookup as read, so a given protocol type selects the same scheme for both
     * writing and reading.
     */
    @Override
    public void write(TProtocol oprot)
            throws TException
    {
        schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Lists only the set fields, each as wire_name:value, with ", " placed before every field
     * after the first. Example: city "Oslo" and postal code "0150" give Address(city:Oslo,
     * postal_code:0150), and an empty instance gives Address().
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("Address(");
        boolean first = true;

        if (isSetCity()) {
            sb.append("city:");
            if (this.city == null)
                sb.append("null");
            else {
                sb.append(this.city);
            }
            first = false;
        }
        if (isSetCityId()) {
            if (!first)
                sb.append(", ");
            sb.append("city_id:");
            if (this.cityId == null)
                sb.append("null");
            else {
                sb.append(this.cityId);
            }
            first = false;
        }
        if (isSetState()) {
            if (!first)
                sb.append(", ");
            sb.append("state:");
            if (this.state == null)
                sb.append("null");
            else {
                sb.append(this.state);
            }
            first = false;
        }
        if (isSetStateId()) {
            if (!first)
                sb.append(", ");
            sb.append("state_id:");
            if (this.stateId == null)
                sb.append("null");
            else {
                sb.append(this.stateId);
            }
            first = false;
        }
        if (isSetCountry()) {
            if (!first)
                sb.append(", ");
            sb.append("country:");
            if (this.country == null)
                sb.append("null");
            else {
                sb.append(this.country);
            }
            first = false;
        }
        if (isSetCountryCode()) {
            if (!first)
                sb.append(", ");
            sb.append("country_code:");
            if (this.countryCode == null)
                sb.append("null");
            else {
                sb.append(this.countryCode);
            }
            first = false;
        }
        if (isSetPostalCode()) {
            if (!first)
                sb.append(", ");
            sb.append("postal_code:");
            if (this.postalCode == null)
                sb.append("null");
            else {
                sb.append(this.postalCode);
            }
            first = false;
        }
        if (isSetLatlong()) {
            if (!first)
                sb.append(", ");
            sb.append("latlong:");
            if (this.latlong == null)
                sb.append("null");
            else {
                // The LatLong is rendered by its own toString.
                sb.append(this.latlong);
            }
            first = false;
        }
        if (isSetStreetAddress()) {
            if (!first)
                sb.append(", ");
            sb.append("street_address:");
            if (this.streetAddress == null)
                sb.append("null");
            else {
                sb.append(this.streetAddress);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so validation only delegates to the nested LatLong when one is
     * present.
     */
    public void validate()
    {
        if (latlong != null)
            this.latlong.validate();
    }

  /**
   * Maps a wire field id to its constant; ids outside 1 to 9, such as 0 or 10, return null.
   */
  public Address$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return Address$_Fields.CITY;

      case 2:
        return Address$_Fields.CITY_ID;

      case 3:
        return Address$_Fields.STATE;

      case 4:
        return Address$_Fields.STATE_ID;

      case 5:
        return Address$_Fields.COUNTRY;

      case 6:
        return Address$_Fields.COUNTRY_CODE;

      case 7:
        return Address$_Fields.POSTAL_CODE;

      case 8:
        return Address$_Fields.LATLONG;

      case 9:
        return Address$_Fields.STREET_ADDRESS;

      default:
        return null;
    }
  }

  /**
   * A null field is rejected up front, and a TFieldIdEnum from another struct fails the cast with
   * ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((Address$_Fields) field) {

      case CITY:
        return isSetCity();

      case CITY_ID:
        return isSetCityId();

      case STATE:
        return isSetState();

      case STATE_ID:
        return isSetStateId();

      case COUNTRY:
        return isSetCountry();

      case COUNTRY_CODE:
        return isSetCountryCode();

      case POSTAL_CODE:
        return isSetPostalCode();

      case LATLONG:
        return isSetLatlong();

      case STREET_ADDRESS:
        return isSetStreetAddress();

    }
    // Reached only if the switch matches no constant.
    throw new IllegalStateException();
  }

  /**
   * Returns the raw value, which is null when the field is unset; a null field throws
   * NullPointerException at the enum switch.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((Address$_Fields) field) {

      case CITY:
        return this.city;

      case CITY_ID:
        return this.cityId;

      case STATE:
        return this.state;

      case STATE_ID:
        return this.stateId;

      case COUNTRY:
        return this.country;

      case COUNTRY_CODE:
        return this.countryCode;

      case POSTAL_CODE:
        return this.postalCode;

      case LATLONG:
        return this.latlong;

      case STREET_ADDRESS:
        return this.streetAddress;

    }
    throw new IllegalStateException();
  }

  /**
   * Stores the value with no separate presence step, because a non-null value is what marks a
   * field set and null unsets it. A value of the wrong type for the field throws
   * ClassCastException.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((Address$_Fields) field) {

      case CITY:
        this.city = (String) value;
        break;

      case CITY_ID:
        this.cityId = (String) value;
        break;

      case STATE:
        this.state = (String) value;
        break;

      case STATE_ID:
        this.stateId = (String) value;
        break;

      case COUNTRY:
        this.country = (String) value;
        break;

      case COUNTRY_CODE:
        this.countryCode = (String) value;
        break;

      case POSTAL_CODE:
        this.postalCode = (String) value;
        break;

      case LATLONG:
        this.latlong = (LatLong) value;
        break;

      case STREET_ADDRESS:
        this.streetAddress = (String) value;
        break;

    }
  }

  /**
   * Strings are shared because they are immutable, while the LatLong goes through its own deepCopy
   * rather than having its reference shared.
   */
  public Address deepCopy() {
    Address copy = new Address();

    copy.city = this.city;

    copy.cityId = this.cityId;

    copy.state = this.state;

    copy.stateId = this.stateId;

    copy.country = this.country;

    copy.countryCode = this.countryCode;

    copy.postalCode = this.postalCode;

    if (this.latlong != null) {
      copy.latlong = (LatLong) this.latlong.deepCopy();
    }

    copy.streetAddress = this.streetAddress;

    return copy;
  }

  /**
   * Unsets all nine fields by nulling them, which leaves an instance equal to a new Address().
   */
  public void clear() {

    this.city = null;

    this.cityId = null;

    this.state = null;

    this.stateId = null;

    this.country = null;

    this.countryCode = null;

    this.postalCode = null;

    this.latlong = null;

    this.streetAddress = null;

  }
}
