/*
 * Holds one email address as a Thrift struct whose single string field must be present.
 * Serialization goes through a static table from scheme class to factory: read and write ask the
 * protocol which scheme it uses and hand off to the standard or tuple scheme, which read or assign
 * email_address directly. A null address counts as unset, so validate, isSet, equality, ordering
 * and toString all turn on that one null check.
 */
package com.galvanor.api.mobile.callerid;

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

public class Email implements Serializable, Cloneable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("Email");
    /**
     * Type 11 is Thrift's string type, and id 1 must match the id used by the schemes and by
     * _Fields.
     */
    static final TField EMAIL_ADDRESS_FIELD_DESC = new TField("email_address", (byte)11, (short)1);
    /**
     * Declared before the static block so the map exists when the block fills it. Keyed by scheme
     * class and read in read() and write().
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    /**
     * Public so the schemes can assign it directly; null means unset.
     */
    public String email_address;
    public static final Map<Email$_Fields, FieldMetaData> metaDataMap;

    public Email() {
    }

    public String getEmailAddress() {
        return this.email_address;
    }

    /** Returns true if field email_address is set (has been assigned a value) and false otherwise */
    public boolean isSetEmailAddress() {
        return this.email_address != null;
    }

    /**
     * Passing false clears the address; passing true changes nothing, since any non-null value
     * already counts as set.
     */
    public void setEmailAddressIsSet(boolean value) {
        if(!value) {
            this.email_address = null;
        }

    }

    @Override
    public boolean equals(Object that) {
        if(that == null) {
            return false;
        } else if(that instanceof Email) {
            return this.isEqualTo((Email)that);
        } else {
            return false;
        }
    }

    public boolean isEqualTo(Email that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_email_address = true && this.isSetEmailAddress();
            boolean that_present_email_address = true && that.isSetEmailAddress();
            // Equal when both addresses are null, or both are non-null and equal strings; one null
            // and one not gives false.
            return !(this_present_email_address || that_present_email_address) || this_present_email_address && that_present_email_address && this.email_address.equals(that.email_address);
        }
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public int compareTo(Object other) {
        return compareTo((Email) other);
    }

    public int compareTo(Email other) {
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            // Boolean ordering puts false before true, so an Email with no address sorts first:
            // null against "a@b" gives a negative result.
            lastComparison = Boolean.valueOf(this.isSetEmailAddress()).compareTo(Boolean.valueOf(other.isSetEmailAddress()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                // Reached only when both are set or both are unset; two unset Emails compare as 0.
                if(this.isSetEmailAddress()) {
                    lastComparison = TBaseHelper.compareTo(this.email_address, other.email_address);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                return 0;
            }
        }
    }

    /** Reads this struct from the protocol using the protocol's scheme. */
    @Override
    public void read(TProtocol iprot) throws TException {
        // Only StandardScheme and TupleScheme are registered, so the protocol must report one of
        // those classes.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /** Writes this struct to the protocol using the protocol's scheme. */
    @Override
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Email(");
        sb.append("email_address:");
        if(this.email_address == null) {
            sb.append("null");
        } else {
            sb.append(this.email_address);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * The standard scheme calls this on both read and write; the message embeds toString, so it
     * shows Email(email_address:null).
     */
    public void validate() throws TProtocolException {
        if(this.email_address == null) {
            throw new TProtocolException("Required field \'email_address\' was not present! Struct: " + this.toString());
        }
    }

    static {
        schemes.put(StandardScheme.class, new Email$EmailStandardSchemeFactory());
        schemes.put(TupleScheme.class, new Email$EmailTupleSchemeFactory());
        Map tmpMap = new EnumMap(Email$_Fields.class);
        // Describes the field as a string (type 11) in Thrift's metadata, matching the field
        // descriptor above.
        tmpMap.put(Email$_Fields.EMAIL_ADDRESS, new FieldMetaData("email_address", (byte)1, new FieldValueMetaData((byte)11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishes the read-only map in Thrift's global registry under Email.class.
        FieldMetaData.addStructMetaDataMap(Email.class, metaDataMap);
    }

  public Email$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return Email$_Fields.EMAIL_ADDRESS;

      default:
        // Unknown ids give null instead of throwing.
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    // A field constant from another enum fails this cast with ClassCastException.
    switch ((Email$_Fields) field) {

      case EMAIL_ADDRESS:
        return this.email_address != null;

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    // Unlike isSet there is no null check, so a null field throws NullPointerException from the
    // switch.
    switch ((Email$_Fields) field) {

      case EMAIL_ADDRESS:
        return this.email_address;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((Email$_Fields) field) {

      case EMAIL_ADDRESS:
        // Passing null clears the field; a value that is not a String throws ClassCastException.
        this.email_address = (String) value;
        break;

    }
  }

  public Email deepCopy() {
    Email copy = new Email();

    // Sharing the reference is enough because String is immutable.
    copy.email_address = this.email_address;

    return copy;
  }

  public void clear() {

    // Leaves the struct unset, so validate throws until an address is assigned again.
    this.email_address = null;

  }
}
