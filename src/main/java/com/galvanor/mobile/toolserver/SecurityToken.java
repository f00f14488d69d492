/*
 * Models the security token as a Thrift union in which one member at a time holds a value, here a
 * Sha256Hash under id 1. The TUnion base keeps the chosen member in setField_ and its value in
 * value_ and drives the header and framing for both schemes, while the overrides here supply
 * member descriptors and encode the member's value. Equality and ordering compare the chosen
 * member first and then its value.
 */
package com.galvanor.mobile.toolserver;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.TUnion;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

// Union of hash options; only Sha256 is defined.
public class SecurityToken extends TUnion {
  private static final TStruct STRUCT_DESC = new TStruct("SecurityToken");
  /**
   * The standard read compares an incoming header's type with this descriptor's STRUCT type before
   * decoding.
   */
  private static final TField SHA256_FIELD_DESC = new TField("Sha256", TType.STRUCT, (short)1);

  public static final Map<SecurityToken$_Fields, FieldMetaData> metaDataMap;
  static {
    Map<SecurityToken$_Fields, FieldMetaData> tmpMap = new EnumMap<SecurityToken$_Fields, FieldMetaData>(SecurityToken$_Fields.class);
    // Union members use DEFAULT requirement, since which one is present varies.
    tmpMap.put(SecurityToken$_Fields.SHA256, new FieldMetaData("Sha256", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, Sha256Hash.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SecurityToken.class, metaDataMap);
  }

  @Override
  protected TField getFieldDesc(TFieldIdEnum setField) {
    // Bridges the base class's untyped lookup to the typed overload; a foreign enum constant fails
    // the cast.
    return getFieldDesc((SecurityToken$_Fields) setField);
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((SecurityToken) other);
  }

  /**
   * Reads the value after a field header. An unknown id, or a known id with the wrong wire type,
   * is skipped and yields null, so neither case throws here.
   */
  @Override
  protected Object standardSchemeReadValue(TProtocol iprot, TField field) throws TException {
    SecurityToken$_Fields setField = SecurityToken$_Fields.findByThriftId(field.id);
    if (setField != null) {
      switch (setField) {
        case SHA256:
          if (field.type == SHA256_FIELD_DESC.type) {
            Sha256Hash Sha256;
            Sha256 = new Sha256Hash();
            // The hash struct consumes its own fields from the protocol.
            Sha256.read(iprot);
            return Sha256;
          } else {
            TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        default:
          // Reached only if a constant is added to the enum without a matching case here.
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    }
    TProtocolUtil.skip(iprot, field.type);
    return null;
  }

  @Override
  protected void standardSchemeWriteValue(TProtocol oprot) throws TException {
    switch ((SecurityToken$_Fields)setField_) {
      case SHA256:
        Sha256Hash Sha256 = (Sha256Hash)value_;
        Sha256.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " +setField_);
    }
  }

  @Override
  protected Object tupleSchemeReadValue(TProtocol iprot, short fieldID) throws TException {
    SecurityToken$_Fields setField = SecurityToken$_Fields.findByThriftId(fieldID);
    if (setField == null) {
      throw new TProtocolException("Couldn't find a field with field id " + fieldID);
    }
    switch (setField) {
      case SHA256:
        Sha256Hash Sha256;
        Sha256 = new Sha256Hash();
        Sha256.read(iprot);
        return Sha256;
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
        }
      }

  @Override
  protected void tupleSchemeWriteValue(TProtocol oprot) throws TException {
    switch ((SecurityToken$_Fields)setField_) {
      case SHA256:
        Sha256Hash Sha256 = (Sha256Hash)value_;
        Sha256.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " +setField_);
    }
  }

  /**
   * Supplies the header the base class writes before the value.
   */
  protected TField getFieldDesc(SecurityToken$_Fields setField) {
    switch (setField) {
      case SHA256:
        return SHA256_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  protected SecurityToken$_Fields enumForId(short id) {
    // An unknown id throws IllegalArgumentException from the enum lookup.
    return SecurityToken$_Fields.findByThriftIdOrThrow(id);
  }

  public void setSha256(Sha256Hash value) {
    // A null value is rejected before either field changes, so the union keeps its previous state.
    if (value == null) throw new NullPointerException();
   // Setting Sha256 replaces whatever member was chosen before.
   setField_ = SecurityToken$_Fields.SHA256;
   value_ = value;
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof SecurityToken) {
      return deepEquals((SecurityToken)other);
    } else {
      return false;
    }
  }

  public boolean deepEquals(SecurityToken other) {
    if (other == null) {
      return false;
    }

    // Enum constants are singletons, so identity comparison of the chosen members is exact.
    if (getSetField() == other.getSetField()) {
        return getFieldValue().equals(other.getFieldValue());
    } else {
      return false;
    }
  }

  public int compareTo(SecurityToken other) {
    // Members are ordered first; values are compared only when both unions chose the same member.
    int lastComparison = TBaseHelper.compareTo((Comparable) this.getSetField(), (Comparable) other.getSetField());
    if (lastComparison == 0) {
      return TBaseHelper.compareTo(this.getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  protected void checkType(org.apache.thrift.TFieldIdEnum setField, Object value) throws ClassCastException {
    switch ((SecurityToken$_Fields) setField) {

      case SHA256:
        if (value instanceof Sha256Hash) {
          break;
        }
        throw new ClassCastException("Was expecting value of type Sha256Hash for field SHA256, but got " + value.getClass().getSimpleName());

      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  public SecurityToken$_Fields fieldForId(int fieldId) {
    // Returns null for ids other than 1.
    return SecurityToken$_Fields.findByThriftId(fieldId);
  }

  public SecurityToken() {
    super();
  }

  public SecurityToken(SecurityToken other) {
    // deepCopy relies on this to copy the chosen member and its value from the other union.
    super(other);
  }

  public SecurityToken deepCopy() {
    return new SecurityToken(this);
  }
}
