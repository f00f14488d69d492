/*
 * Holds a raw phone string plus a set of PhoneHint structs, and serializes them with Thrift. read
 * and write look up the protocol's scheme class in SCHEME_FACTORIES and hand the struct to either
 * the field-tagged scheme or the tuple scheme, both of which assign the public fields directly.
 * validate requires both fields, and the tagged scheme calls it on every read and write. A field
 * counts as set exactly when it is non-null, so clearing a field and unsetting it are the same
 * thing.
 */
package com.galvanor.data;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class RawPhoneNumber implements Serializable, Cloneable, TBase {
    static final TStruct STRUCT_DESC = new TStruct("RawPhoneNumber");
    /**
     * Field id 1 must stay in step with RAW_PHONE in the _Fields enum and with case 1 in the
     * standard reader.
     */
    static final TField RAW_PHONE_FIELD_DESC = new TField("raw_phone", TType.STRING, (short)1);
    /**
     * Field id 2 must stay in step with HINTS and with case 2 in the standard reader.
     */
    static final TField HINTS_FIELD_DESC = new TField("hints", TType.SET, (short)2);

    /**
     * Keyed by scheme class. If a protocol asks for any class other than the two registered here,
     * the lookup in read and write yields null and the chained call throws NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        SCHEME_FACTORIES.put(StandardScheme.class, new RawPhoneNumber$RawPhoneNumberStandardSchemeFactory());
        SCHEME_FACTORIES.put(TupleScheme.class, new RawPhoneNumber$RawPhoneNumberTupleSchemeFactory());
    }

    /**
     * Assigned directly by both schemes. Null doubles as the unset state, so there is no separate
     * presence flag.
     */
    public String rawPhone; // required
    /**
     * setFieldValue stores the given set itself, while deepCopy builds a new set of copied hints.
     */
    public Set<PhoneHint> hints; // required

    public static final Map<RawPhoneNumber$_Fields, FieldMetaData> metaDataMap;
    static {
        Map<RawPhoneNumber$_Fields, FieldMetaData> tmpMap = new EnumMap<RawPhoneNumber$_Fields, FieldMetaData>(RawPhoneNumber$_Fields.class);
        // REQUIRED marks both fields as required, which is what validate() enforces. The
        // hints entry describes a set whose elements are PhoneHint structs.
        tmpMap.put(RawPhoneNumber$_Fields.RAW_PHONE, new FieldMetaData("raw_phone", TFieldRequirementType.REQUIRED, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(RawPhoneNumber$_Fields.HINTS, new FieldMetaData("hints", TFieldRequirementType.REQUIRED, 
            new SetMetaData(TType.SET, 
                new StructMetaData(TType.STRUCT, PhoneHint.class))));
        // Made unmodifiable before it is published, then registered by class with FieldMetaData so
        // generic metadata lookups can find these field descriptions.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(RawPhoneNumber.class, metaDataMap);
    }

    public String getRawPhone() {
        return this.rawPhone;
    }

    /** Returns true if field rawPhone is set (has been assigned a value) and false otherwise */
    public boolean isSetRawPhone() {
        return this.rawPhone != null;
    }

    /**
     * Passing true does nothing, because presence is just the non-null value; the schemes call it
     * right after assigning. Only false has an effect, and it clears the field.
     */
    public void setRawPhoneIsSet(boolean value) {
        if (!value) {
            this.rawPhone = null;
        }
    }

    /** Returns true if field hints is set (has been assigned a value) and false otherwise */
    public boolean isSetHints() {
        return this.hints != null;
    }

    /**
     * As with setRawPhoneIsSet, only false has an effect, and it drops the whole hint set.
     */
    public void setHintsIsSet(boolean value) {
        if (!value) {
            this.hints = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof RawPhoneNumber)
            return this.isEqualTo((RawPhoneNumber)that);
        return false;
    }

    /**
     * Compares field by field. A field unset on both sides matches, a field set on one side only
     * fails, and a field set on both sides is compared with equals. For example, two instances
     * with the same raw_phone are not equal if one has hints null and the other has an empty set.
     */
    public boolean isEqualTo(RawPhoneNumber that) {
        if (that == null)
            return false;

        boolean this_present_rawPhone = true && this.isSetRawPhone();
        boolean that_present_rawPhone = true && that.isSetRawPhone();
        if (this_present_rawPhone || that_present_rawPhone) {
            if (!(this_present_rawPhone && that_present_rawPhone))
                return false;
            if (!this.rawPhone.equals(that.rawPhone))
                return false;
        }

        boolean this_present_hints = true && this.isSetHints();
        boolean that_present_hints = true && that.isSetHints();
        if (this_present_hints || that_present_hints) {
            if (!(this_present_hints && that_present_hints))
                return false;
            // Set equality ignores element order and relies on PhoneHint.equals.
            if (!this.hints.equals(that.hints))
                return false;
        }

        return true;
    }

    /**
     * Returns the same value for every instance, which satisfies the rule that equal objects share
     * a hash code.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public int compareTo(Object other) {
        // Throws ClassCastException if other is not a RawPhoneNumber, before any field is
        // compared.
        return compareToRawPhoneNumber((RawPhoneNumber)other);
    }

    public int compareToRawPhoneNumber(RawPhoneNumber other) {
        // Instances of different runtime classes, such as a subclass compared with this class, are
        // ordered by class name alone.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Unset sorts before set, since Boolean false compares below true. A struct without
        // raw_phone orders ahead of one that has it, whatever their hints.
        lastComparison = Boolean.valueOf(isSetRawPhone()).compareTo(other.isSetRawPhone());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRawPhone()) {
            // Reached only when both sides are set, because the presence check above has already
            // returned otherwise.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.rawPhone, other.rawPhone);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetHints()).compareTo(other.isSetHints());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetHints()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.hints, other.hints);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    // Reads this struct through the scheme matching the protocol
    @Override
    public void read(TProtocol iprot) throws TException {
        // The protocol reports its scheme class, and the matching factory builds a new scheme
        // object on every call, so no scheme state carries over between reads.
        SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    // Writes this struct through the scheme matching the protocol
    @Override
    public void write(TProtocol oprot) throws TException {
        SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Unset fields print as null instead of being left out. Hints print through the set's own
        // toString, so their order follows the HashSet.
        StringBuilder sb = new StringBuilder("RawPhoneNumber(");

        sb.append("raw_phone:");
        if (this.rawPhone == null) {
            sb.append("null");
        } else {
            sb.append(this.rawPhone);
        }
        sb.append(", ");
        sb.append("hints:");
        if (this.hints == null) {
            sb.append("null");
        } else {
            sb.append(this.hints);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * raw_phone is checked before hints, so when both are missing only the raw_phone error is
     * reported. The message embeds toString, so it shows every field.
     */
    public void validate() throws TProtocolException {
        // check for required fields
        if (rawPhone == null) {
            throw new org.apache.thrift.protocol.TProtocolException("Required field 'raw_phone' was not present! Struct: " + toString());
        }
        if (hints == null) {
            throw new org.apache.thrift.protocol.TProtocolException("Required field 'hints' was not present! Struct: " + toString());
        }
    }

  /**
   * Maps wire ids 1 and 2 to their constants; any other id yields null instead of an exception.
   */
  public RawPhoneNumber$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return RawPhoneNumber$_Fields.RAW_PHONE;

      case 2:
        return RawPhoneNumber$_Fields.HINTS;

      default:
        return null;
    }
  }

  /**
   * A null argument is rejected here with IllegalArgumentException, and a constant from another
   * struct's enum fails the cast.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((RawPhoneNumber$_Fields) field) {

      case RAW_PHONE:
        return isSetRawPhone();

      case HINTS:
        return isSetHints();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    // A field from another struct's enum fails the cast with ClassCastException, and a null field
    // makes the switch throw NullPointerException.
    switch ((RawPhoneNumber$_Fields) field) {

      case RAW_PHONE:
        return this.rawPhone;

      case HINTS:
        return this.hints;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    // The Set cast cannot check element types, so a set holding other objects is accepted. A null
    // value unsets the field.
    switch ((RawPhoneNumber$_Fields) field) {

      case RAW_PHONE:
        this.rawPhone = (String) value;
        break;

      case HINTS:
        this.hints = (Set<PhoneHint>) value;
        break;

    }
  }

  public RawPhoneNumber deepCopy() {
    RawPhoneNumber copy = new RawPhoneNumber();

    // Strings are immutable, so sharing the reference is enough.
    copy.rawPhone = this.rawPhone;

    // Builds a new set with each hint deep-copied, so adding to or removing from the copy's set
    // leaves this instance's set untouched. A null set stays null.
    if (this.hints != null) {
      copy.hints = new java.util.HashSet<PhoneHint>();
      for (PhoneHint element : this.hints) {
        copy.hints.add(element.deepCopy());
      }
    }

    return copy;
  }

  /**
   * Returns both fields to unset; the struct then fails validate until both are assigned again.
   */
  public void clear() {

    this.rawPhone = null;

    this.hints = null;

  }
}
