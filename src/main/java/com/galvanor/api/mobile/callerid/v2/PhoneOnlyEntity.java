/*
 * Holds a phone, a list of addresses and three optional attribution strings, and exposes them
 * through the Thrift TBase contract. A field counts as set exactly when it is non-null, so the
 * isSet methods, equals, compareTo, toString and both wire schemes all take presence from null
 * checks. read and write look up the scheme factory registered for the protocol's scheme class and
 * pass this object to it. validate enforces the two required fields before a standard write and
 * after a standard read.
 */
package com.galvanor.api.mobile.callerid.v2;

import com.galvanor.api.mobile.callerid.Address;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class PhoneOnlyEntity implements Serializable, Cloneable, TBase {
  /**
   * These descriptors give the struct name and each field's wire type and id, and the standard
   * scheme writes them as headers.
   */
  static final TStruct STRUCT_DESC = new TStruct("PhoneOnlyEntity");

  static final TField PHONE_FIELD_DESC = new TField("phone", TType.STRUCT, (short)1);
  static final TField ADDRESSES_FIELD_DESC = new TField("addresses", TType.LIST, (short)2);
  static final TField ATTRIBUTION_IMAGE_FIELD_DESC = new TField("attribution_image", TType.STRING, (short)3);
  static final TField ATTRIBUTION_URL_FIELD_DESC = new TField("attribution_url", TType.STRING, (short)4);
  static final TField ATTRIBUTION_NAME_FIELD_DESC = new TField("attribution_name", TType.STRING, (short)5);

  /**
   * Maps a scheme class to its factory. A scheme class with no entry yields null from get, which
   * then fails on the getScheme call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new PhoneOnlyEntity$PhoneOnlyEntityStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PhoneOnlyEntity$PhoneOnlyEntityTupleSchemeFactory());
  }

  /**
   * These two fields are required, and validate throws when either is null.
   */
  public Phone phone; // required
  public List<Address> addresses; // required
  /**
   * Both schemes leave an optional field unwritten while it is null.
   */
  public String attributionImage; // optional
  public String attributionUrl; // optional
  public String attributionName; // optional

  private PhoneOnlyEntity$_Fields optionals[] = {PhoneOnlyEntity$_Fields.ATTRIBUTION_IMAGE,PhoneOnlyEntity$_Fields.ATTRIBUTION_URL,PhoneOnlyEntity$_Fields.ATTRIBUTION_NAME};
  /**
   * Holds per-field metadata keyed by enum constant, giving the requirement level and value type.
   * It is made read-only and registered for PhoneOnlyEntity when the class loads.
   */
  public static final Map<PhoneOnlyEntity$_Fields, FieldMetaData> metaDataMap;
  static {
    Map<PhoneOnlyEntity$_Fields, FieldMetaData> tmpMap = new EnumMap<PhoneOnlyEntity$_Fields, FieldMetaData>(PhoneOnlyEntity$_Fields.class);
    tmpMap.put(PhoneOnlyEntity$_Fields.PHONE, new FieldMetaData("phone", TFieldRequirementType.REQUIRED, 
        new StructMetaData(TType.STRUCT, Phone.class)));
    tmpMap.put(PhoneOnlyEntity$_Fields.ADDRESSES, new FieldMetaData("addresses", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, Address.class))));
    tmpMap.put(PhoneOnlyEntity$_Fields.ATTRIBUTION_IMAGE, new FieldMetaData("attribution_image", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(PhoneOnlyEntity$_Fields.ATTRIBUTION_URL, new FieldMetaData("attribution_url", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(PhoneOnlyEntity$_Fields.ATTRIBUTION_NAME, new FieldMetaData("attribution_name", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registering the map lets Thrift's metadata lookup by class find it.
    FieldMetaData.addStructMetaDataMap(PhoneOnlyEntity.class, metaDataMap);
  }

  /**
   * Bridges the raw Comparable of TBase, and a non-PhoneOnlyEntity argument throws
   * ClassCastException.
   */
  @Override
  public int compareTo(Object other) {
    return compareTo((PhoneOnlyEntity) other);
  }

  public Phone getPhone() {
    return this.phone;
  }

  /** Returns true if field phone is set (has been assigned a value) and false otherwise */
  public boolean isSetPhone() {
    return this.phone != null;
  }

  /**
   * Passing true has no effect, because presence is derived from the field being non-null; only
   * false clears the value, and the other IsSet setters follow the same rule.
   */
  public void setPhoneIsSet(boolean value) {
    if (!value) {
      this.phone = null;
    }
  }

  /**
   * Returns the list itself, so changes made through it alter this struct.
   */
  public List<Address> getAddresses() {
    return this.addresses;
  }

  /** Returns true if field addresses is set (has been assigned a value) and false otherwise */
  public boolean isSetAddresses() {
    return this.addresses != null;
  }

  public void setAddressesIsSet(boolean value) {
    if (!value) {
      this.addresses = null;
    }
  }

  public String getAttributionImage() {
    return this.attributionImage;
  }

  /** Returns true if field attribution_image is set (has been assigned a value) and false otherwise */
  public boolean isSetAttributionImage() {
    return this.attributionImage != null;
  }

  public void setAttributionImageIsSet(boolean value) {
    if (!value) {
      this.attributionImage = null;
    }
  }

  public String getAttributionUrl() {
    return this.attributionUrl;
  }

  /** Returns true if field attribution_url is set (has been assigned a value) and false otherwise */
  public boolean isSetAttributionUrl() {
    return this.attributionUrl != null;
  }

  public void setAttributionUrlIsSet(boolean value) {
    if (!value) {
      this.attributionUrl = null;
    }
  }

  public String getAttributionName() {
    return this.attributionName;
  }

  /** Returns true if field attribution_name is set (has been assigned a value) and false otherwise */
  public boolean isSetAttributionName() {
    return this.attributionName != null;
  }

  public void setAttributionNameIsSet(boolean value) {
    if (!value) {
      this.attributionName = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PhoneOnlyEntity)
      return this.equals((PhoneOnlyEntity)that);
    return false;
  }

  /**
   * Each field is checked in two steps: presence must agree, then the values must be equal, and
   * two absent fields count as equal. For example, if one side has a URL and the other does not,
   * the method returns false before any strings are compared.
   */
  public boolean equals(PhoneOnlyEntity that) {
    if (that == null)
      return false;

    boolean this_present_phone = true && this.isSetPhone();
    boolean that_present_phone = true && that.isSetPhone();
    if (this_present_phone || that_present_phone) {
      if (!(this_present_phone && that_present_phone))
        return false;
      if (!this.phone.equals(that.phone))
        return false;
    }

    boolean this_present_addresses = true && this.isSetAddresses();
    boolean that_present_addresses = true && that.isSetAddresses();
    if (this_present_addresses || that_present_addresses) {
      if (!(this_present_addresses && that_present_addresses))
        return false;
      // List equality compares the addresses pairwise in order, using Address equals.
      if (!this.addresses.equals(that.addresses))
        return false;
    }

    boolean this_present_attribution_image = true && this.isSetAttributionImage();
    boolean that_present_attribution_image = true && that.isSetAttributionImage();
    if (this_present_attribution_image || that_present_attribution_image) {
      if (!(this_present_attribution_image && that_present_attribution_image))
        return false;
      if (!this.attributionImage.equals(that.attributionImage))
        return false;
    }

    boolean this_present_attribution_url = true && this.isSetAttributionUrl();
    boolean that_present_attribution_url = true && that.isSetAttributionUrl();
    if (this_present_attribution_url || that_present_attribution_url) {
      if (!(this_present_attribution_url && that_present_attribution_url))
        return false;
      if (!this.attributionUrl.equals(that.attributionUrl))
        return false;
    }

    boolean this_present_attribution_name = true && this.isSetAttributionName();
    boolean that_present_attribution_name = true && that.isSetAttributionName();
    if (this_present_attribution_name || that_present_attribution_name) {
      if (!(this_present_attribution_name && that_present_attribution_name))
        return false;
      if (!this.attributionName.equals(that.attributionName))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Objects of another class are ordered by class name. Otherwise fields are compared one by one
   * in id order, and the first nonzero result wins. For each field, an unset value sorts before a
   * set one because Boolean false compares below true, and two set values are compared with
   * TBaseHelper. For example, if the phones match and only this object has addresses, the result
   * is positive.
   */
  public int compareTo(PhoneOnlyEntity other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    PhoneOnlyEntity typedOther = (PhoneOnlyEntity)other;

    lastComparison = Boolean.valueOf(isSetPhone()).compareTo(typedOther.isSetPhone());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhone()) {
      lastComparison = TBaseHelper.compareTo(this.phone, typedOther.phone);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAddresses()).compareTo(typedOther.isSetAddresses());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAddresses()) {
      lastComparison = TBaseHelper.compareTo(this.addresses, typedOther.addresses);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttributionImage()).compareTo(typedOther.isSetAttributionImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttributionImage()) {
      lastComparison = TBaseHelper.compareTo(this.attributionImage, typedOther.attributionImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttributionUrl()).compareTo(typedOther.isSetAttributionUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttributionUrl()) {
      lastComparison = TBaseHelper.compareTo(this.attributionUrl, typedOther.attributionUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttributionName()).compareTo(typedOther.isSetAttributionName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttributionName()) {
      lastComparison = TBaseHelper.compareTo(this.attributionName, typedOther.attributionName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // The protocol's scheme class picks the standard or tuple factory registered above, and a
    // fresh scheme from it fills this object in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Phone and addresses are always printed, showing null when absent, while an optional string
    // appears only when set. The first flag is cleared after phone, so every later entry gets a
    // leading comma. For example, with only a name set the output is PhoneOnlyEntity(phone:...,
    // addresses:..., attribution_name:x).
    StringBuilder sb = new StringBuilder("PhoneOnlyEntity(");
    boolean first = true;

    sb.append("phone:");
    if (this.phone == null) {
      sb.append("null");
    } else {
      sb.append(this.phone);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("addresses:");
    if (this.addresses == null) {
      sb.append("null");
    } else {
      sb.append(this.addresses);
    }
    first = false;
    if (isSetAttributionImage()) {
      if (!first) sb.append(", ");
      sb.append("attribution_image:");
      if (this.attributionImage == null) {
        sb.append("null");
      } else {
        sb.append(this.attributionImage);
      }
      first = false;
    }
    if (isSetAttributionUrl()) {
      if (!first) sb.append(", ");
      sb.append("attribution_url:");
      if (this.attributionUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.attributionUrl);
      }
      first = false;
    }
    if (isSetAttributionName()) {
      if (!first) sb.append(", ");
      sb.append("attribution_name:");
      if (this.attributionName == null) {
        sb.append("null");
      } else {
        sb.append(this.attributionName);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Called before a standard write and at the end of a standard read; the tuple scheme does not
   * call it. The exception message embeds toString, so it shows which fields were present.
   */
  public void validate() throws TProtocolException {
    // check for required fields
    if (phone == null) {
      throw new TProtocolException("Required field 'phone' was not present! Struct: " + toString());
    }
    if (addresses == null) {
      throw new TProtocolException("Required field 'addresses' was not present! Struct: " + toString());
    }
    if (phone != null) {
      // The nested phone is checked against its own required-field rules.
      phone.validate();
    }
  }

  /**
   * Maps a wire id to its enum constant, and any id outside 1 to 5 returns null rather than
   * throwing.
   */
  public PhoneOnlyEntity$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return PhoneOnlyEntity$_Fields.PHONE;

      case 2:
        return PhoneOnlyEntity$_Fields.ADDRESSES;

      case 3:
        return PhoneOnlyEntity$_Fields.ATTRIBUTION_IMAGE;

      case 4:
        return PhoneOnlyEntity$_Fields.ATTRIBUTION_URL;

      case 5:
        return PhoneOnlyEntity$_Fields.ATTRIBUTION_NAME;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException, and a TFieldIdEnum from another enum fails the
   * cast with ClassCastException. The trailing throw is reached only by a constant that has no
   * case here.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((PhoneOnlyEntity$_Fields) field) {

      case PHONE:
        return isSetPhone();

      case ADDRESSES:
        return isSetAddresses();

      case ATTRIBUTION_IMAGE:
        return isSetAttributionImage();

      case ATTRIBUTION_URL:
        return isSetAttributionUrl();

      case ATTRIBUTION_NAME:
        return isSetAttributionName();

    }
    throw new IllegalStateException();
  }

  /**
   * Returns the raw field, so a null result means the field is unset. A null argument makes the
   * enum switch throw NullPointerException.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((PhoneOnlyEntity$_Fields) field) {

      case PHONE:
        return this.phone;

      case ADDRESSES:
        return this.addresses;

      case ATTRIBUTION_IMAGE:
        return this.attributionImage;

      case ATTRIBUTION_URL:
        return this.attributionUrl;

      case ATTRIBUTION_NAME:
        return this.attributionName;

    }
    throw new IllegalStateException();
  }

  /**
   * Values are cast without checks, so a wrong type throws ClassCastException, except for the list
   * elements, which the cast does not check. Passing null unsets the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((PhoneOnlyEntity$_Fields) field) {

      case PHONE:
        this.phone = (Phone) value;
        break;

      case ADDRESSES:
        this.addresses = (List<Address>) value;
        break;

      case ATTRIBUTION_IMAGE:
        this.attributionImage = (String) value;
        break;

      case ATTRIBUTION_URL:
        this.attributionUrl = (String) value;
        break;

      case ATTRIBUTION_NAME:
        this.attributionName = (String) value;
        break;

    }
  }

  /**
   * Phone and each Address are copied through their own deepCopy into a new list, while the
   * strings are shared because Java strings are immutable. Null fields stay null in the copy.
   */
  public PhoneOnlyEntity deepCopy() {
    PhoneOnlyEntity copy = new PhoneOnlyEntity();

    if (this.phone != null) {
      copy.phone = (Phone) this.phone.deepCopy();
    }

    if (this.addresses != null) {
      copy.addresses = new java.util.ArrayList<Address>();
      for (Address element : this.addresses) {
        copy.addresses.add(element.deepCopy());
      }
    }

    copy.attributionImage = this.attributionImage;

    copy.attributionUrl = this.attributionUrl;

    copy.attributionName = this.attributionName;

    return copy;
  }

  /**
   * After this every isSet check returns false, and validate throws until phone and addresses are
   * assigned again.
   */
  public void clear() {

    this.phone = null;

    this.addresses = null;

    this.attributionImage = null;

    this.attributionUrl = null;

    this.attributionName = null;

  }
}
