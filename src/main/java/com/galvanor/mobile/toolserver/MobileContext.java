/*
 * Holds a mobile caller's context as a Thrift struct: six required values plus one optional
 * device-details struct, all exposed as public fields. Presence of reference fields means
 * non-null, while the long timestamp keeps a separate isset bit, since its default of 0 could also
 * be a real value. A static block registers a standard and a tuple scheme, and read and write look
 * up the scheme for the protocol in use and delegate the encoding to it. Field-generic access goes
 * through the _Fields enum, and the standard scheme calls validate on both read and write.
 */
package com.galvanor.mobile.toolserver;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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

/**
 * Identifies the calling app and its installation.
 *
 * FIELD DESCRIPTIONS
 *
 * salt
 * security_token
 * utc_seconds_since_epoch
 * installation_token
 * application_id
 * application_version
 * device_details the device we are running on
 */
public class MobileContext implements Serializable, Cloneable, TBase {
  /**
   * Name passed to writeStructBegin by the standard scheme.
   */
  static final TStruct STRUCT_DESC = new TStruct("MobileContext");

  /**
   * Each descriptor carries the wire name, type and id; the standard scheme's read switch checks
   * the same types literally, so a change here needs a matching change there.
   */
  static final TField SALT_FIELD_DESC = new TField("salt", TType.STRING, (short)1);
  static final TField SECURITY_TOKEN_FIELD_DESC = new TField("security_token", TType.STRUCT, (short)2);
  static final TField UTC_SECONDS_SINCE_EPOCH_FIELD_DESC = new TField("utc_seconds_since_epoch", TType.I64, (short)3);
  static final TField INSTALLATION_TOKEN_FIELD_DESC = new TField("installation_token", TType.STRING, (short)4);
  static final TField APPLICATION_ID_FIELD_DESC = new TField("application_id", TType.STRING, (short)5);
  static final TField APPLICATION_VERSION_FIELD_DESC = new TField("application_version", TType.STRING, (short)6);
  static final TField DEVICE_DETAILS_FIELD_DESC = new TField("device_details", TType.STRUCT, (short)7);

  /**
   * Keyed by the scheme class that a protocol reports from getScheme; a protocol reporting any
   * class other than the two registered below gets null, and read or write then throws
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  /**
   * Public fields can be assigned directly; for these reference fields, non-null counts as set.
   */
  public String salt; // required
  public SecurityToken securityToken; // required
  /**
   * Assigning this field directly does not set its isset bit; use the constructor, setFieldValue
   * or setUtcSecondsSinceEpochIsSet.
   */
  public long utcSecondsSinceEpoch; // required
  public String installationToken; // required
  public String application_id; // required
  public String application_version; // required
  /**
   * The only optional field; null means absent, and both schemes then omit it.
   */
  public DeviceDetails deviceDetails; // optional

  // isset id assignments
  private static final int __UTCSECONDSSINCEEPOCH_ISSET_ID = 0;
  /**
   * Bit 0 records whether the timestamp is set; deepCopy copies the whole byte.
   */
  private byte __isset_bitfield = 0;
  private MobileContext$_Fields[] optionals = {MobileContext$_Fields.DEVICE_DETAILS};
  public static final Map<MobileContext$_Fields, FieldMetaData> metaDataMap;
  static {
    // Both schemes must be registered before any read or write, which the static initializer
    // guarantees.
    schemeFactories.put(StandardScheme.class, new MobileContext$MobileContextStandardSchemeFactory());
    schemeFactories.put(TupleScheme.class, new MobileContext$MobileContextTupleSchemeFactory());
    // EnumMap keeps entries in enum order, which matches ascending field id.
    Map<MobileContext$_Fields, FieldMetaData> tmpMap = new EnumMap<MobileContext$_Fields, FieldMetaData>(MobileContext$_Fields.class);
    tmpMap.put(MobileContext$_Fields.SALT, new FieldMetaData("salt", TFieldRequirementType.REQUIRED,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(MobileContext$_Fields.SECURITY_TOKEN, new FieldMetaData("security_token", TFieldRequirementType.REQUIRED,
        new StructMetaData(TType.STRUCT, SecurityToken.class)));
    // The extra argument records the typedef name TimestampSecs as it appears in metadata.
    tmpMap.put(MobileContext$_Fields.UTC_SECONDS_SINCE_EPOCH, new FieldMetaData("utc_seconds_since_epoch", TFieldRequirementType.REQUIRED,
        new FieldValueMetaData(TType.I64, "TimestampSecs")));
    tmpMap.put(MobileContext$_Fields.INSTALLATION_TOKEN, new FieldMetaData("installation_token", TFieldRequirementType.REQUIRED,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(MobileContext$_Fields.APPLICATION_ID, new FieldMetaData("application_id", TFieldRequirementType.REQUIRED,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(MobileContext$_Fields.APPLICATION_VERSION, new FieldMetaData("application_version", TFieldRequirementType.REQUIRED,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(MobileContext$_Fields.DEVICE_DETAILS, new FieldMetaData("device_details", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, DeviceDetails.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map so FieldMetaData.getStructMetaDataMap(MobileContext.class) can return it
    // to Thrift's reflective utilities.
    FieldMetaData.addStructMetaDataMap(MobileContext.class, metaDataMap);
  }

  /**
   * Leaves every reference null and the timestamp bit clear, so the instance fails validate and
   * any standard write until the required fields are filled.
   */
  public MobileContext() {
  }

  /**
   * Device details are left null; nothing here checks for null arguments, so a missing value
   * surfaces only at validate.
   */
  public MobileContext(
    String salt,
    SecurityToken securityToken,
    long utcSecondsSinceEpoch,
    String installationToken,
    String application_id,
    String application_version)
  {
    this();
    this.salt = salt;
    this.securityToken = securityToken;
    this.utcSecondsSinceEpoch = utcSecondsSinceEpoch;
    // Marks the timestamp present even when 0 is passed, since 0 is a legal value.
    setUtcSecondsSinceEpochIsSet(true);
    this.installationToken = installationToken;
    this.application_id = application_id;
    this.application_version = application_version;
  }

  /** Returns true if field salt is set (has been assigned a value) and false otherwise */
  public boolean isSetSalt() {
    return this.salt != null;
  }

  /**
   * Passing false clears the field; passing true has no effect because presence comes from the
   * value being non-null.
   */
  public void setSaltIsSet(boolean value) {
    if (!value) {
      this.salt = null;
    }
  }

  /**
   * Returns this so setters can be chained; passing null clears the field.
   */
  public MobileContext setSecurityToken(SecurityToken securityToken) {
    this.securityToken = securityToken;
    return this;
  }

  /** Returns true if field securityToken is set (has been assigned a value) and false otherwise */
  public boolean isSetSecurityToken() {
    return this.securityToken != null;
  }

  public void setSecurityTokenIsSet(boolean value) {
    if (!value) {
      this.securityToken = null;
    }
  }

  /** Returns true if field utcSecondsSinceEpoch is set (has been assigned a value) and false otherwise */
  public boolean isSetUtcSecondsSinceEpoch() {
    // Reads bit 0 of the isset byte rather than the value, so a stored 0 can still count as set.
    return EncodingUtils.testBit(__isset_bitfield, __UTCSECONDSSINCEEPOCH_ISSET_ID);
  }

  public void setUtcSecondsSinceEpochIsSet(boolean value) {
    // Clearing the bit leaves the stored long unchanged.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __UTCSECONDSSINCEEPOCH_ISSET_ID, value);
  }

  /** Returns true if field installationToken is set (has been assigned a value) and false otherwise */
  public boolean isSetInstallationToken() {
    return this.installationToken != null;
  }

  public void setInstallationTokenIsSet(boolean value) {
    if (!value) {
      this.installationToken = null;
    }
  }

  /** Returns true if field applicationId is set (has been assigned a value) and false otherwise */
  public boolean isSetApplicationId() {
    return this.application_id != null;
  }

  public void setApplicationIdIsSet(boolean value) {
    if (!value) {
      this.application_id = null;
    }
  }

  /** Returns true if field applicationVersion is set (has been assigned a value) and false otherwise */
  public boolean isSetApplicationVersion() {
    return this.application_version != null;
  }

  public void setApplicationVersionIsSet(boolean value) {
    if (!value) {
      this.application_version = null;
    }
  }

  public MobileContext setDeviceDetails(DeviceDetails deviceDetails) {
    this.deviceDetails = deviceDetails;
    return this;
  }

  /** Returns true if field deviceDetails is set (has been assigned a value) and false otherwise */
  public boolean isSetDeviceDetails() {
    return this.deviceDetails != null;
  }

  public void setDeviceDetailsIsSet(boolean value) {
    if (!value) {
      this.deviceDetails = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof MobileContext)
      return this.deepEquals((MobileContext)that);
    return false;
  }

  /**
   * Fields are compared in id order, and a field present on only one side makes the result false;
   * the timestamp is compared by value alone, ignoring its isset bit.
   */
  public boolean deepEquals(MobileContext that) {
    if (that == null)
      return false;

    boolean this_present_salt = true && this.isSetSalt();
    boolean that_present_salt = true && that.isSetSalt();
    if (this_present_salt || that_present_salt) {
      if (!(this_present_salt && that_present_salt))
        return false;
      if (!this.salt.equals(that.salt))
        return false;
    }

    boolean this_present_securityToken = true && this.isSetSecurityToken();
    boolean that_present_securityToken = true && that.isSetSecurityToken();
    if (this_present_securityToken || that_present_securityToken) {
      if (!(this_present_securityToken && that_present_securityToken))
        return false;
      // The nested union is compared by its own deepEquals, that is, by chosen member and value.
      if (!this.securityToken.deepEquals(that.securityToken))
        return false;
    }

    if (this.utcSecondsSinceEpoch != that.utcSecondsSinceEpoch)
      return false;

    boolean this_present_installationToken = true && this.isSetInstallationToken();
    boolean that_present_installationToken = true && that.isSetInstallationToken();
    if (this_present_installationToken || that_present_installationToken) {
      if (!(this_present_installationToken && that_present_installationToken))
        return false;
      if (!this.installationToken.equals(that.installationToken))
        return false;
    }

    boolean this_present_application_id = true && this.isSetApplicationId();
    boolean that_present_application_id = true && that.isSetApplicationId();
    if (this_present_application_id || that_present_application_id) {
      if (!(this_present_application_id && that_present_application_id))
        return false;
      if (!this.application_id.equals(that.application_id))
        return false;
    }

    boolean this_present_application_version = true && this.isSetApplicationVersion();
    boolean that_present_application_version = true && that.isSetApplicationVersion();
    if (this_present_application_version || that_present_application_version) {
      if (!(this_present_application_version && that_present_application_version))
        return false;
      if (!this.application_version.equals(that.application_version))
        return false;
    }

    boolean this_present_deviceDetails = true && this.isSetDeviceDetails();
    boolean that_present_deviceDetails = true && that.isSetDeviceDetails();
    if (this_present_deviceDetails || that_present_deviceDetails) {
      if (!(this_present_deviceDetails && that_present_deviceDetails))
        return false;
      // Device details are compared only when both sides have them; both absent counts as equal.
      if (!this.deviceDetails.deepEquals(that.deviceDetails))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    // The cast runs first, so a non-MobileContext argument throws ClassCastException.
    return compareTo((MobileContext) other);
  }

  /**
   * Orders by fields in id order: for each, unset sorts before set, then set values are compared.
   * Example: if this has a null salt and the other has salt "a", the first Boolean comparison
   * gives false versus true and the method returns -1.
   */
  public int compareTo(MobileContext other) {
    if (!getClass().equals(other.getClass())) {
      // Instances of different runtime classes are ordered by class name before any field is
      // looked at.
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    MobileContext typedOther = (MobileContext)other;

    lastComparison = Boolean.valueOf(isSetSalt()).compareTo(typedOther.isSetSalt());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSalt()) {
      lastComparison = TBaseHelper.compareTo(this.salt, typedOther.salt);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSecurityToken()).compareTo(typedOther.isSetSecurityToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSecurityToken()) {
      lastComparison = TBaseHelper.compareTo(this.securityToken, typedOther.securityToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUtcSecondsSinceEpoch()).compareTo(typedOther.isSetUtcSecondsSinceEpoch());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Unlike deepEquals, the timestamp only takes part in ordering when its isset bit is set on
    // both sides.
    if (isSetUtcSecondsSinceEpoch()) {
      lastComparison = TBaseHelper.compareTo(this.utcSecondsSinceEpoch, typedOther.utcSecondsSinceEpoch);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInstallationToken()).compareTo(typedOther.isSetInstallationToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInstallationToken()) {
      lastComparison = TBaseHelper.compareTo(this.installationToken, typedOther.installationToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetApplicationId()).compareTo(typedOther.isSetApplicationId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetApplicationId()) {
      lastComparison = TBaseHelper.compareTo(this.application_id, typedOther.application_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetApplicationVersion()).compareTo(typedOther.isSetApplicationVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetApplicationVersion()) {
      lastComparison = TBaseHelper.compareTo(this.application_version, typedOther.application_version);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDeviceDetails()).compareTo(typedOther.isSetDeviceDetails());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeviceDetails()) {
      // The nested comparison uses DeviceDetails' own ordering.
      lastComparison = TBaseHelper.compareTo(this.deviceDetails, typedOther.deviceDetails);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Reads this struct using the scheme matching the protocol.
  @Override
  public void read(TProtocol iprot) throws TException {
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  // Writes this struct using the scheme matching the protocol.
  @Override
  public void write(TProtocol oprot) throws TException {
    // Uses the same registry as read, so the protocol's scheme decides between tagged and
    // positional encoding.
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("MobileContext(");

    sb.append("salt:");
    if (this.salt == null) {
      sb.append("null");
    } else {
      sb.append(this.salt);
    }
    sb.append(", ");
    sb.append("security_token:");
    if (this.securityToken == null) {
      sb.append("null");
    } else {
      sb.append(this.securityToken);
    }
    sb.append(", ");
    sb.append("utc_seconds_since_epoch:");
    sb.append(this.utcSecondsSinceEpoch);
    sb.append(", ");
    sb.append("installation_token:");
    if (this.installationToken == null) {
      sb.append("null");
    } else {
      sb.append(this.installationToken);
    }
    sb.append(", ");
    sb.append("application_id:");
    if (this.application_id == null) {
      sb.append("null");
    } else {
      sb.append(this.application_id);
    }
    sb.append(", ");
    sb.append("application_version:");
    if (this.application_version == null) {
      sb.append("null");
    } else {
      sb.append(this.application_version);
    }
    if (isSetDeviceDetails()) {
      sb.append(", ");
      sb.append("device_details:");
      if (this.deviceDetails == null) {
        sb.append("null");
      } else {
        sb.append(this.deviceDetails);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Throws on the first missing field in id order, so when both salt and security_token are null
   * only salt is named; the message embeds toString.
   */
  public void validate() throws TProtocolException {
    // check for required fields
    if (salt == null) {
      throw new TProtocolException("Required field 'salt' was not present! Struct: " + toString());
    }
    if (securityToken == null) {
      throw new TProtocolException("Required field 'security_token' was not present! Struct: " + toString());
    }
    // utcSecondsSinceEpoch is a primitive; its presence is checked when reading
    if (installationToken == null) {
      throw new TProtocolException("Required field 'installation_token' was not present! Struct: " + toString());
    }
    if (application_id == null) {
      throw new TProtocolException("Required field 'application_id' was not present! Struct: " + toString());
    }
    if (application_version == null) {
      throw new TProtocolException("Required field 'application_version' was not present! Struct: " + toString());
    }
    // check for sub-struct validity
    if (deviceDetails != null) {
      // Device details are validated only when present, since they are optional.
      deviceDetails.validate();
    }
  }

  /**
   * Maps a wire id to its constant; any id outside 1 to 7, such as 8 or 0, yields null.
   */
  public MobileContext$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return MobileContext$_Fields.SALT;

      case 2:
        return MobileContext$_Fields.SECURITY_TOKEN;

      case 3:
        return MobileContext$_Fields.UTC_SECONDS_SINCE_EPOCH;

      case 4:
        return MobileContext$_Fields.INSTALLATION_TOKEN;

      case 5:
        return MobileContext$_Fields.APPLICATION_ID;

      case 6:
        return MobileContext$_Fields.APPLICATION_VERSION;

      case 7:
        return MobileContext$_Fields.DEVICE_DETAILS;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException, and a TFieldIdEnum from another struct fails the
   * cast with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((MobileContext$_Fields) field) {

      case SALT:
        return isSetSalt();

      case SECURITY_TOKEN:
        return isSetSecurityToken();

      case UTC_SECONDS_SINCE_EPOCH:
        return isSetUtcSecondsSinceEpoch();

      case INSTALLATION_TOKEN:
        return isSetInstallationToken();

      case APPLICATION_ID:
        return this.application_id != null;

      case APPLICATION_VERSION:
        return this.application_version != null;

      case DEVICE_DETAILS:
        return isSetDeviceDetails();

    }
    // Java requires a terminating statement after the switch; every constant returns above.
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    // The timestamp is returned boxed as a Long whether or not its bit is set.
    switch ((MobileContext$_Fields) field) {

      case SALT:
        return this.salt;

      case SECURITY_TOKEN:
        return this.securityToken;

      case UTC_SECONDS_SINCE_EPOCH:
        return this.utcSecondsSinceEpoch;

      case INSTALLATION_TOKEN:
        return this.installationToken;

      case APPLICATION_ID:
        return this.application_id;

      case APPLICATION_VERSION:
        return this.application_version;

      case DEVICE_DETAILS:
        return this.deviceDetails;

    }
    throw new IllegalStateException();
  }

  /**
   * A null value clears a reference field; a value of the wrong type throws ClassCastException,
   * for example an Integer for the timestamp, which is cast to Long.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((MobileContext$_Fields) field) {

      case SALT:
        this.salt = (String) value;
        break;

      case SECURITY_TOKEN:
        this.securityToken = (SecurityToken) value;
        break;

      case UTC_SECONDS_SINCE_EPOCH:
        // Null clears the isset bit but keeps the stored long, matching
        // setUtcSecondsSinceEpochIsSet(false).
        if (value == null) {
          setUtcSecondsSinceEpochIsSet(false);
        } else {
          this.utcSecondsSinceEpoch = (Long) value;
          setUtcSecondsSinceEpochIsSet(true);
        }
        break;

      case INSTALLATION_TOKEN:
        this.installationToken = (String) value;
        break;

      case APPLICATION_ID:
        this.application_id = (String) value;
        break;

      case APPLICATION_VERSION:
        this.application_version = (String) value;
        break;

      case DEVICE_DETAILS:
        this.deviceDetails = (DeviceDetails) value;
        break;

    }
  }

  /**
   * Strings are shared between copies since they cannot change, while both nested structs get
   * their own deep copies.
   */
  public MobileContext deepCopy() {
    MobileContext copy = new MobileContext();

    // Copying the isset byte preserves whether the timestamp counts as present.
    copy.__isset_bitfield = this.__isset_bitfield;

    copy.salt = this.salt;

    if (this.securityToken != null) {
      copy.securityToken = (SecurityToken) this.securityToken.deepCopy();
    }

    copy.utcSecondsSinceEpoch = this.utcSecondsSinceEpoch;

    copy.installationToken = this.installationToken;

    copy.application_id = this.application_id;

    copy.application_version = this.application_version;

    if (this.deviceDetails != null) {
      copy.deviceDetails = (DeviceDetails) this.deviceDetails.deepCopy();
    }

    return copy;
  }

  /**
   * Returns the instance to the state the no-arg constructor gives.
   */
  public void clear() {

    this.salt = null;

    this.securityToken = null;

    // The bit and the value are separate, so both must be reset for the timestamp to read as unset
    // and 0.
    setUtcSecondsSinceEpochIsSet(false);

    this.utcSecondsSinceEpoch = 0L;

    this.installationToken = null;

    this.application_id = null;

    this.application_version = null;

    this.deviceDetails = null;

  }
}
