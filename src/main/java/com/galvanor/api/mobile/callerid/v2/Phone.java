/*
 * Holds one caller-ID phone record as a Thrift struct: a required phone number plus an optional
 * line type, line-type display text, carrier and phone profile. Whether a field is present is
 * simply whether its reference is non-null. The isSet and setIsSet methods, equality, ordering and
 * both wire schemes all rest on those null checks. Serialization goes through read and write,
 * which choose the field-tagged standard scheme or the tuple scheme from the protocol's scheme
 * class. Static field descriptors and metadata keyed by the field enum describe the struct to
 * those schemes and to Thrift's metadata registry.
 */
package com.galvanor.api.mobile.callerid.v2;

import com.galvanor.api.mobileprofile.v1.PhoneProfile;
import com.galvanor.data.LineType;
import com.galvanor.data.PhoneNumber;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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
 * The fields are public and can be assigned directly. Assigning null to any of them is the same as
 * unsetting it.
 */
public class Phone implements TBase, Serializable, Cloneable {
    /**
     * Holds the struct name and the per-field descriptors (name, wire type code and field id) that
     * the standard scheme writes before each value. The descriptors are filled in by the static
     * block below.
     */
    static final TStruct STRUCT_DESC = new TStruct("Phone");
    static final TField PHONE_NUMBER_FIELD_DESC;
    static final TField LINE_TYPE_FIELD_DESC;
    static final TField LINE_TYPE_DISPLAY_FIELD_DESC;
    static final TField CARRIER_FIELD_DESC;
    static final TField PHONE_PROFILE_FIELD_DESC;
    /**
     * Maps a scheme class to the factory that produces the matching serializer. Only
     * StandardScheme and TupleScheme are registered.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;

    /**
     * A read-only view of the per-field metadata. The static block also registers it globally for
     * Phone.
     */
    public static final Map<Phone$_Fields, FieldMetaData> metaDataMap;
    public PhoneNumber phoneNumber;
    public LineType lineType;
    public String lineTypeDisplay;
    public String carrier;
    public PhoneProfile phoneProfile;
    // Fields that may be left unset
    private Phone$_Fields[] optionals;

    /**
     * Every field starts as null, so a new Phone fails validate until a phone number is assigned.
     */
    public Phone() {
        this.optionals = new Phone$_Fields[] { Phone$_Fields.LINE_TYPE, Phone$_Fields.LINE_TYPE_DISPLAY,
                Phone$_Fields.CARRIER, Phone$_Fields.PHONE_PROFILE };
    }

    @Override
    public int compareTo(Object other) {
        // The cast is unchecked, so comparing with a non-Phone throws ClassCastException.
        return compareFields((Phone)other);
    }

    /**
     * Presence is only a non-null test; there are no separate presence bits.
     */
    public boolean isSetPhoneNumber() {
        return this.phoneNumber != null;
    }

    /**
     * Passing true does nothing, because presence comes from the field itself; the schemes call it
     * after assigning a value. Passing false clears the field. The other setIsSet methods follow
     * the same rule.
     */
    public void setPhoneNumberIsSet(boolean value) {
        if (!value) {
            this.phoneNumber = null;
        }
    }

    public boolean isSetLineType() {
        return this.lineType != null;
    }

    public void setLineTypeIsSet(boolean value) {
        if (!value) {
            this.lineType = null;
        }
    }

    public boolean isSetLineTypeDisplay() {
        return this.lineTypeDisplay != null;
    }

    public void setLineTypeDisplayIsSet(boolean value) {
        if (!value) {
            this.lineTypeDisplay = null;
        }
    }

    public boolean isSetCarrier() {
        return this.carrier != null;
    }

    public void setCarrierIsSet(boolean value) {
        if (!value) {
            this.carrier = null;
        }
    }

    public PhoneProfile getPhoneProfile() {
        return this.phoneProfile;
    }

    public boolean isSetPhoneProfile() {
        return this.phoneProfile != null;
    }

    public void setPhoneProfileIsSet(boolean value) {
        if (!value) {
            this.phoneProfile = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if ((that instanceof Phone)) {
            return deepEquals((Phone)that);
        }
        return false;
    }

    /**
     * Compares the fields in id order. A field absent on both sides counts as equal, and one
     * present on only one side makes the structs unequal. When both sides have it, the values
     * themselves are compared.
     */
    public boolean deepEquals(Phone that) {
        if (that == null) {
            return false;
        }
        boolean this_present_phone_number = isSetPhoneNumber();
        boolean that_present_phone_number = that.isSetPhoneNumber();
        if (this_present_phone_number || that_present_phone_number) {
            if (!(this_present_phone_number && that_present_phone_number)) {
                return false;
            }
            if (!this.phoneNumber.equals(that.phoneNumber)) {
                return false;
            }
        }
        boolean this_present_line_type = isSetLineType();
        boolean that_present_line_type = that.isSetLineType();
        if (this_present_line_type || that_present_line_type) {
            if (!(this_present_line_type && that_present_line_type)) {
                return false;
            }
            if (!this.lineType.equals(that.lineType)) {
                return false;
            }
        }
        boolean this_present_line_type_display = isSetLineTypeDisplay();
        boolean that_present_line_type_display = that.isSetLineTypeDisplay();
        if (this_present_line_type_display || that_present_line_type_display) {
            if (!(this_present_line_type_display && that_present_line_type_display)) {
                return false;
            }
            if (!this.lineTypeDisplay.equals(that.lineTypeDisplay)) {
                return false;
            }
        }
        boolean this_present_carrier = isSetCarrier();
        boolean that_present_carrier = that.isSetCarrier();
        if (this_present_carrier || that_present_carrier) {
            if (!(this_present_carrier && that_present_carrier)) {
                return false;
            }
            if (!this.carrier.equals(that.carrier)) {
                return false;
            }
        }
        boolean this_present_phone_profile = isSetPhoneProfile();
        boolean that_present_phone_profile = that.isSetPhoneProfile();
        if (this_present_phone_profile || that_present_phone_profile) {
            if (!(this_present_phone_profile && that_present_phone_profile)) {
                return false;
            }
            // The nested profile is compared with its own deepEquals rather than equals.
            if (!this.phoneProfile.deepEquals(that.phoneProfile)) {
                return false;
            }
        }
        return true;
    }

    // Every instance shares the same hash code
    @Override
    public int hashCode() {
        // A constant hash keeps the rule that equal structs hash equally for any pair deepEquals
        // accepts. Hash-based collections can then tell Phones apart only through equals.
        return 0;
    }

    /**
     * Orders first by class name, then by each field in id order. For every field, presence is
     * compared before value, and Boolean ordering puts unset before set. For example, take two
     * Phones that are equal through the line type, where this one has no display text and the
     * other does. The method returns a negative value at the display-text step and never reaches
     * carrier or profile.
     */
    public int compareFields(Phone other) {
        if (!getClass().equals(other.getClass()))
            return getClass().getName().compareTo(other.getClass().getName());
        int lastComparison;
        lastComparison = Boolean.valueOf(isSetPhoneNumber()).compareTo(other.isSetPhoneNumber());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetPhoneNumber()) {
            lastComparison = TBaseHelper.compareTo(this.phoneNumber, other.phoneNumber);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetLineType()).compareTo(other.isSetLineType());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetLineType()) {
            lastComparison = TBaseHelper.compareTo(this.lineType, other.lineType);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetLineTypeDisplay()).compareTo(other.isSetLineTypeDisplay());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetLineTypeDisplay()) {
            lastComparison = TBaseHelper.compareTo(this.lineTypeDisplay, other.lineTypeDisplay);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetCarrier()).compareTo(other.isSetCarrier());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetCarrier()) {
            lastComparison = TBaseHelper.compareTo(this.carrier, other.carrier);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetPhoneProfile()).compareTo(other.isSetPhoneProfile());
        if (lastComparison != 0)
            return lastComparison;
        if (isSetPhoneProfile()) {
            lastComparison = TBaseHelper.compareTo(this.phoneProfile, other.phoneProfile);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Looks up the factory by the protocol's scheme class and builds a new scheme on every
        // call. A protocol that reports any class other than the two registered ones gets null
        // from the map and fails with NullPointerException.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // Uses the same lookup as read. The chosen scheme decides both the wire layout and whether
        // validate runs first.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // For example, a Phone with only a phone number N and a carrier C prints as
        // Phone(phone_number:N, carrier:C). The phone number is always printed, as null if absent,
        // while optional fields appear only when set.
        StringBuilder sb = new StringBuilder("Phone(");
        sb.append("phone_number:");
        if (this.phoneNumber == null)
            sb.append("null");
        else {
            sb.append(this.phoneNumber);
        }
        if (isSetLineType()) {
            sb.append(", ");
            sb.append("line_type:");
            if (this.lineType == null)
                sb.append("null");
            else {
                sb.append(this.lineType);
            }
        }
        if (isSetLineTypeDisplay()) {
            sb.append(", ");
            sb.append("line_type_display:");
            if (this.lineTypeDisplay == null)
                sb.append("null");
            else {
                sb.append(this.lineTypeDisplay);
            }
        }
        if (isSetCarrier()) {
            sb.append(", ");
            sb.append("carrier:");
            if (this.carrier == null)
                sb.append("null");
            else {
                sb.append(this.carrier);
            }
        }
        if (isSetPhoneProfile()) {
            sb.append(", ");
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
     * The standard scheme calls this after reading and before writing. It throws when the phone
     * number is missing and passes validation down to a present phone profile. Optional fields
     * that are null never cause a failure.
     */
    public void validate() throws TProtocolException {
        if (this.phoneNumber == null) {
            throw new TProtocolException("Required field 'phone_number' was not present! Struct: " + toString());
        }
        if (this.phoneProfile != null)
            this.phoneProfile.validate();
    }

    static
    {
        // These wire type codes match the checks in the standard scheme's read: 12 for the nested
        // structs, 8 for the line type's integer value and 11 for the strings.
        PHONE_NUMBER_FIELD_DESC = new TField("phone_number", (byte)12, (short)1);
        LINE_TYPE_FIELD_DESC = new TField("line_type", (byte)8, (short)2);
        LINE_TYPE_DISPLAY_FIELD_DESC = new TField("line_type_display", (byte)11, (short)3);
        CARRIER_FIELD_DESC = new TField("carrier", (byte)11, (short)4);
        PHONE_PROFILE_FIELD_DESC = new TField("phone_profile", (byte)12, (short)5);
        // The keys are compared with what a protocol's getScheme returns in read and write.
        schemes = new HashMap();

        schemes.put(StandardScheme.class, new Phone$PhoneStandardSchemeFactory());
        schemes.put(TupleScheme.class, new Phone$PhoneTupleSchemeFactory());

        // The second FieldMetaData argument is the requirement type: 1 for the required phone
        // number and 2 for the optional fields. The line type is described as an enum here,
        // although it travels on the wire as an integer.
        Map tmpMap = new EnumMap(Phone$_Fields.class);
        tmpMap.put(Phone$_Fields.PHONE_NUMBER, new FieldMetaData("phone_number", (byte)1, new StructMetaData((byte)12, PhoneNumber.class)));

        tmpMap.put(Phone$_Fields.LINE_TYPE, new FieldMetaData("line_type", (byte)2, new EnumMetaData((byte)16, LineType.class)));

        tmpMap.put(Phone$_Fields.LINE_TYPE_DISPLAY, new FieldMetaData("line_type_display", (byte)2, new FieldValueMetaData((byte)11)));

        tmpMap.put(Phone$_Fields.CARRIER, new FieldMetaData("carrier", (byte)2, new FieldValueMetaData((byte)11)));

        tmpMap.put(Phone$_Fields.PHONE_PROFILE, new FieldMetaData("phone_profile", (byte)2, new StructMetaData((byte)12, PhoneProfile.class)));

        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map globally so that generic Thrift code can look up Phone's fields by
        // class.
        FieldMetaData.addStructMetaDataMap(Phone.class, metaDataMap);
    }

  /**
   * Maps a wire field id to its enum constant. Ids outside 1 to 5 return null instead of throwing.
   */
  public Phone$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return Phone$_Fields.PHONE_NUMBER;

      case 2:
        return Phone$_Fields.LINE_TYPE;

      case 3:
        return Phone$_Fields.LINE_TYPE_DISPLAY;

      case 4:
        return Phone$_Fields.CARRIER;

      case 5:
        return Phone$_Fields.PHONE_PROFILE;

      default:
        return null;
    }
  }

  /**
   * A null argument throws IllegalArgumentException. A TFieldIdEnum belonging to another struct
   * fails the cast with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((Phone$_Fields) field) {

      case PHONE_NUMBER:
        return isSetPhoneNumber();

      case LINE_TYPE:
        return isSetLineType();

      case LINE_TYPE_DISPLAY:
        return isSetLineTypeDisplay();

      case CARRIER:
        return isSetCarrier();

      case PHONE_PROFILE:
        return isSetPhoneProfile();

    }
    // This line is reached only if a constant is added to the enum without a matching case above.
    throw new IllegalStateException();
  }

  /**
   * Unlike isSet, this method lets a null field reach the switch, where it throws
   * NullPointerException. Fields that are unset return null.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((Phone$_Fields) field) {

      case PHONE_NUMBER:
        return this.phoneNumber;

      case LINE_TYPE:
        return this.lineType;

      case LINE_TYPE_DISPLAY:
        return this.lineTypeDisplay;

      case CARRIER:
        return this.carrier;

      case PHONE_PROFILE:
        return this.phoneProfile;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast to the field's type, so a value of the wrong type throws ClassCastException.
   * A null value leaves the field unset.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((Phone$_Fields) field) {

      case PHONE_NUMBER:
        this.phoneNumber = (PhoneNumber) value;
        break;

      case LINE_TYPE:
        this.lineType = (LineType) value;
        break;

      case LINE_TYPE_DISPLAY:
        this.lineTypeDisplay = (String) value;
        break;

      case CARRIER:
        this.carrier = (String) value;
        break;

      case PHONE_PROFILE:
        this.phoneProfile = (PhoneProfile) value;
        break;

    }
  }

  /**
   * The nested phone number and profile each get their own deep copy. The line type and the two
   * immutable strings are shared by reference. The copy's constructor rebuilds its own optionals
   * list.
   */
  public Phone deepCopy() {
    Phone copy = new Phone();

    if (this.phoneNumber != null) {
      copy.phoneNumber = (PhoneNumber) this.phoneNumber.deepCopy();
    }

    copy.lineType = this.lineType;

    copy.lineTypeDisplay = this.lineTypeDisplay;

    copy.carrier = this.carrier;

    if (this.phoneProfile != null) {
      copy.phoneProfile = (PhoneProfile) this.phoneProfile.deepCopy();
    }

    return copy;
  }

  /**
   * Unsets every field, including the required phone number. After this, validate and
   * standard-scheme writes throw until a phone number is assigned again.
   */
  public void clear() {

    this.phoneNumber = null;

    this.lineType = null;

    this.lineTypeDisplay = null;

    this.carrier = null;

    this.phoneProfile = null;

  }
}
