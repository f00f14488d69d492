/*
 * Holds a result with one optional nested PhoneProfile and carries it over Thrift protocols. read
 * and write look up the protocol's scheme class in SCHEMES and pass the struct to a fresh standard
 * or tuple scheme, which fills or emits phoneProfile directly. Presence is tracked only by the
 * field being non-null, so isSet, equals, compareTo, toString and copying all branch on that one
 * reference. The static blocks build field metadata once at class load and register it with
 * Thrift's metadata registry.
 */
package com.galvanor.api.mobileprofile.v1;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class GetMobileProfileResult implements Serializable, Cloneable, TBase {
  /**
   * Field header used by the standard scheme: name phone_profile, Thrift type 12 (struct), field
   * id 1. The id must match case 1 in the reader and PHONE_PROFILE in _Fields.
   */
  static final TField PHONE_PROFILE_FIELD_DESC = new TField("phone_profile", (byte) 12, (short) 1);
  static final TStruct STRUCT_DESC = new TStruct("GetMobileProfileResult");

  /**
   * Keyed by scheme class. If a protocol's getScheme() value has no entry here, the lookup in a and b
   * yields null and the call fails.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES;
  static {
    SCHEMES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    SCHEMES.put(StandardScheme.class, new GetMobileProfileResultStandardSchemeFactory());
    SCHEMES.put(TupleScheme.class, new GetMobileProfileResultTupleSchemeFactory());
  }

  /**
   * Read-only map from each field to its metadata, filled by the static block below.
   */
  public static final Map<GetMobileProfileResult._Fields, FieldMetaData> metaDataMap;
  /**
   * Public and mutable; null means not set, and the presence checks read this reference.
   */
  public com.galvanor.api.mobileprofile.v1.PhoneProfile phoneProfile;
  // Fields that may be left out when the struct is written
  private _Fields[] optionalFields = {_Fields.PHONE_PROFILE};

  static {
    // EnumMap keeps entries in _Fields order, and the unmodifiable wrapper stops callers from
    // changing the shared metadata.
    Map<GetMobileProfileResult._Fields, FieldMetaData> tmpMap = new EnumMap<GetMobileProfileResult._Fields, FieldMetaData>(GetMobileProfileResult._Fields.class);
    // Requirement byte 2 marks the field optional in Thrift's metadata, and the nested
    // StructMetaData records type 12 with PhoneProfile as its class.
    tmpMap.put(GetMobileProfileResult._Fields.PHONE_PROFILE, new FieldMetaData("phone_profile", (byte) 2, new StructMetaData((byte) 12, com.galvanor.api.mobileprofile.v1.PhoneProfile.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class so Thrift's metadata lookups by struct class can find it.
    FieldMetaData.addStructMetaDataMap(GetMobileProfileResult.class, metaDataMap);
  }

  /**
   * Starts with phoneProfile unset (null).
   */
  public GetMobileProfileResult() {
  }

  public boolean isSetPhoneProfile() {
    return this.phoneProfile != null;
  }

  /**
   * Only false has an effect, clearing the profile. True leaves the field as it is, because
   * presence follows from a non-null reference that the caller assigns first, as both schemes do.
   */
  public void setPhoneProfileIsSet(boolean value) {
    if (!value) {
      this.phoneProfile = null;
    }
  }

  /**
   * Rejects null and other types before delegating; subclasses pass the instanceof test.
   */
  public boolean equals(Object that) {
    return (that != null) && ((that instanceof GetMobileProfileResult)) && (deepEquals((GetMobileProfileResult)that));
  }

  /**
   * Two results are equal when both lack a profile, or when both have one and
   * PhoneProfile.deepEquals agrees; exactly one present gives false. Example: an empty result
   * equals another empty result, but not one holding any profile.
   */
  public boolean deepEquals(GetMobileProfileResult that) {
    if (that == null) {
      return false;
    }
    boolean this_present_phoneProfile = isSetPhoneProfile();
    boolean that_present_phoneProfile = that.isSetPhoneProfile();
    if ((this_present_phoneProfile) || (that_present_phoneProfile)) {
      if (!this_present_phoneProfile) {
        return false;
      }
      if (!that_present_phoneProfile) {
        return false;
      }
      if (!this.phoneProfile.deepEquals(that.phoneProfile)) {
        return false;
      }
    }
    return true;
  }

  public int hashCode() {
    return 0;
  }

  /**
   * Throws ClassCastException when given anything other than a GetMobileProfileResult.
   */
  public int compareTo(Object other) {
    return compareToTyped((GetMobileProfileResult)other);
  }

  /**
   * Orders by class name first when classes differ, then by presence, then by the nested profile.
   * Boolean ordering puts false before true, so an unset result sorts below a set one: unset
   * compared with set gives a negative value.
   */
  public int compareToTyped(GetMobileProfileResult other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = Boolean.valueOf(isSetPhoneProfile()).compareTo(Boolean.valueOf(other.isSetPhoneProfile()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhoneProfile()) {
      // Reached only when both sides are set, because the presence comparison above has already
      // returned on a mismatch.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.phoneProfile, other.phoneProfile);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Reads this struct with the scheme matching the protocol
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  // Writes this struct with the scheme matching the protocol
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints the field only when set, so an empty result shows as GetMobileProfileResult().
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("GetMobileProfileResult(");
    if (isSetPhoneProfile()) {
      sb.append("phone_profile:");
      if (this.phoneProfile == null)
        sb.append("null");
      else {
        sb.append(this.phoneProfile);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * An unset profile passes. A set one is checked by its own validate, and any TProtocolException
   * it throws propagates.
   */
  public void validate() throws org.apache.thrift.protocol.TProtocolException {
    if (this.phoneProfile != null)
      this.phoneProfile.validate();
  }

  /**
   * Maps the single field to its Thrift id and wire name; byName is filled from every constant
   * once the enum initializes.
   */
  public static enum _Fields
  implements TFieldIdEnum
  {
    PHONE_PROFILE((short) 1, "phone_profile");

    private static final Map<String, _Fields> byName = new HashMap();

    private final short _thriftId;

    private final String _fieldName;

    @Override
    public short getThriftFieldId()
    {
      return this._thriftId;
    }

    public String getFieldName()
    {
      return this._fieldName;
    }

    private _Fields(short thriftId, String fieldName)
    {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }
  }

  /**
   * Returns null for any id but 1, so callers can detect unknown fields.
   */
  public GetMobileProfileResult._Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return GetMobileProfileResult._Fields.PHONE_PROFILE;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException, and a field of another enum type fails the cast
   * with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((GetMobileProfileResult._Fields) field) {

      case PHONE_PROFILE:
        return isSetPhoneProfile();

    }
    throw new IllegalStateException();
  }

  /**
   * A null field makes the switch throw NullPointerException. The value is returned as is, not
   * copied.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((GetMobileProfileResult._Fields) field) {

      case PHONE_PROFILE:
        return this.phoneProfile;

    }
    throw new IllegalStateException();
  }

  /**
   * A value that is not a PhoneProfile throws ClassCastException; null clears the field, making it
   * unset.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((GetMobileProfileResult._Fields) field) {

      case PHONE_PROFILE:
        this.phoneProfile = (com.galvanor.api.mobileprofile.v1.PhoneProfile) value;
        break;

    }
  }

  /**
   * Copies the nested profile through its own deepCopy instead of sharing the reference; an unset
   * profile stays unset in the copy.
   */
  public GetMobileProfileResult deepCopy() {
    GetMobileProfileResult copy = new GetMobileProfileResult();

    if (this.phoneProfile != null) {
      copy.phoneProfile = (com.galvanor.api.mobileprofile.v1.PhoneProfile) this.phoneProfile.deepCopy();
    }

    return copy;
  }

  /**
   * Returns the struct to its freshly constructed, unset state.
   */
  public void clear() {

    this.phoneProfile = null;

  }
}
