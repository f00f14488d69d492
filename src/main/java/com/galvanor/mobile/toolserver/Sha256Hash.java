/*
 * Models a Thrift struct that holds one required string, hexString, and plugs into Thrift's
 * serialization. read and write look up the protocol's scheme class in a static map and hand the
 * object to the matching standard or tuple scheme, which fill or emit hexString directly. Whether
 * the field is set is not tracked separately: it is set exactly when hexString is non-null.
 * validate enforces this before the standard scheme writes and after it reads.
 */
package com.galvanor.mobile.toolserver;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;

public class Sha256Hash implements TBase, Serializable, Cloneable {
    /**
     * Keyed by the scheme class a protocol reports; read and write throw a NullPointerException
     * for a protocol whose scheme class is not registered here.
     */
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory>();
    static final org.apache.thrift.protocol.TField HEX_STRING_FIELD_DESC;
    static final org.apache.thrift.protocol.TStruct STRUCT_DESC;
    public static final Map<Sha256Hash$_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    public String hexString;

    static {
        STRUCT_DESC = new org.apache.thrift.protocol.TStruct("Sha256Hash");
        HEX_STRING_FIELD_DESC = new org.apache.thrift.protocol.TField("hexString", (byte) 11, (short) 1);
        Sha256Hash.schemes.put(org.apache.thrift.scheme.StandardScheme.class, new Sha256Hash$Sha256HashStandardSchemeFactory());
        Sha256Hash.schemes.put(org.apache.thrift.scheme.TupleScheme.class, new Sha256Hash$Sha256HashTupleSchemeFactory());
        Map<Sha256Hash$_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap(Sha256Hash$_Fields.class);
        // In Thrift's metadata constants, requirement byte 1 marks hexString as required and 11
        // gives it the string type.
        tmpMap.put(Sha256Hash$_Fields.HEX_STRING, new org.apache.thrift.meta_data.FieldMetaData("hexString", (byte) 1, new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata globally so that Thrift can look it up by Sha256Hash.class.
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(Sha256Hash.class, metaDataMap);
    }

    public Sha256Hash() {
    }

    public Sha256Hash(String hexString) {
        this();
        this.hexString = hexString;
    }

    @Override
    public int compareTo(Object other) {
        return this.compareToHash(((Sha256Hash) other));
    }

    /**
     * The field counts as set exactly when hexString is non-null; an empty string still counts as
     * set.
     */
    public boolean isSetHexString() {
        if (this.hexString != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passing false clears the value; passing true changes nothing, because being set is implied
     * by a non-null hexString.
     */
    public void setHexStringIsSet(boolean isSet) {
        if (!isSet) {
            this.hexString = null;
        }
    }

    @Override
    public boolean equals(Object other) {
        boolean isEqual = other != null && other instanceof Sha256Hash ? this.isEqualTo(((Sha256Hash) other)) : false;
        return isEqual;
    }

    public boolean isEqualTo(Sha256Hash other) {
        boolean result = false;
        if (other == null) {
            return result;
        }

        boolean thisSet = this.isSetHexString();
        boolean otherSet = other.isSetHexString();
        // Equal when both are unset, or when both are set with identical strings; null against a
        // set value gives false.
        if (!thisSet && !otherSet || thisSet && otherSet && (this.hexString.equals(other.hexString))) {
            result = true;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Orders by class name when the classes differ; otherwise unset sorts before set, then
     * hexString decides. For example, an unset hash against one holding "ab" gives
     * false.compareTo(true), a negative value, and "ab" against "ac" returns the negative string
     * comparison.
     */
    public int compareToHash(Sha256Hash other) {
        int equal = 0;
        int comparison;
        if (this.getClass().equals(other.getClass())) {
            comparison = Boolean.valueOf(this.isSetHexString()).compareTo(other.isSetHexString());
            if (comparison != 0) {
                return comparison;
            }

            if (this.isSetHexString()) {
                // Reached only when both sides are set, since the set flags already matched.
                comparison = TBaseHelper.compareTo(this.hexString, other.hexString);
                if (comparison != 0) {
                    return comparison;
                }
            }

            return equal;
        }

        comparison = this.getClass().getName().compareTo(other.getClass().getName());
        return comparison;
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol protocol) throws TException {
        // The standard or tuple scheme is chosen by the class the protocol reports, so the same
        // object reads both wire forms.
        schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    @Override
    public void write(org.apache.thrift.protocol.TProtocol protocol) throws TException {
        schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Sha256Hash(");
        builder.append("hexString:");
        if (this.hexString == null) {
            builder.append("null");
        } else {
            builder.append(this.hexString);
        }

        builder.append(")");
        return builder.toString();
    }

    /**
     * Throws only for a null hexString; an empty string passes.
     */
    public void validate() throws org.apache.thrift.protocol.TProtocolException {
        if (this.hexString == null) {
            throw new org.apache.thrift.protocol.TProtocolException(
                    "Required field \'hexString\' was not present! Struct: " + this.toString());
        }
    }

  /**
   * Maps a wire field id to its constant; any id other than 1 gives null.
   */
  public Sha256Hash$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return Sha256Hash$_Fields.HEX_STRING;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException; any constant not handled below throws
   * IllegalStateException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((Sha256Hash$_Fields) field) {

      case HEX_STRING:
        return isSetHexString();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((Sha256Hash$_Fields) field) {

      case HEX_STRING:
        return this.hexString;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    // The value is cast, so a non-String throws ClassCastException; null clears the field.
    switch ((Sha256Hash$_Fields) field) {

      case HEX_STRING:
        this.hexString = (String) value;
        break;

    }
  }

  /**
   * The copy shares the same String object, which is enough because strings are immutable.
   */
  public Sha256Hash deepCopy() {
    Sha256Hash copy = new Sha256Hash();

    copy.hexString = this.hexString;

    return copy;
  }

  public void clear() {

    this.hexString = null;

  }
}
