/*
 * Carries the single required e164PhoneNumber string of a get-mobile-profile call and implements
 * the Thrift TBase contract for it. A null e164PhoneNumber is the unset state: validate rejects
 * it, and equality, ordering and toString treat it as absent. read and write pick a standard or
 * tuple scheme by looking up the protocol's scheme class in the schemes map, which the static
 * block fills at class load.
 */
package com.galvanor.api.mobileprofile.v1;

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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class GetMobileProfileArgs implements Serializable, Cloneable, TBase
{
    /**
     * These descriptors and maps are final and are assigned once, in the static block below, when
     * the class loads.
     */
    static final TStruct STRUCT_DESC;
    static final TField E164_PHONE_NUMBER_FIELD_DESC;
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;
    public static final Map<GetMobileProfileArgs$_Fields, FieldMetaData> metaDataMap;
    /**
     * Public and mutable; null means unset, and the standard scheme writes it as field 1.
     */
    public String e164PhoneNumber;
    
    @Override
    public int compareTo(final Object other) {
        return this.compareToStrict((GetMobileProfileArgs) other);
    }
    
    public GetMobileProfileArgs() {
    }
    
    /**
     * Passing null builds an instance that validate will reject on write.
     */
    public GetMobileProfileArgs(final String e164_phone_number) {
        this();
        this.e164PhoneNumber = e164_phone_number;
    }
    
    public boolean isSetE164PhoneNumber() {
        return this.e164PhoneNumber != null;
    }
    
    /**
     * Only false has an effect, clearing the field; true does nothing, because presence is derived
     * from the string being non-null.
     */
    public void setE164PhoneNumberIsSet(final boolean value) {
        if (!value) {
            this.e164PhoneNumber = null;
        }
    }
    
    @Override
    public boolean equals(final Object that) {
        return that != null && that instanceof GetMobileProfileArgs && this.isEqualTo((GetMobileProfileArgs)that);
    }
    
    public boolean isEqualTo(final GetMobileProfileArgs that) {
        if (that == null) {
            return false;
        }
        final boolean this_present_e164PhoneNumber = this.isSetE164PhoneNumber();
        final boolean that_present_e164PhoneNumber = that.isSetE164PhoneNumber();
        // Two unset values are equal and exactly one set returns false; when both are set,
        // String.equals decides, so the match is exact and case-sensitive.
        if (this_present_e164PhoneNumber || that_present_e164PhoneNumber) {
            if (!this_present_e164PhoneNumber || !that_present_e164PhoneNumber) {
                return false;
            }
            if (!this.e164PhoneNumber.equals(that.e164PhoneNumber)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // A constant hash keeps the hashCode contract with isEqualTo, since equal instances always
        // share it.
        return 0;
    }
    
    public int compareToStrict(final GetMobileProfileArgs typedOther) {
        int lastComparison = 0;
        // Instances of different runtime classes are ordered by class name alone, before any field
        // is compared.
        if (!this.getClass().equals(typedOther.getClass())) {
            return this.getClass().getName().compareTo(typedOther.getClass().getName());
        }
        // Unset sorts before set, because Boolean false compares below true.
        lastComparison = Boolean.valueOf(this.isSetE164PhoneNumber()).compareTo(typedOther.isSetE164PhoneNumber());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetE164PhoneNumber()) {
            // Both strings are set here, so this is plain lexicographic String order; for example,
            // "+1" sorts before "+4".
            lastComparison = TBaseHelper.compareTo(this.e164PhoneNumber, typedOther.e164PhoneNumber);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }
    
    @Override
    public void read(final TProtocol iprot) throws TException {
        // The protocol reports StandardScheme or TupleScheme as its scheme class, which selects
        // the factory registered in the static block.
        GetMobileProfileArgs.schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }
    
    @Override
    public void write(final TProtocol oprot) throws TException {
        GetMobileProfileArgs.schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetMobileProfileArgs(");
        sb.append("e164_phone_number:");
        if (this.e164PhoneNumber == null) {
            sb.append("null");
        }
        else {
            sb.append(this.e164PhoneNumber);
        }
        sb.append(")");
        return sb.toString();
    }
    
    public void validate() throws TProtocolException {
        // Called before a standard write and after a standard read, so a null number never passes
        // either step.
        if (this.e164PhoneNumber == null) {
            throw new TProtocolException("Required field 'e164_phone_number' was not present! Struct: " + this.toString());
        }
    }
    
    static {
        STRUCT_DESC = new TStruct("GetMobileProfileArgs");
        // wire type 11 is a string, field id 1
        E164_PHONE_NUMBER_FIELD_DESC = new TField("e164_phone_number", (byte)11, (short)1);
        // Both factories are registered at class load, ahead of any read or write that looks them
        // up.
        schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
        GetMobileProfileArgs.schemes.put(StandardScheme.class, new GetMobileProfileArgs$GetMobileProfileArgsStandardSchemeFactory());
        GetMobileProfileArgs.schemes.put(TupleScheme.class, new GetMobileProfileArgs$GetMobileProfileArgsTupleSchemeFactory());
        final Map<GetMobileProfileArgs$_Fields, FieldMetaData> tmpMap = new EnumMap<GetMobileProfileArgs$_Fields, FieldMetaData>(GetMobileProfileArgs$_Fields.class);
        // The value metadata names the typedef PhoneNumber rather than a plain string; the map is
        // then frozen and registered with FieldMetaData by class.
        tmpMap.put(GetMobileProfileArgs$_Fields.E164_PHONE_NUMBER, new FieldMetaData("e164_phone_number", (byte)1, new FieldValueMetaData((byte)11, "PhoneNumber")));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(GetMobileProfileArgs.class, GetMobileProfileArgs.metaDataMap);
    }

  /**
   * Any id other than 1 returns null, so an unknown id gives no constant.
   */
  public GetMobileProfileArgs$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return GetMobileProfileArgs$_Fields.E164_PHONE_NUMBER;

      default:
        return null;
    }
  }

  /**
   * A null argument is rejected with IllegalArgumentException before the cast.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((GetMobileProfileArgs$_Fields) field) {

      case E164_PHONE_NUMBER:
        return isSetE164PhoneNumber();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((GetMobileProfileArgs$_Fields) field) {

      case E164_PHONE_NUMBER:
        return this.e164PhoneNumber;

    }
    throw new IllegalStateException();
  }

  /**
   * A value that is not a String fails the cast with ClassCastException; null unsets the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((GetMobileProfileArgs$_Fields) field) {

      case E164_PHONE_NUMBER:
        this.e164PhoneNumber = (String) value;
        break;

    }
  }

  /**
   * Strings are immutable, so sharing the reference gives an independent copy.
   */
  public GetMobileProfileArgs deepCopy() {
    GetMobileProfileArgs copy = new GetMobileProfileArgs();

    copy.e164PhoneNumber = this.e164PhoneNumber;

    return copy;
  }

  /**
   * Returns the struct to the unset state, which validate rejects until a number is set again.
   */
  public void clear() {

    this.e164PhoneNumber = null;

  }
}
