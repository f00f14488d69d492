/*
 * Carries a directory id and a language tag and serializes them with Thrift. read and write look
 * up the protocol's scheme class in SCHEME_FACTORIES and pass the struct to the field-tagged or
 * tuple scheme, which fill the public fields directly. validate requires both strings. A field is
 * set exactly when it is non-null, so assigning null unsets it.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class DirectoryDetailsArgs implements Serializable, Cloneable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("DirectoryDetailsArgs");
    /**
     * The type byte 11 here must match the type the tagged reader accepts, and ids 1 and 2 must
     * match its switch cases and the _Fields constants.
     */
    static final TField DIRECTORY_ID_FIELD_DESC = new TField("directory_id", (byte) 11, (short)1);
    static final TField LANGUAGE_TAG_FIELD_DESC = new TField("language_tag", (byte) 11, (short)2);

    /**
     * Holds only the two scheme classes registered below. If a protocol reports any other class,
     * the lookup returns null and read or write throws NullPointerException.
     */
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, SchemeFactory>();
    static {
        SCHEME_FACTORIES.put(StandardScheme.class, new DirectoryDetailsArgs$DirectoryDetailsArgsStandardSchemeFactory());
        SCHEME_FACTORIES.put(TupleScheme.class, new DirectoryDetailsArgs$DirectoryDetailsArgsTupleSchemeFactory());
    }

    /**
     * Null means unset; there is no separate presence flag.
     */
    public String directoryId; // required
    public String languageTag; // required

    public static final Map<DirectoryDetailsArgs$_Fields, FieldMetaData> metaDataMap;
    static {
        Map<DirectoryDetailsArgs$_Fields, FieldMetaData> tmpMap = new EnumMap<DirectoryDetailsArgs$_Fields, FieldMetaData>(DirectoryDetailsArgs$_Fields.class);
        // Both entries use the same requirement byte and the same value type byte. The map is then
        // made unmodifiable and registered by class with FieldMetaData.
        tmpMap.put(DirectoryDetailsArgs$_Fields.DIRECTORY_ID, new FieldMetaData("directory_id", (byte) 1, 
            new FieldValueMetaData((byte) 11)));
        tmpMap.put(DirectoryDetailsArgs$_Fields.LANGUAGE_TAG, new FieldMetaData("language_tag", (byte) 1, 
            new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(DirectoryDetailsArgs.class, metaDataMap);
    }

    /** Returns true if field directoryId is set (has been assigned a value) and false otherwise */
    public boolean isSetDirectoryId() {
        return this.directoryId != null;
    }

    /**
     * Passing true is a no-op, because presence is read from the field itself; only false clears
     * it.
     */
    public void setDirectoryIdIsSet(boolean value) {
        if (!value) {
            this.directoryId = null;
        }
    }

    /** Returns true if field languageTag is set (has been assigned a value) and false otherwise */
    public boolean isSetLanguageTag() {
        return this.languageTag != null;
    }

    public void setLanguageTagIsSet(boolean value) {
        if (!value) {
            this.languageTag = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof DirectoryDetailsArgs)
            return this.isEqualTo((DirectoryDetailsArgs)that);
        return false;
    }

    /**
     * A field matches when it is unset on both sides, or set on both sides with equal strings; set
     * on one side only fails. For example, directory_id x with language_tag null equals another
     * such struct, but not one whose language_tag is en.
     */
    public boolean isEqualTo(DirectoryDetailsArgs that) {
        if (that == null)
            return false;

        boolean this_present_directoryId = true && this.isSetDirectoryId();
        boolean that_present_directoryId = true && that.isSetDirectoryId();
        if (this_present_directoryId || that_present_directoryId) {
            if (!(this_present_directoryId && that_present_directoryId))
                return false;
            if (!this.directoryId.equals(that.directoryId))
                return false;
        }

        boolean this_present_languageTag = true && this.isSetLanguageTag();
        boolean that_present_languageTag = true && that.isSetLanguageTag();
        if (this_present_languageTag || that_present_languageTag) {
            if (!(this_present_languageTag && that_present_languageTag))
                return false;
            if (!this.languageTag.equals(that.languageTag))
                return false;
        }

        return true;
    }

    /**
     * The constant value keeps equal instances hash-equal.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public int compareTo(Object other) {
        return compareToDirectoryDetailsArgs((DirectoryDetailsArgs)other);
    }

    /**
     * Different runtime classes are ordered by class name. Otherwise each field compares presence
     * first, with unset before set, then the string value, and directory_id decides before
     * language_tag. For example, x with de sorts before x with en, and a struct with no
     * directory_id sorts before any struct that has one.
     */
    public int compareToDirectoryDetailsArgs(DirectoryDetailsArgs other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetDirectoryId()).compareTo(other.isSetDirectoryId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDirectoryId()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.directoryId, other.directoryId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLanguageTag()).compareTo(other.isSetLanguageTag());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLanguageTag()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.languageTag, other.languageTag);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    // Reads this struct through the scheme matching the protocol
    @Override
    public void read(TProtocol iprot) throws TException {
        // The protocol names its scheme class, and the factory for that class builds a new scheme
        // object on each call.
        SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    // Writes this struct through the scheme matching the protocol
    @Override
    public void write(TProtocol oprot) throws TException {
        SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Unset fields print as null instead of being left out.
        StringBuilder sb = new StringBuilder("DirectoryDetailsArgs(");

        sb.append("directory_id:");
        if (this.directoryId == null) {
            sb.append("null");
        } else {
            sb.append(this.directoryId);
        }
        sb.append(", ");
        sb.append("language_tag:");
        if (this.languageTag == null) {
            sb.append("null");
        } else {
            sb.append(this.languageTag);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * directory_id is checked first, so a struct missing both fields reports only directory_id.
     * The message includes the toString output.
     */
    public void validate() throws TProtocolException {
        // check for required fields
        if (directoryId == null) {
            throw new org.apache.thrift.protocol.TProtocolException("Required field 'directory_id' was not present! Struct: " + toString());
        }
        if (languageTag == null) {
            throw new org.apache.thrift.protocol.TProtocolException("Required field 'language_tag' was not present! Struct: " + toString());
        }
    }

  /**
   * Returns null for any id other than 1 and 2, so an unknown id does not raise an exception.
   */
  public DirectoryDetailsArgs$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return DirectoryDetailsArgs$_Fields.DIRECTORY_ID;

      case 2:
        return DirectoryDetailsArgs$_Fields.LANGUAGE_TAG;

      default:
        return null;
    }
  }

  /**
   * A null argument is rejected with IllegalArgumentException, and another struct's field enum
   * fails the cast.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((DirectoryDetailsArgs$_Fields) field) {

      case DIRECTORY_ID:
        return isSetDirectoryId();

      case LANGUAGE_TAG:
        return isSetLanguageTag();

    }
    // Reached only if a constant has no case above.
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((DirectoryDetailsArgs$_Fields) field) {

      case DIRECTORY_ID:
        return this.directoryId;

      case LANGUAGE_TAG:
        return this.languageTag;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    // Casts the value to String, so a value of another type throws ClassCastException. A null
    // value unsets the field.
    switch ((DirectoryDetailsArgs$_Fields) field) {

      case DIRECTORY_ID:
        this.directoryId = (String) value;
        break;

      case LANGUAGE_TAG:
        this.languageTag = (String) value;
        break;

    }
  }

  /**
   * Copying the references gives a full copy, since String is immutable.
   */
  public DirectoryDetailsArgs deepCopy() {
    DirectoryDetailsArgs copy = new DirectoryDetailsArgs();

    copy.directoryId = this.directoryId;

    copy.languageTag = this.languageTag;

    return copy;
  }

  /**
   * Leaves both fields unset, so validate fails until both are assigned again.
   */
  public void clear() {

    this.directoryId = null;

    this.languageTag = null;

  }
}
