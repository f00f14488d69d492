/*
 * Holds a device identifier and a required timestamp, and connects them to Thrift serialization.
 * read and write choose a scheme factory from schemeFactories by the protocol's scheme class, so
 * the same object can be encoded field-tagged or as a tuple. Presence is tracked two ways:
 * deviceId counts as set when non-null, while timestamp, a primitive, uses bit 0 of
 * __isset_bitfield. Ordering, toString and the generic field accessors build on those presence
 * checks.
 */
package com.galvanor.api.mobileprofile.v1;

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

public class PhoneProfileMetadata implements Serializable, Cloneable, TBase {
    static final TStruct structDesc = new TStruct("PhoneProfileMetadata");
    /**
     * Type code 11 marks a string and 10 a 64-bit integer; the standard scheme checks incoming
     * fields against the same codes.
     */
    static final TField deviceIdField = new TField("device_id", (byte) 11, (short) 1);
    static final TField timestampField = new TField("timestamp", (byte) 10, (short) 2);
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories
            = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    public static final Map<PhoneProfileMetadata$_Fields, FieldMetaData> metaDataMap;
    public String deviceId;
    public long timestamp;
    /**
     * Bit 0 records whether timestamp was assigned, since a plain long cannot tell unset from 0.
     */
    private byte __isset_bitfield = 0;
    private PhoneProfileMetadata$_Fields [] optionalFields = {
            PhoneProfileMetadata$_Fields.DEVICE_ID};

    public PhoneProfileMetadata() {
    }

    @Override
    public int compareTo(Object other) {
        return this.compareToTyped((PhoneProfileMetadata) other);
    }

    public boolean isSetDeviceId() {
        return this.deviceId != null;
    }

    /**
     * false clears deviceId to null; true changes nothing, because presence follows from the value
     * being non-null.
     */
    public void setDeviceIdIsSet(boolean value) {
        if (!value) {
            this.deviceId = null;
        }
    }

    public boolean isSetTimestamp() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setTimestampIsSet(boolean value) {
        // Example: from 0, setBit(field, 0, true) yields 1 and isSetTimestamp turns true; setting
        // false yields 0 again.
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    @Override
    public boolean equals(Object that) {
        return that == null?false:(that instanceof PhoneProfileMetadata?this.deepEquals((PhoneProfileMetadata) that):false);
    }

    public boolean deepEquals(PhoneProfileMetadata that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_deviceId = this.isSetDeviceId();
            // timestamp counts as present on both sides, so only the values are compared, whatever
            // the isset bits say.
            boolean this_present_timestamp = true;
            boolean that_present_deviceId = that.isSetDeviceId();
            boolean that_present_timestamp = true;
            // deviceId matches only when both are absent, or both present and equal by
            // String.equals.
            if(this_present_deviceId || that_present_deviceId) {
                if(!this_present_deviceId || !that_present_deviceId) {
                    return false;
                }

                if(!this.deviceId.equals(that.deviceId)) {
                    return false;
                }
            }

            if(this_present_timestamp || that_present_timestamp) {
                if(!this_present_timestamp || !that_present_timestamp) {
                    return false;
                }

                if(this.timestamp != that.timestamp) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Order: class name when classes differ, then deviceId presence (absent before present, since
     * false sorts before true), then deviceId text, then timestamp presence and value. Example: an
     * object without deviceId sorts before one with any deviceId, whatever the timestamps.
     */
    public int compareToTyped(PhoneProfileMetadata other) {
        int lastComparison = 0;
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            lastComparison = Boolean.valueOf(this.isSetDeviceId()).compareTo(Boolean.valueOf(other.isSetDeviceId()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetDeviceId()) {
                    lastComparison = TBaseHelper.compareTo(this.deviceId, other.deviceId);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetTimestamp()).compareTo(Boolean.valueOf(other.isSetTimestamp()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.isSetTimestamp()) {
                        lastComparison = TBaseHelper.compareTo(this.timestamp, other.timestamp);
                        if(lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    return 0;
                }
            }
        }
    }

    @Override
    public void write(TProtocol iprot) throws TException {
        ((SchemeFactory) schemeFactories.get(iprot.getScheme())).getScheme().write(iprot, this);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PhoneProfileMetadata(");
        boolean first = true;
        if(this.isSetDeviceId()) {
            sb.append("device_id:");
            if(this.deviceId == null) {
                sb.append("null");
            } else {
                sb.append(this.deviceId);
            }

            first = false;
        }

        if(!first) {
            sb.append(", ");
        }

        sb.append("timestamp:");
        sb.append(this.timestamp);
        sb.append(")");
        return sb.toString();
    }

    // The required timestamp is checked by the standard scheme while reading.
    public void validate() {
    }

    static {
        // Both encodings are registered under the scheme classes that TProtocol.getScheme()
        // reports, which read and write use as lookup keys.
        schemeFactories.put(StandardScheme.class, new PhoneProfileMetadata$PhoneProfileMetadataStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new PhoneProfileMetadata$PhoneProfileMetadataTupleSchemeFactory());
        EnumMap tmpMap = new EnumMap(PhoneProfileMetadata$_Fields.class);
        // Requirement code 2 marks device_id optional and 1 marks timestamp required; the
        // timestamp entry also records the typedef name TimestampMillis.
        tmpMap.put(PhoneProfileMetadata$_Fields.DEVICE_ID, new FieldMetaData("device_id", (byte) 2, new FieldValueMetaData((byte) 11)));
        tmpMap.put(PhoneProfileMetadata$_Fields.TIMESTAMP, new FieldMetaData("timestamp", (byte) 1, new FieldValueMetaData((byte) 10, "TimestampMillis")));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(PhoneProfileMetadata.class, metaDataMap);
    }

  /**
   * Maps a wire id to its field constant; any other id gives null rather than an exception.
   */
  public PhoneProfileMetadata$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return PhoneProfileMetadata$_Fields.DEVICE_ID;

      case 2:
        return PhoneProfileMetadata$_Fields.TIMESTAMP;

      default:
        return null;
    }
  }

  /**
   * null is rejected with IllegalArgumentException; a TFieldIdEnum of another struct fails the
   * cast with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((PhoneProfileMetadata$_Fields) field) {

      case DEVICE_ID:
        return isSetDeviceId();

      case TIMESTAMP:
        return isSetTimestamp();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((PhoneProfileMetadata$_Fields) field) {

      case DEVICE_ID:
        return this.deviceId;

      case TIMESTAMP:
        // The long is boxed to a Long and returned even when its isset bit is clear.
        return this.timestamp;

    }
    throw new IllegalStateException();
  }

  /**
   * For DEVICE_ID a null value unsets the field, since presence follows from non-null. For
   * TIMESTAMP a null value clears the isset bit but keeps the stored number; a non-null value must
   * be a Long or the cast throws.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((PhoneProfileMetadata$_Fields) field) {

      case DEVICE_ID:
        this.deviceId = (String) value;
        break;

      case TIMESTAMP:
        if (value == null) {
          setTimestampIsSet(false);
        } else {
          this.timestamp = (Long) value;
          setTimestampIsSet(true);
        }
        break;

    }
  }

  public PhoneProfileMetadata deepCopy() {
    PhoneProfileMetadata copy = new PhoneProfileMetadata();

    // Copying the bit field carries over timestamp presence; sharing the String reference is
    // enough because Java strings are immutable.
    copy.__isset_bitfield = this.__isset_bitfield;

    copy.deviceId = this.deviceId;

    copy.timestamp = this.timestamp;

    return copy;
  }

  public void clear() {

    this.deviceId = null;

    // Both the isset bit and the value are reset, so afterwards isSetTimestamp is false and
    // timestamp reads 0.
    setTimestampIsSet(false);

    this.timestamp = 0L;

  }
}
