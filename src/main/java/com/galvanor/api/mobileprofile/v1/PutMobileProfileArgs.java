/*
 * Holds the arguments of a mobile profile put request: a phone number string, a list of
 * MobileProfileEvent structs and a device id string. Serialization goes through write and read,
 * which pick a scheme factory from the static schemes map by the protocol's scheme class; the
 * static block fills that map and publishes the field metadata when the class loads. deepEquals,
 * compareToTyped, toString, deepCopy and validate all treat a null field as unset. The generic
 * accessors isSet, getFieldValue and setFieldValue reach the same three fields by their _Fields
 * constant.
 */
package com.galvanor.api.mobileprofile.v1;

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
 * Thrift struct whose three fields are all required; validate rejects it when any of them is null.
 */
public class PutMobileProfileArgs
  implements Serializable, Cloneable, TBase
{
  public String e164PhoneNumber;
  public List<MobileProfileEvent> profileEvents;
  public String deviceId;
  static final TStruct STRUCT_DESC = new TStruct("PutMobileProfileArgs");

  /**
   * Type byte 11 is a Thrift string and 15 is a list; the short ids 1 to 3 must match the cases in
   * fieldForId.
   */
  static final TField E164_PHONE_NUMBER_FIELD_DESC = new TField("e164_phone_number", (byte)11, (short)1);
  static final TField PROFILE_EVENTS_FIELD_DESC = new TField("profile_events", (byte)15, (short)2);
  static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", (byte)11, (short)3);

  /**
   * Keyed by scheme class, so write and read can use only the standard and tuple schemes
   * registered in the static block.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  /**
   * Keyed by field constant; it is assigned once in the static block and wrapped as unmodifiable.
   */
  public static final Map<PutMobileProfileArgs$_Fields, FieldMetaData> metaDataMap;

  @Override
  public int compareTo(Object that) {
    // A null argument throws NullPointerException at other.getClass() in compareToTyped, and a
    // non-matching type throws ClassCastException here.
    return this.compareToTyped((PutMobileProfileArgs)that);
  }

  public boolean isSetE164PhoneNumber()
  {
    return this.e164PhoneNumber != null; } 
  /**
   * Here and in the two setters below, true does nothing because presence means non-null. False
   * clears the field.
   */
  public void setE164PhoneNumberIsSet(boolean value) { if (!value)
      this.e164PhoneNumber = null; 
  }

  public boolean isSetProfileEvents()
  {
    return this.profileEvents != null; } 
  public void setProfileEventsIsSet(boolean value) { if (!value)
      this.profileEvents = null; 
  }

  public boolean isSetDeviceId()
  {
    return this.deviceId != null; } 
  public void setDeviceIdIsSet(boolean value) { if (!value)
      this.deviceId = null; 
  }

  @Override
  public boolean equals(Object that)
  {
    if ((that == null) || !(that instanceof PutMobileProfileArgs)) return false;
    return deepEquals((PutMobileProfileArgs)that);
  }

  /**
   * Fields are compared in id order. Both unset counts as equal, but only one unset does not. The
   * event lists compare with List.equals, element by element in order.
   */
  public boolean deepEquals(PutMobileProfileArgs that) {
    if (that == null) return false;
    boolean this_present_e164PhoneNumber = isSetE164PhoneNumber();
    boolean that_present_e164PhoneNumber = that.isSetE164PhoneNumber();
    if (!((!this_present_e164PhoneNumber && !that_present_e164PhoneNumber) || (this_present_e164PhoneNumber && that_present_e164PhoneNumber && this.e164PhoneNumber.equals(that.e164PhoneNumber)))) return false;

    boolean this_present_profileEvents = isSetProfileEvents();
    boolean that_present_profileEvents = that.isSetProfileEvents();
    if (!((!this_present_profileEvents && !that_present_profileEvents) || (this_present_profileEvents && that_present_profileEvents && this.profileEvents.equals(that.profileEvents)))) return false;

    boolean this_present_deviceId = isSetDeviceId();
    boolean that_present_deviceId = that.isSetDeviceId();
    return (!this_present_deviceId && !that_present_deviceId) || ((this_present_deviceId && that_present_deviceId) && ((!this_present_deviceId || !that_present_deviceId) || (this.deviceId.equals(that.deviceId))));
  }

  @Override
  public int hashCode()
  {
    // A constant hash stays consistent with deepEquals whatever the field values.
    return 0;
  }

  /**
   * An unset field sorts before a set one. Fields are compared in id order, and the first
   * difference decides.
   */
  public int compareToTyped(PutMobileProfileArgs other) {
    // An instance of a different class, such as a subclass, is ordered by class name before any
    // field is examined.
    if (!getClass().equals(other.getClass())) return getClass().getName().compareTo(other.getClass().getName());
    int lastComparison = 0;
    PutMobileProfileArgs typedOther = (PutMobileProfileArgs)other;
    // Example: if only this instance has a phone number, true compares to false as 1, so this
    // instance sorts after the other.
    lastComparison = Boolean.valueOf(isSetE164PhoneNumber()).compareTo(Boolean.valueOf(typedOther.isSetE164PhoneNumber()));
    if (lastComparison != 0) return lastComparison;

    if (isSetE164PhoneNumber()) {
      // Strings are compared with String.compareTo, so "a" against "b" gives a negative result.
      lastComparison = TBaseHelper.compareTo(this.e164PhoneNumber, typedOther.e164PhoneNumber);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetProfileEvents()).compareTo(Boolean.valueOf(typedOther.isSetProfileEvents()));
    if (lastComparison != 0) return lastComparison;

    if (isSetProfileEvents()) {
      // TBaseHelper compares list sizes first, so a shorter list orders before a longer one before
      // any element is examined.
      lastComparison = TBaseHelper.compareTo(this.profileEvents, typedOther.profileEvents);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetDeviceId()).compareTo(Boolean.valueOf(typedOther.isSetDeviceId()));
    if (lastComparison != 0) return lastComparison;

    if (isSetDeviceId()) {
      lastComparison = TBaseHelper.compareTo(this.deviceId, typedOther.deviceId);
      // Device id is the last field, so its result is returned directly, whether zero or not.
      return lastComparison;
    }
    // Reached when both instances lack a device id and every earlier field matched.
    return 0;
  }

  /**
   * The protocol's scheme class selects the factory, and its scheme then writes this struct's
   * fields to the protocol.
   */
  @Override
  public void write(TProtocol iprot) throws TException
  {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().write(iprot, this);
  }

  /**
   * Uses the same lookup as write; the scheme stores the decoded values into this instance's
   * fields.
   */
  @Override
  public void read(TProtocol iprot) throws TException { ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this); }

  @Override
  public String toString()
  {
    // Every field is printed, with "null" shown for a missing one, so validate's error messages
    // show exactly which value is absent.
    StringBuilder sb = new StringBuilder("PutMobileProfileArgs(");
    // After the first field, first is always false, so each later field gets a ", " separator. A
    // fresh instance prints as "PutMobileProfileArgs(e164_phone_number:null, profile_events:null,
    // device_id:null)".
    boolean first = true;

    sb.append("e164_phone_number:");
    if (this.e164PhoneNumber == null) sb.append("null"); else sb.append(this.e164PhoneNumber);
    first = false;
    if (!first) sb.append(", ");
    sb.append("profile_events:");
    // The list prints through List.toString, which calls each event's toString.
    if (this.profileEvents == null) sb.append("null"); else sb.append(this.profileEvents);
    first = false;
    if (!first) sb.append(", ");
    sb.append("device_id:");
    if (this.deviceId == null) sb.append("null"); else sb.append(this.deviceId);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only the three references are checked: an empty event list passes, and the events themselves
   * are not validated.
   */
  public void validate() throws TProtocolException {
    // Checks run in id order, so only the first missing field is reported. The message embeds the
    // full toString.
    if (this.e164PhoneNumber == null) throw new TProtocolException("Required field 'e164_phone_number' was not present! Struct: " + toString());

    if (this.profileEvents == null) throw new TProtocolException("Required field 'profile_events' was not present! Struct: " + toString());

    if (this.deviceId == null) throw new TProtocolException("Required field 'device_id' was not present! Struct: " + toString());
  }

  static
  {
    // The scheme factories are registered here, at class initialization, so the map is filled
    // before any write or read can run.
    schemes.put(StandardScheme.class, new PutMobileProfileArgs$PutMobileProfileArgsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PutMobileProfileArgs$PutMobileProfileArgsTupleSchemeFactory());

    Map<PutMobileProfileArgs$_Fields, FieldMetaData> tmpMap = new EnumMap<>(PutMobileProfileArgs$_Fields.class);
    // Requirement byte 1 marks the field required. The phone number is declared under the typedef
    // name PhoneNumber.
    tmpMap.put(PutMobileProfileArgs$_Fields.E164_PHONE_NUMBER, new FieldMetaData("e164_phone_number", (byte)1, new FieldValueMetaData((byte)11, "PhoneNumber")));

    // A list (type 15) whose elements are MobileProfileEvent structs (type 12).
    tmpMap.put(PutMobileProfileArgs$_Fields.PROFILE_EVENTS, new FieldMetaData("profile_events", (byte)1, new ListMetaData((byte)15, new StructMetaData((byte)12, MobileProfileEvent.class))));

    // The device id carries no typedef name, unlike the phone number.
    tmpMap.put(PutMobileProfileArgs$_Fields.DEVICE_ID, new FieldMetaData("device_id", (byte)1, new FieldValueMetaData((byte)11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);

    // Registers the map in Thrift's global per-class registry, so code holding only the class can
    // look up its field metadata.
    FieldMetaData.addStructMetaDataMap(PutMobileProfileArgs.class, metaDataMap);
  }

  /**
   * Maps wire ids to field constants; any id other than 1, 2 or 3 yields null rather than
   * throwing.
   */
  public PutMobileProfileArgs$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return PutMobileProfileArgs$_Fields.E164_PHONE_NUMBER;

      case 2:
        return PutMobileProfileArgs$_Fields.PROFILE_EVENTS;

      case 3:
        return PutMobileProfileArgs$_Fields.DEVICE_ID;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException, and a constant from another struct's enum fails
   * the cast with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((PutMobileProfileArgs$_Fields) field) {

      case E164_PHONE_NUMBER:
        return isSetE164PhoneNumber();

      case PROFILE_EVENTS:
        return isSetProfileEvents();

      case DEVICE_ID:
        return isSetDeviceId();

    }
    // Reached only by a _Fields constant that has no case above.
    throw new IllegalStateException();
  }

  /**
   * No null check here: a null field throws NullPointerException when the switch evaluates it.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((PutMobileProfileArgs$_Fields) field) {

      case E164_PHONE_NUMBER:
        return this.e164PhoneNumber;

      case PROFILE_EVENTS:
        return this.profileEvents;

      case DEVICE_ID:
        return this.deviceId;

    }
    throw new IllegalStateException();
  }

  /**
   * The casts are unchecked for the list, so a value of the wrong type fails with
   * ClassCastException for the strings but is stored as is for profile_events. A null value leaves
   * that field unset.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((PutMobileProfileArgs$_Fields) field) {

      case E164_PHONE_NUMBER:
        this.e164PhoneNumber = (String) value;
        break;

      case PROFILE_EVENTS:
        this.profileEvents = (List<MobileProfileEvent>) value;
        break;

      case DEVICE_ID:
        this.deviceId = (String) value;
        break;

    }
  }

  /**
   * Strings are shared because they are immutable. The event list is rebuilt as an ArrayList of
   * deep-copied events, so changes to the copy's list or events do not reach this instance. A null
   * element throws NullPointerException at element.deepCopy().
   */
  public PutMobileProfileArgs deepCopy() {
    PutMobileProfileArgs copy = new PutMobileProfileArgs();

    copy.e164PhoneNumber = this.e164PhoneNumber;

    if (this.profileEvents != null) {
      copy.profileEvents = new java.util.ArrayList<MobileProfileEvent>();
      for (MobileProfileEvent element : this.profileEvents) {
        copy.profileEvents.add(element.deepCopy());
      }
    }

    copy.deviceId = this.deviceId;

    return copy;
  }

  /**
   * Leaves all three fields unset, after which validate fails first on e164_phone_number.
   */
  public void clear() {

    this.e164PhoneNumber = null;

    this.profileEvents = null;

    this.deviceId = null;

  }
}
