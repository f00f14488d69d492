/*
 * Holds a location reading (latitude, longitude and a long timestamp) as a Thrift struct whose
 * three public fields sit beside an isset bitfield recording which of them has been assigned. read
 * and write look up a serializer factory by the protocol's scheme class and delegate to the
 * standard or tuple scheme. Both schemes assign the public fields directly and set the isset bits
 * through the setters here. The static block registers those factories and the per-field metadata
 * before any instance is used. Equality compares values only, while ordering also weighs the isset
 * bits.
 */
package com.galvanor.data;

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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class LastKnownLocation implements Serializable, Cloneable, TBase {
  public double latitude;
  public double longitude;
  public long timestamp;
  /**
   * Filled in the static block as an unmodifiable view and also registered with FieldMetaData
   * under this class, so Thrift's metadata lookup by class finds it.
   */
  public static final Map<LastKnownLocation$_Fields, FieldMetaData> metaDataMap;
  static final TStruct STRUCT_DESC = new TStruct("LastKnownLocation");
  /**
   * Field ids 1 to 3 must match the _Fields enum and the cases in the standard scheme's reader.
   */
  static final TField LATITUDE_FIELD_DESC = new TField("latitude", TType.DOUBLE, (short)1);
  static final TField LONGITUDE_FIELD_DESC = new TField("longitude", TType.DOUBLE, (short)2);
  static final TField TIMESTAMP_FIELD_DESC = new TField("timestamp", TType.I64, (short)3);
  // Bit 0: latitude set, bit 1: longitude set, bit 2: timestamp set
  private byte issetBitfield = 0;
  // Serializers keyed by the protocol's scheme type
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

  static {
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new LastKnownLocation$LastKnownLocationStandardSchemeFactory());
    schemes.put(TupleScheme.class, new LastKnownLocation$LastKnownLocationTupleSchemeFactory());

    Map tmpMap = new EnumMap(LastKnownLocation$_Fields.class);
    // REQUIRED marks each field as required, matching the checks at the end of the
    // standard scheme's readStruct.
    tmpMap.put(LastKnownLocation$_Fields.LATITUDE, new FieldMetaData("latitude", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(LastKnownLocation$_Fields.LONGITUDE, new FieldMetaData("longitude", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(LastKnownLocation$_Fields.TIMESTAMP, new FieldMetaData("timestamp", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(LastKnownLocation.class, metaDataMap);
  }

  @Override
  public int compareTo(Object other) {
    // The cast throws ClassCastException when other is not a LastKnownLocation.
    return compareLocation((LastKnownLocation)other);

  }

  /**
   * Bit tests follow the layout above: with latitude and timestamp set, issetBitfield is 0b101, so
   * testBit at 0 and 2 gives true and at 1 gives false.
   */
  public boolean isSetLatitude() {
    return EncodingUtils.testBit(this.issetBitfield, 0);
  }

  public void setLatitudeIsSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 0, value);
  }

  public boolean isSetLongitude() {
    return EncodingUtils.testBit(this.issetBitfield, 1);
  }

  public void setLongitudeIsSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 1, value);
  }

  public boolean isSetTimestamp() {
    return EncodingUtils.testBit(this.issetBitfield, 2);
  }

  public void setTimestampIsSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, 2, value);
  }


  @Override
  public boolean equals(Object that) {
    if(that == null) {
      return false;
    }
    if(that instanceof LastKnownLocation) {
      return equalsLocation((LastKnownLocation)that);
    }
    return false;
  }

  /**
   * Compares the three values with primitive !=, ignoring the isset bits, so a cleared instance
   * equals a new one; a NaN field never equals anything, while 0.0 and -0.0 count as equal.
   */
  public boolean equalsLocation(LastKnownLocation that) {
    if(that == null) {
      return false;
    }
    if(this.latitude != that.latitude) {
      return false;
    }
    if(this.longitude != that.longitude) {
      return false;
    }
    if(this.timestamp != that.timestamp) {
      return false;
    }

    return true;
  }
  @Override
  public int hashCode() {
    return 0;
  }
  /**
   * other must be non-null, since other.getClass() is called first. Different classes order by
   * class name. Otherwise fields are taken in id order: an unset field sorts before a set one,
   * values are compared only when both are set, and the first nonzero result decides. Example:
   * latitudes both set and equal, this longitude unset and the other's set, gives false against
   * true, so -1.
   */
  public int compareLocation(LastKnownLocation other) {
    int lastComparison;
    if(!this.getClass().equals(other.getClass())) {
      return this.getClass().getName().compareTo(other.getClass().getName());
    } else {
      lastComparison = Boolean.valueOf(isSetLatitude()).compareTo(Boolean.valueOf(other.isSetLatitude()));
      if(lastComparison == 0) {
        if(isSetLatitude()) {
          lastComparison = TBaseHelper.compareTo(this.latitude, other.latitude);
          if(lastComparison != 0) {
            return lastComparison;
          }
        }

        lastComparison = Boolean.valueOf(isSetLongitude()).compareTo(Boolean.valueOf(other.isSetLongitude()));
        if(lastComparison == 0) {
          if(isSetLongitude()) {
            lastComparison = TBaseHelper.compareTo(this.longitude, other.longitude);
            if(lastComparison != 0) {
              return lastComparison;
            }
          }

          lastComparison = Boolean.valueOf(isSetTimestamp()).compareTo(Boolean.valueOf(other.isSetTimestamp()));
          if(lastComparison == 0) {
            if(isSetTimestamp()) {
              lastComparison = TBaseHelper.compareTo(this.timestamp, other.timestamp);
              if(lastComparison != 0) {
                return lastComparison;
              }
            }

            lastComparison = 0;

            return lastComparison;
          }

          return lastComparison;
        }

        return lastComparison;
      }

      return lastComparison;
    }
  }


  @Override
  public void read(TProtocol iprot) throws TException {
    // Only StandardScheme and TupleScheme have factories in schemes, and the factory builds a
    // fresh serializer on every call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints the stored values even for fields whose isset bit is off, so an unset field shows as
    // 0.0 or 0.
    StringBuilder sb = new StringBuilder("LastKnownLocation(");

    sb.append("latitude:");
    sb.append(this.latitude);
    sb.append(", ");

    sb.append("longitude:");
    sb.append(this.longitude);
    sb.append(", ");

    sb.append("timestamp:");
    sb.append(this.timestamp);
    sb.append(")");
    return sb.toString();
  }

  public void validate() {
    // Nothing to check: every field is a primitive.
  }

  /**
   * Maps wire ids 1 to 3 to their enum constants; any other id, such as 4, gives null.
   */
  public LastKnownLocation$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return LastKnownLocation$_Fields.LATITUDE;

      case 2:
        return LastKnownLocation$_Fields.LONGITUDE;

      case 3:
        return LastKnownLocation$_Fields.TIMESTAMP;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException, and a TFieldIdEnum from another struct fails the
   * cast.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((LastKnownLocation$_Fields) field) {

      case LATITUDE:
        return isSetLatitude();

      case LONGITUDE:
        return isSetLongitude();

      case TIMESTAMP:
        return isSetTimestamp();

    }
    throw new IllegalStateException();
  }

  /**
   * Returns the value boxed as Double or Long whether or not its isset bit is on.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((LastKnownLocation$_Fields) field) {

      case LATITUDE:
        return this.latitude;

      case LONGITUDE:
        return this.longitude;

      case TIMESTAMP:
        return this.timestamp;

    }
    throw new IllegalStateException();
  }

  /**
   * A null value clears the field's isset bit but leaves its old number in place. Otherwise the
   * value must be a Double for the coordinates and a Long for timestamp, so an Integer throws
   * ClassCastException.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((LastKnownLocation$_Fields) field) {

      case LATITUDE:
        if (value == null) {
          setLatitudeIsSet(false);
        } else {
          this.latitude = (Double) value;
          setLatitudeIsSet(true);
        }
        break;

      case LONGITUDE:
        if (value == null) {
          setLongitudeIsSet(false);
        } else {
          this.longitude = (Double) value;
          setLongitudeIsSet(true);
        }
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

  /**
   * All fields are primitives, so copying them and the bitfield gives a fully independent instance
   * with the same set state.
   */
  public LastKnownLocation deepCopy() {
    LastKnownLocation copy = new LastKnownLocation();

    copy.latitude = this.latitude;

    copy.longitude = this.longitude;

    copy.timestamp = this.timestamp;

    copy.issetBitfield = this.issetBitfield;

    return copy;
  }

  /**
   * Returns the instance to its just-constructed state, with every isset bit off and every value
   * zero.
   */
  public void clear() {

    setLatitudeIsSet(false);

    this.latitude = 0.0;

    setLongitudeIsSet(false);

    this.longitude = 0.0;

    setTimestampIsSet(false);

    this.timestamp = 0L;

  }
}
