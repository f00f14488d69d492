/*
 * Holds five required boolean flags as a Thrift struct and tracks whether each has been assigned
 * in one bit of issetBitfield. Serialization goes through the static schemes table: read and write
 * look up the factory for the protocol's scheme class. That factory yields either the field-tagged
 * standard codec or the positional tuple codec. The codecs set the isset bits as they decode, and
 * the standard codec rejects input that lacks any field. Equality looks only at the values, while
 * compareFields orders first by set-state and then by value, field by field.
 */
package com.galvanor.api.mobileauth;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class SamsungMetadata implements Serializable, Cloneable, TBase {
  static final TStruct STRUCT_DESC = new TStruct("SamsungMetadata");

  /**
   * These are the wire descriptors the standard codec writes. Type 2 is Thrift's BOOL, and the
   * last argument is the field id, matching the _Fields ids.
   */
  static final TField CALLER_ID_ENABLED_FIELD_DESC = new TField("caller_id_enabled", (byte)2, (short)1);
  static final TField SPAM_ENABLED_FIELD_DESC = new TField("spam_enabled", (byte)2, (short)2);
  static final TField DIRECTORY_ENABLED_FIELD_DESC = new TField("directory_enabled", (byte)2, (short)3);
  static final TField SHARE_EVENT_DETAILS_FIELD_DESC = new TField("share_event_details", (byte)2, (short)4);
  static final TField SHARE_USER_DETAILS_FIELD_DESC = new TField("share_user_details", (byte)2, (short)5);

  /**
   * Maps a scheme class to its codec factory; it is filled once in the static block and then only
   * read by read and write.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  /**
   * Assigning one of these public fields directly leaves its isset bit unchanged, so compareFields
   * and isSet still report the old state.
   */
  public boolean callerIdEnabled;
  public boolean spamEnabled;
  public boolean directoryEnabled;
  public boolean shareEventDetails;
  public boolean shareUserDetails;
  public static final Map<SamsungMetadata$_Fields, FieldMetaData> metaDataMap;

  /**
   * Casts and delegates to compareFields, so an argument of another type raises
   * ClassCastException.
   */
  public int compareTo(Object other) {
    return compareFields((com.galvanor.api.mobileauth.SamsungMetadata) other);
  }

  // One bit per field, set once the field has been assigned
  private byte issetBitfield = 0;


  static {
    // Both codecs must be registered here. For a protocol whose scheme class is absent, the lookup
    // in read and write returns null.
    schemes.put(StandardScheme.class, new SamsungMetadata$SamsungMetadataStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SamsungMetadata$SamsungMetadataTupleSchemeFactory());
    Map<SamsungMetadata$_Fields, FieldMetaData> tmpMap = new EnumMap(SamsungMetadata$_Fields.class);
    // Requirement type 1 is Thrift's REQUIRED and value type 2 is BOOL, which matches the standard
    // codec's required-field checks.
    tmpMap.put(SamsungMetadata$_Fields.CALLER_ID_ENABLED, new FieldMetaData("caller_id_enabled", (byte)1, new FieldValueMetaData((byte)2)));

    tmpMap.put(SamsungMetadata$_Fields.SPAM_ENABLED, new FieldMetaData("spam_enabled", (byte)1, new FieldValueMetaData((byte)2)));

    tmpMap.put(SamsungMetadata$_Fields.DIRECTORY_ENABLED, new FieldMetaData("directory_enabled", (byte)1, new FieldValueMetaData((byte)2)));

    tmpMap.put(SamsungMetadata$_Fields.SHARE_EVENT_DETAILS, new FieldMetaData("share_event_details", (byte)1, new FieldValueMetaData((byte)2)));

    tmpMap.put(SamsungMetadata$_Fields.SHARE_USER_DETAILS, new FieldMetaData("share_user_details", (byte)1, new FieldValueMetaData((byte)2)));

    // The map is wrapped read-only and then added to Thrift's global registry, so generic code can
    // find this struct's field metadata by class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(com.galvanor.api.mobileauth.SamsungMetadata.class, metaDataMap);
  }

  /**
   * Bit 0 tracks caller_id_enabled, and the later accessors use bits 1 to 4 in field-id order, so
   * all five flags fit in the byte.
   */
  public boolean isCallerIdEnabledSet()
  {
    return EncodingUtils.testBit(this.issetBitfield, 0);
  }

  /**
   * setBit returns a new byte rather than changing its argument, hence the reassignment. Passing
   * false clears the bit without touching the stored boolean.
   */
  public void setCallerIdEnabledSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, value);
  }

  public boolean isSpamEnabledSet()
  {
    return EncodingUtils.testBit(this.issetBitfield, 1);
  }

  public void setSpamEnabledSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 1, value);
  }

  public boolean isDirectoryEnabledSet()
  {
    return EncodingUtils.testBit(this.issetBitfield, 2);
  }

  public void setDirectoryEnabledSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 2, value);
  }

  public boolean isShareEventDetailsSet()
  {
    return EncodingUtils.testBit(this.issetBitfield, 3);
  }

  public void setShareEventDetailsSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 3, value);
  }

  public boolean isShareUserDetailsSet()
  {
    return EncodingUtils.testBit(this.issetBitfield, 4);
  }

  public void setShareUserDetailsSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 4, value);
  }

  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof com.galvanor.api.mobileauth.SamsungMetadata)) {
      return isEqualTo((com.galvanor.api.mobileauth.SamsungMetadata)that);
    }
    return false;
  }

  /**
   * Compares only the five values; the isset bits play no part.
   */
  public boolean isEqualTo(com.galvanor.api.mobileauth.SamsungMetadata that)
  {
    if (that == null) {
      return false;
    }

    if ((this.callerIdEnabled != that.callerIdEnabled) || (this.spamEnabled != that.spamEnabled) || (this.directoryEnabled != that.directoryEnabled) || (this.shareEventDetails != that.shareEventDetails) || (this.shareUserDetails != that.shareUserDetails))
    {
      return false;
    }

    return true;
  }

  public int hashCode()
  {
    return 0;
  }

  /**
   * Fields are taken in id order, and an unset field sorts before a set one; values are compared
   * only when both are set, with false before true. Example: if this has caller_id_enabled set to
   * true and other has it set to false, the Boolean comparison gives 1. The method then returns 1
   * at once without looking at later fields.
   */
  public int compareFields(com.galvanor.api.mobileauth.SamsungMetadata other)
  {
    int lastComparison = 0;

    // Instances of differing runtime classes are ordered by class name instead of by field.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    lastComparison = Boolean.valueOf(isCallerIdEnabledSet()).compareTo(Boolean.valueOf(other.isCallerIdEnabledSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isCallerIdEnabledSet()) {
      lastComparison = TBaseHelper.compareTo(this.callerIdEnabled, other.callerIdEnabled);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSpamEnabledSet()).compareTo(Boolean.valueOf(other.isSpamEnabledSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSpamEnabledSet()) {
      lastComparison = TBaseHelper.compareTo(this.spamEnabled, other.spamEnabled);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isDirectoryEnabledSet()).compareTo(Boolean.valueOf(other.isDirectoryEnabledSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isDirectoryEnabledSet()) {
      lastComparison = TBaseHelper.compareTo(this.directoryEnabled, other.directoryEnabled);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isShareEventDetailsSet()).compareTo(Boolean.valueOf(other.isShareEventDetailsSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isShareEventDetailsSet()) {
      lastComparison = TBaseHelper.compareTo(this.shareEventDetails, other.shareEventDetails);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isShareUserDetailsSet()).compareTo(Boolean.valueOf(other.isShareUserDetailsSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isShareUserDetailsSet()) {
      lastComparison = TBaseHelper.compareTo(this.shareUserDetails, other.shareUserDetails);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Picks the codec by the protocol's scheme class: a field-tagged protocol gets the standard
   * codec and a tuple protocol gets the tuple codec.
   */
  public void read(TProtocol iprot) throws TException
  {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * Uses the same lookup as read. Data must be read back with the same kind of protocol it was
   * written with, since the tuple form carries no field tags.
   */
  public void write(TProtocol oprot) throws TException
  {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Prints all five values regardless of the isset bits, as name:value pairs separated by commas.
   * A fresh struct shows every field as false.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("SamsungMetadata(");
    boolean first = true;

    sb.append("caller_id_enabled:");
    sb.append(this.callerIdEnabled);
    first = false;
    if (!first) sb.append(", ");
    sb.append("spam_enabled:");
    sb.append(this.spamEnabled);
    first = false;
    if (!first) sb.append(", ");
    sb.append("directory_enabled:");
    sb.append(this.directoryEnabled);
    first = false;
    if (!first) sb.append(", ");
    sb.append("share_event_details:");
    sb.append(this.shareEventDetails);
    first = false;
    if (!first) sb.append(", ");
    sb.append("share_user_details:");
    sb.append(this.shareUserDetails);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks; required fields are enforced only in the standard codec's read.
   */
  public void validate()
  {
  }

  /**
   * Maps a wire field id to its enum constant; any id outside 1 to 5 yields null rather than an
   * exception.
   */
  public SamsungMetadata$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return SamsungMetadata$_Fields.CALLER_ID_ENABLED;

      case 2:
        return SamsungMetadata$_Fields.SPAM_ENABLED;

      case 3:
        return SamsungMetadata$_Fields.DIRECTORY_ENABLED;

      case 4:
        return SamsungMetadata$_Fields.SHARE_EVENT_DETAILS;

      case 5:
        return SamsungMetadata$_Fields.SHARE_USER_DETAILS;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException, and a constant from another enum fails the cast
   * with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((SamsungMetadata$_Fields) field) {

      case CALLER_ID_ENABLED:
        return isCallerIdEnabledSet();

      case SPAM_ENABLED:
        return isSpamEnabledSet();

      case DIRECTORY_ENABLED:
        return isDirectoryEnabledSet();

      case SHARE_EVENT_DETAILS:
        return isShareEventDetailsSet();

      case SHARE_USER_DETAILS:
        return isShareUserDetailsSet();

    }
    // Reached only if the enum gains a constant that has no case in this switch.
    throw new IllegalStateException();
  }

  /**
   * Returns the boolean boxed whether or not the field is set, so an unset field reads as false or
   * as its last stored value.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((SamsungMetadata$_Fields) field) {

      case CALLER_ID_ENABLED:
        return this.callerIdEnabled;

      case SPAM_ENABLED:
        return this.spamEnabled;

      case DIRECTORY_ENABLED:
        return this.directoryEnabled;

      case SHARE_EVENT_DETAILS:
        return this.shareEventDetails;

      case SHARE_USER_DETAILS:
        return this.shareUserDetails;

    }
    throw new IllegalStateException();
  }

  /**
   * A null value clears only the isset bit and leaves the stored boolean as it was. A value that
   * is not a Boolean fails the cast.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((SamsungMetadata$_Fields) field) {

      case CALLER_ID_ENABLED:
        if (value == null) {
          setCallerIdEnabledSet(false);
        } else {
          this.callerIdEnabled = (Boolean) value;
          setCallerIdEnabledSet(true);
        }
        break;

      case SPAM_ENABLED:
        if (value == null) {
          setSpamEnabledSet(false);
        } else {
          this.spamEnabled = (Boolean) value;
          setSpamEnabledSet(true);
        }
        break;

      case DIRECTORY_ENABLED:
        if (value == null) {
          setDirectoryEnabledSet(false);
        } else {
          this.directoryEnabled = (Boolean) value;
          setDirectoryEnabledSet(true);
        }
        break;

      case SHARE_EVENT_DETAILS:
        if (value == null) {
          setShareEventDetailsSet(false);
        } else {
          this.shareEventDetails = (Boolean) value;
          setShareEventDetailsSet(true);
        }
        break;

      case SHARE_USER_DETAILS:
        if (value == null) {
          setShareUserDetailsSet(false);
        } else {
          this.shareUserDetails = (Boolean) value;
          setShareUserDetailsSet(true);
        }
        break;

    }
  }

  /**
   * Copies the values and the isset byte together, so the copy reports the same set-state. All
   * members are primitives, so a field-by-field copy is already independent of the original.
   */
  public SamsungMetadata deepCopy() {
    SamsungMetadata copy = new SamsungMetadata();

    copy.callerIdEnabled = this.callerIdEnabled;

    copy.spamEnabled = this.spamEnabled;

    copy.directoryEnabled = this.directoryEnabled;

    copy.shareEventDetails = this.shareEventDetails;

    copy.shareUserDetails = this.shareUserDetails;
    copy.issetBitfield = this.issetBitfield;

    return copy;
  }

  /**
   * Resets every value to false and every isset bit to off, matching a newly constructed struct.
   * The standard writer would still emit five false values for it.
   */
  public void clear() {

    this.callerIdEnabled = false;

    this.spamEnabled = false;

    this.directoryEnabled = false;

    this.shareEventDetails = false;

    this.shareUserDetails = false;
    this.issetBitfield = 0;

  }
}
