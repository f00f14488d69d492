/*
 * Represents a Thrift union holding one phone number either as a ParsedPhoneNumber under id 1 or
 * as a RawPhoneNumber under id 2, both nested structs. The base TUnion keeps the chosen field in
 * setField_ and its value in value_, and this class supplies the descriptors, the type check and
 * the struct read and write for the standard and tuple schemes. It adds typed getters that throw
 * when the other field is set, and PhoneNumber$_Fields maps wire ids to constants.
 */
package com.galvanor.data;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;

public class PhoneNumber extends org.apache.thrift.TUnion {
  private static final TStruct STRUCT_DESC = new TStruct("PhoneNumber");
  /**
   * Both fields are STRUCT-typed, so the standard reader accepts only STRUCT for either id and
   * skips any other wire type.
   */
  private static final TField PARSED_FIELD_DESC = new TField("parsed", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  private static final TField RAW_FIELD_DESC = new TField("raw", org.apache.thrift.protocol.TType.STRUCT, (short)2);

  public static final Map<PhoneNumber$_Fields, FieldMetaData> metaDataMap;
  static {
    Map<PhoneNumber$_Fields, FieldMetaData> tmpMap = new EnumMap<PhoneNumber$_Fields, FieldMetaData>(PhoneNumber$_Fields.class);
    tmpMap.put(PhoneNumber$_Fields.PARSED, new FieldMetaData("parsed", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, ParsedPhoneNumber.class)));
    tmpMap.put(PhoneNumber$_Fields.RAW, new FieldMetaData("raw", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, RawPhoneNumber.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the read-only metadata under PhoneNumber.class in Thrift's class-wide registry
    // when the class loads.
    FieldMetaData.addStructMetaDataMap(PhoneNumber.class, metaDataMap);
  }

  @Override
  protected TField getFieldDesc(TFieldIdEnum setField) {
    return getFieldDesc((PhoneNumber$_Fields)setField);
  }

  @Override
  protected TFieldIdEnum enumForId(short id) {
    // Goes through the instance findByThriftId(short), which throws IllegalArgumentException on an
    // unknown id.
    return findByThriftId(id);
  }

  @Override
  public int compareTo(Object other)
      throws ClassCastException {
    return compareToTyped((PhoneNumber) other);
  }

  @Override
  protected Object standardSchemeReadValue(org.apache.thrift.protocol.TProtocol iprot, TField field) throws org.apache.thrift.TException {
    Object value = null;
    // An unknown id is skipped and null is returned. A non-STRUCT type under
    // a known id is skipped, keeping the stream aligned, and null is returned.
    PhoneNumber$_Fields setField = PhoneNumber$_Fields.findByThriftId(field.id);

    if (setField != null) {
      switch (setField) {
        case PARSED:
          if (field.type == PARSED_FIELD_DESC.type) {
            // A fresh struct is created for each read and fills itself from iprot, so no instance
            // is shared between reads.
            ParsedPhoneNumber parsed = new ParsedPhoneNumber();
            parsed.read(iprot);
            value = parsed;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case RAW:
          if (field.type == RAW_FIELD_DESC.type) {
            RawPhoneNumber raw = new RawPhoneNumber();
            raw.read(iprot);
            value = raw;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          // Cannot be reached while both constants have cases; a new constant added without a case
          // would throw here.
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
    }
    return value;
  }

  @Override
  protected void standardSchemeWriteValue(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Each case hands encoding to the nested struct's own write; a null setField_ throws
    // NullPointerException at this switch.
    switch ((PhoneNumber$_Fields) setField_) {
      case PARSED:
        ParsedPhoneNumber parsed = (ParsedPhoneNumber)value_;
        parsed.write(oprot);
        return;
      case RAW:
        RawPhoneNumber raw = (RawPhoneNumber)value_;
        raw.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected Object tupleSchemeReadValue(org.apache.thrift.protocol.TProtocol iprot, short fieldID) throws org.apache.thrift.TException {
    Object value = null;
    PhoneNumber$_Fields setField = PhoneNumber$_Fields.findByThriftId(fieldID);
    if (setField != null) {
      switch (setField) {
        case PARSED:
          ParsedPhoneNumber parsed;
            parsed = new ParsedPhoneNumber();
            parsed.read(iprot);
            value = parsed;
          break;
        case RAW:
          RawPhoneNumber raw;
            raw = new RawPhoneNumber();
            raw.read(iprot);
            value = raw;
          break;
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      // No wire type is available in the tuple scheme, so an unknown id cannot be skipped and ends
      // the read with a TProtocolException.
      throw new org.apache.thrift.protocol.TProtocolException("Couldn't find a field with field id " + fieldID);
    }
    return value;
  }

  @Override
  protected void tupleSchemeWriteValue(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    switch ((PhoneNumber$_Fields) setField_) {
      case PARSED:
        ParsedPhoneNumber parsed = (ParsedPhoneNumber)value_;
        parsed.write(oprot);
        return;
      case RAW:
        RawPhoneNumber raw = (RawPhoneNumber)value_;
        raw.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  protected TField getFieldDesc(PhoneNumber$_Fields setField) {
    // Maps PARSED to the id-1 descriptor and RAW to the id-2 descriptor; the getters below use the
    // result's name in their error messages.
    switch (setField) {
      case PARSED:
        return PARSED_FIELD_DESC;
      case RAW:
        return RAW_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  protected PhoneNumber$_Fields findByThriftId(short fieldId) {
    // Throws for an unknown id, unlike fieldForId, which returns null.
    return PhoneNumber$_Fields.findByThriftIdOrThrow(fieldId);
  }


  public ParsedPhoneNumber getParsed() {
    // Returns the struct only when PARSED is set. Otherwise it throws a RuntimeException naming
    // the field actually set, for example "...currently set to raw"; if nothing is set, the
    // getFieldDesc switch on a null constant throws NullPointerException instead.
    if (getSetField() == PhoneNumber$_Fields.PARSED) {
      return (ParsedPhoneNumber)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'parsed' because union is currently set to " + getFieldDesc((PhoneNumber$_Fields) getSetField()).name);
    }
  }

  public RawPhoneNumber getRaw() {
    // Mirrors getParsed for the RAW field, throwing with the name of the field actually set.
    if (getSetField() == PhoneNumber$_Fields.RAW) {
      return (RawPhoneNumber)getFieldValue();
    } else {
      throw new RuntimeException("Cannot get field 'raw' because union is currently set to " + getFieldDesc((PhoneNumber$_Fields) getSetField()).name);
    }
  }

  public boolean isParsed() {
    // Reads setField_ directly, so it is false both when RAW is set and when nothing is set.
    return setField_ == PhoneNumber$_Fields.PARSED;
  }


  @Override
  public boolean equals(Object other) {
    if (other instanceof PhoneNumber) {
      return equals((PhoneNumber)other);
    } else {
      return false;
    }
  }

  public boolean equals(PhoneNumber other) {
    // Equal only when the same field is set and the two nested structs are equal.
    return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
  }

  @Override
  public int hashCode() {
    // Every instance hashes to 0, so objects that equals calls equal always share a hash code.
    return 0;
  }

  public int compareToTyped(PhoneNumber other) {
    int lastComparison = 0;

    // Orders by field first, in declaration order, so any PARSED number sorts before any RAW
    // number; the struct values are compared only when the fields match.
    lastComparison = org.apache.thrift.TBaseHelper.compareTo((Comparable) getSetField(), (Comparable) other.getSetField());
    if (lastComparison != 0) {
      return lastComparison;
    }
    return org.apache.thrift.TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
  }

  @Override
  protected void checkType(org.apache.thrift.TFieldIdEnum setField, Object value) throws ClassCastException {
    // A null value fails both instanceof tests and throws NullPointerException from
    // value.getClass() while the message is built.
    switch ((PhoneNumber$_Fields) setField) {

      case PARSED:
        if (value instanceof ParsedPhoneNumber) {
          break;
        }
        throw new ClassCastException("Was expecting value of type ParsedPhoneNumber for field PARSED, but got " + value.getClass().getSimpleName());

      case RAW:
        if (value instanceof RawPhoneNumber) {
          break;
        }
        throw new ClassCastException("Was expecting value of type RawPhoneNumber for field RAW, but got " + value.getClass().getSimpleName());

      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  public PhoneNumber$_Fields fieldForId(int fieldId) {
    // Public, null-returning lookup; for example, 3 returns null.
    return PhoneNumber$_Fields.findByThriftId(fieldId);
  }

  public PhoneNumber() {
    super();
  }

  public PhoneNumber(PhoneNumber other) {
    super(other);
  }

  public PhoneNumber deepCopy() {
    return new PhoneNumber(this);
  }
}
