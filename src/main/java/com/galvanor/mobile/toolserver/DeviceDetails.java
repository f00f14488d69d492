/*
 * Holds a Thrift struct with two optional strings and gives it TBase equality, ordering, copying,
 * printing and generic field access. A field counts as set exactly when its value is non-null, so
 * every check, comparison and write follows from nullness. Serialization is delegated to a scheme
 * chosen by the protocol, and the standard and tuple schemes access the public fields directly.
 * Field metadata is registered with Thrift when the class loads.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class DeviceDetails
        implements Serializable, Cloneable, TBase {

    /**
     * The standard scheme writes these descriptors; their field ids must match the field enum and
     * that scheme's read switch.
     */
    static final TStruct STRUCT_DESC = new TStruct("DeviceDetails");
    // field type 11 is a string
    static final TField OS_INFO_FIELD_DESC = new TField("os_info", (byte) 11, (short) 1);
    static final TField DEVICE_INFO_FIELD_DESC = new TField("device_info", (byte) 11, (short) 2);
    /**
     * Keyed by the scheme class a protocol reports, and filled once in the static block.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes =
            new HashMap<Class<? extends IScheme>, SchemeFactory>();

    /**
     * Read-only map from each field constant to its name, requirement and value type, also
     * registered with Thrift for this class.
     */
    public static final Map<DeviceDetails$_Fields, FieldMetaData> __fieldMetaData;

    public String osInfo;
    public String deviceInfo;

    private DeviceDetails$_Fields[] optionals = {DeviceDetails$_Fields.OS_INFO, DeviceDetails$_Fields.DEVICE_INFO};

    static {
        schemes.put(StandardScheme.class, new DeviceDetails$DeviceDetailsStandardSchemeFactory());
        schemes.put(TupleScheme.class, new DeviceDetails$DeviceDetailsTupleSchemeFactory());
        Map<DeviceDetails$_Fields, FieldMetaData> tmpMainMap =
                new EnumMap<DeviceDetails$_Fields, FieldMetaData>(DeviceDetails$_Fields.class);
        // requirement type 2 is optional, value type 11 is a string
        tmpMainMap.put(DeviceDetails$_Fields.OS_INFO, new FieldMetaData("os_info", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        tmpMainMap.put(DeviceDetails$_Fields.DEVICE_INFO, new FieldMetaData("device_info", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        __fieldMetaData = Collections.unmodifiableMap(tmpMainMap);
        FieldMetaData.addStructMetaDataMap(DeviceDetails.class, __fieldMetaData);
    }

    @Override
    public int compareTo(Object other) {
        // An argument that is not a DeviceDetails throws ClassCastException here.
        return compareToDetails((DeviceDetails) other);
    }

    public boolean isSetOsInfo() {
        return this.osInfo != null;
    }

    /**
     * Set-ness is derived from nullness, so passing true changes nothing; only false has an
     * effect, clearing the value.
     */
    public void setOsInfoIsSet(boolean value) {
        if (!value) {
            this.osInfo = null;
        }
    }

    public boolean isSetDeviceInfo() {
        return this.deviceInfo != null;
    }

    public void setDeviceInfoIsSet(boolean value) {
        if (!value) {
            this.deviceInfo = null;
        }
    }

    @Override
    public boolean equals(Object that_) {
        if (that_ == null) {
            return false;
        }
        if (that_ instanceof DeviceDetails) {
            return this.deepEquals((DeviceDetails) that_);
        }
        return false;
    }

    /**
     * A field missing on both sides counts as equal, missing on one side makes the objects
     * unequal, and present on both compares the strings with equals.
     */
    public boolean deepEquals(DeviceDetails that) {
        if (that == null) {
            return false;
        }

        boolean this_present_osInfo = true && this.isSetOsInfo();
        boolean that_present_osInfo = true && that.isSetOsInfo();
        if (this_present_osInfo || that_present_osInfo) {
            if (!(this_present_osInfo && that_present_osInfo)) {
                return false;
            }
            if (!this.osInfo.equals(that.osInfo)) {
                return false;
            }
        }

        boolean this_present_deviceInfo = true && this.isSetDeviceInfo();
        boolean that_present_deviceInfo = true && that.isSetDeviceInfo();
        if (this_present_deviceInfo || that_present_deviceInfo) {
            if (!(this_present_deviceInfo && that_present_deviceInfo)) {
                return false;
            }
            if (!this.deviceInfo.equals(that.deviceInfo)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public int compareToDetails(DeviceDetails other) {
        // Objects of different runtime classes are ordered by class name before any field is
        // examined.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        DeviceDetails typedOther = (DeviceDetails) other;

        // Unset sorts before set because Boolean false compares below true; for example, this with
        // osInfo against other without gives 1.
        lastComparison = Boolean.valueOf(isSetOsInfo()).compareTo(typedOther.isSetOsInfo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOsInfo()) {
            // Strings are compared only when both are set, and the first nonzero result decides,
            // so deviceInfo matters only on a tie in osInfo.
            lastComparison = TBaseHelper.compareTo(this.osInfo, typedOther.osInfo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDeviceInfo()).compareTo(typedOther.isSetDeviceInfo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDeviceInfo()) {
            lastComparison = TBaseHelper.compareTo(this.deviceInfo, typedOther.deviceInfo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // Only protocols reporting StandardScheme or TupleScheme as their scheme class find a
        // factory here, and a new scheme object is obtained on each call.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DeviceDetails(");
        boolean first = true;

        // Only set fields are printed, with first deciding whether a separator is needed; with
        // just deviceInfo "x" the result is DeviceDetails(device_info:x).
        if (isSetOsInfo()) {
            sb.append("os_info:");
            if (this.osInfo == null) {
                sb.append("null");
            } else {
                sb.append(this.osInfo);
            }
            first = false;
        }
        if (isSetDeviceInfo()) {
            if (!first) sb.append(", ");
            sb.append("device_info:");
            if (this.deviceInfo == null) {
                sb.append("null");
            } else {
                sb.append(this.deviceInfo);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() {
        // no required fields to check
    }

  /**
   * Maps a wire field id to its constant; any id other than 1 or 2 yields null rather than an
   * exception.
   */
  public DeviceDetails$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return DeviceDetails$_Fields.OS_INFO;

      case 2:
        return DeviceDetails$_Fields.DEVICE_INFO;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException; otherwise the answer comes from the nullness of
   * the matching value.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((DeviceDetails$_Fields) field) {

      case OS_INFO:
        return isSetOsInfo();

      case DEVICE_INFO:
        return isSetDeviceInfo();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((DeviceDetails$_Fields) field) {

      case OS_INFO:
        return this.osInfo;

      case DEVICE_INFO:
        return this.deviceInfo;

    }
    throw new IllegalStateException();
  }

  /**
   * Assigning null through here unsets the field, and a value that is not a String throws
   * ClassCastException.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((DeviceDetails$_Fields) field) {

      case OS_INFO:
        this.osInfo = (String) value;
        break;

      case DEVICE_INFO:
        this.deviceInfo = (String) value;
        break;

    }
  }

  /**
   * The copy shares the same String references; since strings are immutable and fields are only
   * reassigned, later changes to one object do not reach the other.
   */
  public DeviceDetails deepCopy() {
    DeviceDetails copy = new DeviceDetails();

    copy.osInfo = this.osInfo;

    copy.deviceInfo = this.deviceInfo;

    return copy;
  }

  /**
   * Nulling both values leaves every field unset, as in a newly constructed object.
   */
  public void clear() {

    this.osInfo = null;

    this.deviceInfo = null;

  }
}
