/*
 * Holds a reply carrying one required DirectoryEntity in directory_details, where presence means
 * non-null. read and write look up the scheme factory registered for the protocol's scheme class
 * and delegate to a fresh standard or tuple scheme, which encode the field tagged or bare.
 * validate guards the required field before a standard write and after a standard read. equals and
 * compareTo both check presence first and then compare the DirectoryEntity values.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class DirectoryDetailsResponse implements Serializable, Cloneable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("DirectoryDetailsResponse");
    /**
     * Type 12 is Thrift's struct type and 1 the field id; the standard scheme writes this header,
     * and its read accepts id 1 only with the same type.
     */
    static final TField DIRECTORY_DETAILS_FIELD_DESC = new TField("directory_details", (byte) 12, (short) 1);
    /**
     * Filled once in the static block; read and write index it by the protocol's scheme class, so
     * a protocol reporting any other scheme class gets null and fails with NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    public static final Map<DirectoryDetailsResponse$_Fields, FieldMetaData> metaDataMap;
    public DirectoryEntity directory_details;

    static {
        schemes.put(StandardScheme.class, new DirectoryDetailsResponse$DirectoryDetailsResponseStandardSchemeFactory());
        schemes.put(TupleScheme.class, new DirectoryDetailsResponse$DirectoryDetailsResponseTupleSchemeFactory());
        Map<DirectoryDetailsResponse$_Fields, FieldMetaData> tmpMap = new EnumMap<>(DirectoryDetailsResponse$_Fields.class);
        // Requirement byte 1 is Thrift's REQUIRED level, which validate enforces by rejecting a
        // null directory_details.
        tmpMap.put(DirectoryDetailsResponse$_Fields.DIRECTORY_DETAILS, new FieldMetaData("directory_details", (byte) 1, new StructMetaData((byte) 12, DirectoryEntity.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(DirectoryDetailsResponse.class, metaDataMap);
    }

    @Override
    public int compareTo(Object other) {
        return compareTo((DirectoryDetailsResponse) other);
    }

    public boolean isSetDirectoryDetails() {
        return this.directory_details != null;
    }

    /**
     * Only false has an effect, clearing the field; true leaves it as is because presence is read
     * from non-null.
     */
    public void setDirectoryDetailsIsSet(boolean value) {
        if (!value) {
            this.directory_details = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null || !(that instanceof DirectoryDetailsResponse)) {
            return false;
        }
        return isEqualTo((DirectoryDetailsResponse) that);
    }

    public boolean isEqualTo(DirectoryDetailsResponse that) {
        if (that == null) {
            return false;
        }
        boolean this_present_directory_details = isSetDirectoryDetails();
        boolean that_present_directory_details = that.isSetDirectoryDetails();
        // Both absent gives true; exactly one present gives false; both present defers to
        // DirectoryEntity.isEqualTo.
        if ((this_present_directory_details || that_present_directory_details) && !(this_present_directory_details && that_present_directory_details && this.directory_details.isEqualTo(that.directory_details))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, so instances that are equal always share a hash code.
        return 0;
    }

    public int compareTo(DirectoryDetailsResponse other) {
        // Objects of different runtime classes are ordered by class name, before any field is
        // looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Boolean ordering puts false before true, so a response without directory_details sorts
        // before one with it.
        int lastComparison = Boolean.valueOf(isSetDirectoryDetails()).compareTo(Boolean.valueOf(other.isSetDirectoryDetails()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (!isSetDirectoryDetails()) {
            return 0;
        }
        // Both values are DirectoryEntity, so this ends in DirectoryEntity.compareTo, which orders
        // by set member and then by value.
        lastComparison = TBaseHelper.compareTo(this.directory_details, other.directory_details);
        if (lastComparison != 0) {
            return lastComparison;
        }
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DirectoryDetailsResponse(");
        sb.append("directory_details:");
        if (this.directory_details == null) {
            sb.append("null");
        } else {
            sb.append(this.directory_details);
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TProtocolException {
        if (this.directory_details == null) {
            // The message embeds toString, which prints directory_details:null in this case.
            throw new TProtocolException("Required field 'directory_details' was not present! Struct: " + toString());
        }
    }

  /**
   * Returns null for unknown ids instead of throwing.
   */
  public DirectoryDetailsResponse$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return DirectoryDetailsResponse$_Fields.DIRECTORY_DETAILS;

      default:
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((DirectoryDetailsResponse$_Fields) field) {

      case DIRECTORY_DETAILS:
        return this.directory_details != null;

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    // Unlike isSet, a null field is not checked here; switching on a null enum throws
    // NullPointerException.
    switch ((DirectoryDetailsResponse$_Fields) field) {

      case DIRECTORY_DETAILS:
        return this.directory_details;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((DirectoryDetailsResponse$_Fields) field) {

      case DIRECTORY_DETAILS:
        // The cast throws ClassCastException for a value that is not a DirectoryEntity; null
        // unsets the field.
        this.directory_details = (DirectoryEntity) value;
        break;

    }
  }

  public DirectoryDetailsResponse deepCopy() {
    DirectoryDetailsResponse copy = new DirectoryDetailsResponse();

    // An unset field stays null in the copy; a set one is copied through DirectoryEntity.deepCopy.
    if (this.directory_details != null) {
      copy.directory_details = (DirectoryEntity) this.directory_details.deepCopy();
    }

    return copy;
  }

  public void clear() {

    // After clear, validate fails until directory_details is set again.
    this.directory_details = null;

  }
}
