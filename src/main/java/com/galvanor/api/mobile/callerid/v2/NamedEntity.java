/*
 * Holds a display name, three lists of Address, Email and Phone structs, and three optional
 * strings as a Thrift struct, and supplies what Thrift needs to move it through a protocol. Reads
 * and writes go through read and write, which pick a scheme factory from SCHEME_FACTORIES by the
 * protocol's scheme class; the factories and the field metadata are registered once in the static
 * block. The generic accessors fieldForId, isSet, getFieldValue and setFieldValue map field ids
 * and NamedEntity$_Fields constants onto the public fields. validate, isEqualTo, compareWith and
 * toString all treat a null field as unset, and deepCopy rebuilds the lists but shares the
 * strings.
 */
package com.galvanor.api.mobile.callerid.v2;

import com.galvanor.api.mobile.callerid.Address;
import com.galvanor.api.mobile.callerid.Email;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Thrift struct with four required fields (the display name and the address, email and phone
 * lists) and three optional attribution strings. A field counts as set exactly when it is
 * non-null, so there are no separate presence flags.
 */
public class NamedEntity
  implements Serializable, Cloneable, TBase
{
  /**
   * Gives the struct name that goes with the field descriptors below, each of which pairs a wire
   * name, a type byte and an id.
   */
  static final TStruct STRUCT_DESC = new TStruct("NamedEntity");
  /**
   * Field ids here must match the case labels in the standard scheme reader and the ids in
   * NamedEntity$_Fields. Changing one means data written with the old id is skipped as unknown.
   * Type 11 is a Thrift string.
   */
  static final TField DISPLAY_NAME_FIELD_DESC = new TField(
    "display_name", (byte)11, 
    (short)1);

  /**
   * Type 15 is a Thrift list. Its elements are written as structs.
   */
  static final TField ADDRESSES_FIELD_DESC = new TField("addresses", (byte)15, 
    (short)2);

  /**
   * Ids 3 and 4 are lists like addresses; the static block records their element classes as Email
   * and Phone.
   */
  static final TField EMAILS_FIELD_DESC = new TField("emails", (byte)15, (short)3);

  static final TField PHONES_FIELD_DESC = new TField("phones", (byte)15, (short)4);

  /**
   * Ids 5 to 7 carry the three optional strings, marked with requirement byte 2 in the metadata
   * map.
   */
  static final TField ATTRIBUTION_IMAGE_FIELD_DESC = new TField(
    "attribution_image", (byte)11, 
    (short)5);

  static final TField ATTRIBUTION_URL_FIELD_DESC = new TField(
    "attribution_url", (byte)11, 
    (short)6);

  static final TField ATTRIBUTION_NAME_FIELD_DESC = new TField(
    "attribution_name", (byte)11, 
    (short)7);

  /**
   * Maps a protocol's scheme class to the factory that reads and writes this struct. Only the
   * standard and tuple schemes are registered, in the static block.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();

  /**
   * Public, so any code can assign these directly; a null value is how the isSet methods, validate
   * and toString tell that a field is absent.
   */
  public String displayName;
  public List<Address> addresses;
  public List<Email> emails;
  public List<Phone> phones;
  public String attributionImage;
  public String attributionUrl;
  public String attributionName;
  /**
   * Names the same three fields that carry requirement byte 2 in the metadata map.
   */
  private NamedEntity$_Fields[] optionalFields = { NamedEntity$_Fields.ATTRIBUTION_IMAGE, NamedEntity$_Fields.ATTRIBUTION_URL, NamedEntity$_Fields.ATTRIBUTION_NAME };

  /**
   * Filled once in the static block and wrapped unmodifiable, so a put on it throws
   * UnsupportedOperationException.
   */
  public static final Map<NamedEntity$_Fields, FieldMetaData> metaDataMap;

  /**
   * Throws ClassCastException when other is not a NamedEntity.
   */
  @Override
  public int compareTo(Object other)
  {
    return compareWith((NamedEntity)other);
  }

  public String getDisplayName() {
    return this.displayName;
  }

  public boolean isSetDisplayName() {
    return this.displayName != null;
  }

  // Only clears the field when value is false
  public void setDisplayName(boolean value) {
    if (!value)
      this.displayName = null;
  }

  /**
   * Returns the stored list itself, so changes made through the returned list change this entity.
   */
  public List<Address> getAddresses() {
    return this.addresses;
  }

  public boolean isSetAddresses() {
    return this.addresses != null;
  }

  /**
   * Same clear-only rule as setDisplayName: true leaves the list as it is, and false drops it to
   * null.
   */
  public void setAddresses(boolean value) {
    if (!value)
      this.addresses = null;
  }

  public List<Email> getEmails() {
    return this.emails;
  }

  public boolean isSetEmails() {
    return this.emails != null;
  }

  public void setEmails(boolean value) {
    if (!value)
      this.emails = null;
  }

  public List<Phone> getPhones() {
    return this.phones;
  }

  public boolean isSetPhones() {
    return this.phones != null;
  }

  public void setPhones(boolean value) {
    if (!value)
      this.phones = null;
  }

  public String getAttributionImage() {
    return this.attributionImage;
  }

  public boolean isSetAttributionImage() {
    return this.attributionImage != null;
  }

  /**
   * Clearing an optional field also makes toString leave it out, since attribution fields print
   * only when non-null.
   */
  public void setAttributionImage(boolean value) {
    if (!value)
      this.attributionImage = null;
  }

  public String getAttributionUrl() {
    return this.attributionUrl;
  }

  public boolean isSetAttributionUrl() {
    return this.attributionUrl != null;
  }

  public void setAttributionUrl(boolean value) {
    if (!value)
      this.attributionUrl = null;
  }

  public String getAttributionName() {
    return this.attributionName;
  }

  public boolean isSetAttributionName() {
    return this.attributionName != null;
  }

  public void setAttributionName(boolean value) {
    if (!value)
      this.attributionName = null;
  }

  public boolean equals(Object that)
  {
    // The instanceof test is also false for null, so a null or foreign object returns false before
    // the cast.
    if ((that == null) || (!(that instanceof NamedEntity))) {
      return false;
    }
    return isEqualTo((NamedEntity)that);
  }

  /**
   * Two entities are equal when each field is either unset in both or set and equal in both. One
   * set and one unset makes them unequal. List fields compare element by element, in order.
   */
  public boolean isEqualTo(NamedEntity that)
  {
    if (that == null)
      return false;
    boolean this_present_displayName = isSetDisplayName();
    boolean that_present_displayName = that.isSetDisplayName();
    // Example: if this has display name "A" and that has none, the inner test sees that side unset
    // and returns false at once.
    if ((this_present_displayName) || (that_present_displayName)) {
      if ((!this_present_displayName) || (!that_present_displayName))
        return false;
      // Both sides are known non-null at this point, so equals runs on a non-null string.
      if (!this.displayName.equals(that.displayName)) {
        return false;
      }
    }
    boolean this_present_addresses = isSetAddresses();
    boolean that_present_addresses = that.isSetAddresses();
    if ((this_present_addresses) || (that_present_addresses)) {
      if ((!this_present_addresses) || (!that_present_addresses))
        return false;
      // List.equals needs the same size and pairwise equal elements, so the same addresses in a
      // different order compare unequal.
      if (!this.addresses.equals(that.addresses)) {
        return false;
      }
    }
    boolean this_present_emails = isSetEmails();
    boolean that_present_emails = that.isSetEmails();
    if ((this_present_emails) || (that_present_emails)) {
      if ((!this_present_emails) || (!that_present_emails))
        return false;
      if (!this.emails.equals(that.emails)) {
        return false;
      }
    }
    boolean this_present_phones = isSetPhones();
    boolean that_present_phones = that.isSetPhones();
    if ((this_present_phones) || (that_present_phones)) {
      if ((!this_present_phones) || (!that_present_phones))
        return false;
      if (!this.phones.equals(that.phones)) {
        return false;
      }
    }
    boolean this_present_attributionImage = isSetAttributionImage();
    boolean that_present_attributionImage = that.isSetAttributionImage();
    // Optional fields follow the same rule, so two entities that both lack an attribution image
    // still match on that field.
    if ((this_present_attributionImage) || (that_present_attributionImage)) {
      if ((!this_present_attributionImage) || (!that_present_attributionImage))
        return false;
      if (!this.attributionImage.equals(that.attributionImage)) {
        return false;
      }
    }
    boolean this_present_attributionUrl = isSetAttributionUrl();
    boolean that_present_attributionUrl = that.isSetAttributionUrl();
    if ((this_present_attributionUrl) || (that_present_attributionUrl)) {
      if ((!this_present_attributionUrl) || (!that_present_attributionUrl))
        return false;
      if (!this.attributionUrl.equals(that.attributionUrl)) {
        return false;
      }
    }
    boolean this_present_attributionName = isSetAttributionName();
    boolean that_present_attributionName = that.isSetAttributionName();
    if ((this_present_attributionName) || (that_present_attributionName)) {
      if ((!this_present_attributionName) || (!that_present_attributionName))
        return false;
      if (!this.attributionName.equals(that.attributionName)) {
        return false;
      }
    }
    return true;
  }

  public int hashCode()
  {
    // Every instance returns 0, which stays consistent with isEqualTo whatever the fields hold.
    return 0;
  }

  /**
   * Compares field by field in id order and stops at the first difference. For each field, an
   * unset value sorts before a set one because Boolean false compares below true. For example, an
   * entity without a display name comes before one with it, whatever the other fields hold.
   */
  public int compareWith(NamedEntity other) {
    // Throws NullPointerException when other is null.
    if (!getClass().equals(other.getClass())) {
      // Reached when one side is a subclass of NamedEntity; the two are then ordered by class name
      // instead of by field.
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // Example: this has a display name and other does not, so true compared with false gives 1 and
    // this sorts after other.
    int lastComparison = Boolean.valueOf(isSetDisplayName()).compareTo(Boolean.valueOf(other.isSetDisplayName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Testing only this side is enough: the step above returned unless both are set or both are
    // unset.
    if (isSetDisplayName()) {
      lastComparison = TBaseHelper.compareTo(this.displayName, other.displayName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAddresses()).compareTo(Boolean.valueOf(other.isSetAddresses()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAddresses()) {
      lastComparison = TBaseHelper.compareTo(this.addresses, other.addresses);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEmails()).compareTo(Boolean.valueOf(other.isSetEmails()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEmails()) {
      lastComparison = TBaseHelper.compareTo(this.emails, other.emails);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhones()).compareTo(Boolean.valueOf(other.isSetPhones()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhones()) {
      lastComparison = TBaseHelper.compareTo(this.phones, other.phones);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttributionImage()).compareTo(Boolean.valueOf(other.isSetAttributionImage()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttributionImage()) {
      lastComparison = TBaseHelper.compareTo(this.attributionImage, other.attributionImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttributionUrl()).compareTo(Boolean.valueOf(other.isSetAttributionUrl()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttributionUrl()) {
      lastComparison = TBaseHelper.compareTo(this.attributionUrl, other.attributionUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttributionName()).compareTo(Boolean.valueOf(other.isSetAttributionName()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttributionName()) {
      lastComparison = TBaseHelper.compareTo(this.attributionName, other.attributionName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Reached only when every field has the same set state on both sides and every set pair
    // compares equal.
    return 0;
  }

  /**
   * The protocol's scheme class selects the standard or tuple reader. Only the schemes registered
   * in the static block are handled.
   */
  @Override
  public void read(TProtocol iprot)
    throws TException
  {
    // A scheme class with no registered factory makes get return null, and the chained getScheme
    // call then throws NullPointerException.
    SCHEME_FACTORIES.get(iprot.getScheme()).
      getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot)
    throws TException
  {
    // Writes use the same lookup as read, so each scheme class registered here serves both
    // directions.
    SCHEME_FACTORIES.get(oprot.getScheme()).
      getScheme().write(oprot, this);
  }

  /**
   * Required fields always appear, printed as "null" when missing, so validate can quote a partly
   * filled struct. Optional attribution fields appear only when set.
   */
  public String toString()
  {
    StringBuilder sb = new StringBuilder("NamedEntity(");
    // first turns false right after display_name, which always prints, so every later field gets a
    // leading ", ".
    boolean first = true;

    sb.append("display_name:");
    if (this.displayName == null)
      sb.append("null");
    else {
      sb.append(this.displayName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("addresses:");
    if (this.addresses == null)
      sb.append("null");
    else {
      sb.append(this.addresses);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("emails:");
    if (this.emails == null)
      sb.append("null");
    else {
      sb.append(this.emails);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("phones:");
    if (this.phones == null)
      sb.append("null");
    else {
      sb.append(this.phones);
    }
    first = false;
    if (isSetAttributionImage()) {
      if (!first) sb.append(", ");
      sb.append("attribution_image:");
      if (this.attributionImage == null)
        sb.append("null");
      else {
        sb.append(this.attributionImage);
      }
      first = false;
    }
    if (isSetAttributionUrl()) {
      if (!first) sb.append(", ");
      sb.append("attribution_url:");
      if (this.attributionUrl == null)
        sb.append("null");
      else {
        sb.append(this.attributionUrl);
      }
      first = false;
    }
    if (isSetAttributionName()) {
      if (!first) sb.append(", ");
      sb.append("attribution_name:");
      if (this.attributionName == null)
        sb.append("null");
      else {
        sb.append(this.attributionName);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the four required fields; the attribution fields may stay null. The standard
   * scheme calls this on both read and write, so a missing required field fails the read, or stops
   * the write before any bytes go out.
   */
  public void validate()
    throws TProtocolException
  {
    // Checks run in field order and stop at the first null, so a struct missing both display_name
    // and phones reports only display_name.
    if (this.displayName == null)
      throw new TProtocolException(
        "Required field 'display_name' was not present! Struct: " + 
        toString());
    if (this.addresses == null)
      throw new TProtocolException(
        "Required field 'addresses' was not present! Struct: " + 
        toString());
    if (this.emails == null)
      throw new TProtocolException(
        "Required field 'emails' was not present! Struct: " + 
        toString());
    if (this.phones == null)
      throw new TProtocolException(
        "Required field 'phones' was not present! Struct: " + 
        toString());
  }

  static
  {
    // These puts find SCHEME_FACTORIES already built, because static initializers run in textual
    // order and the map is declared above this block.
    SCHEME_FACTORIES.put(StandardScheme.class, new NamedEntity$NamedEntityStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new NamedEntity$NamedEntityTupleSchemeFactory());

    // Requirement byte 1 marks a required field and 2 an optional one. This matches what validate
    // checks and what the tuple bitset covers.
    Map tmpMap = new EnumMap(NamedEntity$_Fields.class);
    // Each type byte matches its TField descriptor: 11 for the strings, and 15 for lists whose
    // elements are type 12, a struct of the named class.
    tmpMap.put(NamedEntity$_Fields.DISPLAY_NAME, new FieldMetaData(
      "display_name", (byte)1, 
      new FieldValueMetaData((byte)11)));
    tmpMap.put(NamedEntity$_Fields.ADDRESSES, new FieldMetaData("addresses", (byte)1, 
      new ListMetaData((byte)15, 
      new StructMetaData((byte)12, Address.class))));
    tmpMap.put(NamedEntity$_Fields.EMAILS, new FieldMetaData("emails", (byte)1, 
      new ListMetaData((byte)15, 
      new StructMetaData((byte)12, Email.class))));
    tmpMap.put(NamedEntity$_Fields.PHONES, new FieldMetaData("phones", (byte)1, 
      new ListMetaData((byte)15, 
      new StructMetaData((byte)12, Phone.class))));
    // Requirement byte 2 on the three attribution fields matches the optionalFields array and the
    // fields that validate leaves unchecked.
    tmpMap.put(NamedEntity$_Fields.ATTRIBUTION_IMAGE, new FieldMetaData(
      "attribution_image", (byte)2, 
      new FieldValueMetaData((byte)11)));
    tmpMap.put(NamedEntity$_Fields.ATTRIBUTION_URL, new FieldMetaData(
      "attribution_url", (byte)2, 
      new FieldValueMetaData((byte)11)));
    tmpMap.put(NamedEntity$_Fields.ATTRIBUTION_NAME, new FieldMetaData(
      "attribution_name", (byte)2, 
      new FieldValueMetaData((byte)11)));
    // The map is read-only. Registering it lets Thrift look up this struct's field metadata by
    // class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(NamedEntity.class, metaDataMap);
  }

  /**
   * Uses the same numbering as the field descriptors; an id with no case, such as 8, falls to the
   * default and returns null.
   */
  public NamedEntity$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return NamedEntity$_Fields.DISPLAY_NAME;

      case 2:
        return NamedEntity$_Fields.ADDRESSES;

      case 3:
        return NamedEntity$_Fields.EMAILS;

      case 4:
        return NamedEntity$_Fields.PHONES;

      case 5:
        return NamedEntity$_Fields.ATTRIBUTION_IMAGE;

      case 6:
        return NamedEntity$_Fields.ATTRIBUTION_URL;

      case 7:
        return NamedEntity$_Fields.ATTRIBUTION_NAME;

      default:
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    // A null field is rejected here with IllegalArgumentException; a constant of another field
    // enum fails the cast below with ClassCastException.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((NamedEntity$_Fields) field) {

      case DISPLAY_NAME:
        return isSetDisplayName();

      case ADDRESSES:
        return isSetAddresses();

      case EMAILS:
        return isSetEmails();

      case PHONES:
        return isSetPhones();

      case ATTRIBUTION_IMAGE:
        return isSetAttributionImage();

      case ATTRIBUTION_URL:
        return isSetAttributionUrl();

      case ATTRIBUTION_NAME:
        return isSetAttributionName();

    }
    // Reached only when the constant matches none of the cases listed.
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    // There is no null check here, so a null field makes the enum switch throw
    // NullPointerException; an unset field simply returns null.
    switch ((NamedEntity$_Fields) field) {

      case DISPLAY_NAME:
        return this.displayName;

      case ADDRESSES:
        return this.addresses;

      case EMAILS:
        return this.emails;

      case PHONES:
        return this.phones;

      case ATTRIBUTION_IMAGE:
        return this.attributionImage;

      case ATTRIBUTION_URL:
        return this.attributionUrl;

      case ATTRIBUTION_NAME:
        return this.attributionName;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    // The list casts are unchecked: a List of strings passed for ADDRESSES is stored without error
    // and fails only when an element is used as an Address. A wrong type for a string field throws
    // ClassCastException at once, and passing null clears the field.
    switch ((NamedEntity$_Fields) field) {

      case DISPLAY_NAME:
        this.displayName = (String) value;
        break;

      case ADDRESSES:
        this.addresses = (List<Address>) value;
        break;

      case EMAILS:
        this.emails = (List<Email>) value;
        break;

      case PHONES:
        this.phones = (List<Phone>) value;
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
   * Strings are shared because Java strings are immutable, while each list becomes a new ArrayList
   * of deep-copied elements, so adding to or removing from the copy's lists leaves this instance's
   * lists alone. A null list stays null, and a null element throws NullPointerException at its
   * deepCopy call.
   */
  public NamedEntity deepCopy() {
    NamedEntity copy = new NamedEntity();

    copy.displayName = this.displayName;

    if (this.addresses != null) {
      copy.addresses = new java.util.ArrayList<Address>();
      for (Address element : this.addresses) {
        copy.addresses.add(element.deepCopy());
      }
    }

    if (this.emails != null) {
      copy.emails = new java.util.ArrayList<Email>();
      for (Email element : this.emails) {
        copy.emails.add(element.deepCopy());
      }
    }

    if (this.phones != null) {
      copy.phones = new java.util.ArrayList<Phone>();
      for (Phone element : this.phones) {
        copy.phones.add(element.deepCopy());
      }
    }

    copy.attributionImage = this.attributionImage;

    copy.attributionUrl = this.attributionUrl;

    copy.attributionName = this.attributionName;

    return copy;
  }

  /**
   * Resets every field to unset, so a cleared entity fails validate on display_name until the four
   * required fields are assigned again.
   */
  public void clear() {

    this.displayName = null;

    this.addresses = null;

    this.emails = null;

    this.phones = null;

    this.attributionImage = null;

    this.attributionUrl = null;

    this.attributionName = null;

  }
}
