/*
 * Holds one required boolean, service_enabled, and implements Thrift's TBase contract over it.
 * Because a primitive cannot be null, presence is tracked in bit 0 of a separate byte bitfield,
 * which the setters, serializers, copy and clear keep alongside the value. Reading and writing
 * dispatch through scheme factories registered in the static initializer, just as
 * SocialNetworkAccount does.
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

public class ZTEMetadata implements Serializable, Cloneable, TBase<ZTEMetadata, ZTEMetadata$_Fields> {
   static final TStruct STRUCT_DESC = new TStruct("ZTEMetadata");
   static final TField SERVICE_ENABLED_FIELD_DESC = new TField("service_enabled", (byte)2, (short)1);
   private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();
   /**
    * The value and its isset bit are independent: clearing the bit leaves this value in place.
    */
   public boolean serviceEnabled;
   public static final Map<ZTEMetadata$_Fields, FieldMetaData> META_DATA_MAP;
   /**
    * Bit 0 is the isset flag for serviceEnabled; no other bits are used.
    */
   private byte __isset_bitfield = 0;

   public int compareTo(ZTEMetadata other) {
      return this.compareStruct(other);
   }

   public boolean isSetServiceEnabled() {
      // For example, a bitfield of 1 tests true and a bitfield of 0 tests false.
      return EncodingUtils.testBit(this.__isset_bitfield, 0);
   }

   public void setServiceEnabledIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
   }

   public boolean equals(Object that) {
      return that != null && that instanceof ZTEMetadata?this.deepEquals((ZTEMetadata)that):false;
   }

   /**
    * The presence flags are fixed to true, so equality compares only serviceEnabled and ignores
    * the isset bit. An unset struct holding false therefore equals a set one holding false.
    */
   public boolean deepEquals(ZTEMetadata that) {
      if(that == null) {
         return false;
      } else {
         boolean this_present_serviceEnabled = true;
         boolean that_present_serviceEnabled = true;
         if(this_present_serviceEnabled || that_present_serviceEnabled) {
            if(!this_present_serviceEnabled || !that_present_serviceEnabled) {
               return false;
            }

            if(this.serviceEnabled != that.serviceEnabled) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Returns the constant 0 for every instance, which keeps equal objects hashing alike.
    */
   public int hashCode() {
      return 0;
   }

   /**
    * This does look at the isset bit: an unset struct sorts before a set one, and two set values
    * order false before true. other must be non-null, since its class is read first.
    */
   public int compareStruct(ZTEMetadata other) {
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = Boolean.valueOf(this.isSetServiceEnabled()).compareTo(Boolean.valueOf(other.isSetServiceEnabled()));
         if(lastComparison != 0) {
            return lastComparison;
         } else {
            if(this.isSetServiceEnabled()) {
               lastComparison = TBaseHelper.compareTo(this.serviceEnabled, other.serviceEnabled);
               if(lastComparison != 0) {
                  return lastComparison;
               }
            }

            return 0;
         }
      }
   }

   // Reads this struct with the scheme registered for the protocol.
   public void read(TProtocol iprot) throws TException {
      SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
   }

   // Writes this struct with the scheme registered for the protocol.
   public void write(TProtocol oprot) throws TException {
      SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
   }

   /**
    * Prints the value even when the isset bit is clear, so an unset instance shows
    * service_enabled:false.
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("ZTEMetadata(");
      sb.append("service_enabled:");
      sb.append(this.serviceEnabled);
      sb.append(")");
      return sb.toString();
   }

   public void validate() {
   }

   static {
      SCHEME_FACTORIES.put(StandardScheme.class, new ZTEMetadata$ZTEMetadataStandardSchemeFactory());
      SCHEME_FACTORIES.put(TupleScheme.class, new ZTEMetadata$ZTEMetadataTupleSchemeFactory());
      Map tmpMap = new EnumMap(ZTEMetadata$_Fields.class);
      // Requirement type 1 marks the field required, matching the presence check in the standard
      // scheme's read.
      tmpMap.put(ZTEMetadata$_Fields.SERVICE_ENABLED, new FieldMetaData("service_enabled", (byte)1, new FieldValueMetaData((byte)2)));
      META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(ZTEMetadata.class, META_DATA_MAP);
   }

  /**
   * Only id 1 is known; any other id returns null.
   */
  public ZTEMetadata$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return ZTEMetadata$_Fields.SERVICE_ENABLED;

      default:
        return null;
    }
  }

  public boolean isSet(ZTEMetadata$_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {

      case SERVICE_ENABLED:
        return isSetServiceEnabled();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(ZTEMetadata$_Fields field) {
    switch (field) {

      case SERVICE_ENABLED:
        return this.serviceEnabled;

    }
    throw new IllegalStateException();
  }

  /**
   * A null value clears the isset bit but keeps the old boolean; a non-Boolean value throws
   * ClassCastException on the cast.
   */
  public void setFieldValue(ZTEMetadata$_Fields field, Object value) {
    switch (field) {

      case SERVICE_ENABLED:
        if (value == null) {
          setServiceEnabledIsSet(false);
        } else {
          this.serviceEnabled = (Boolean) value;
          setServiceEnabledIsSet(true);
        }
        break;

    }
  }

  public ZTEMetadata deepCopy() {
    ZTEMetadata copy = new ZTEMetadata();

    // Copying the bitfield carries over whether the field is set, not just its value.
    copy.__isset_bitfield = this.__isset_bitfield;

    copy.serviceEnabled = this.serviceEnabled;

    return copy;
  }

  /**
   * Resets both the isset bit and the value, so a cleared instance matches a newly constructed
   * one.
   */
  public void clear() {

    setServiceEnabledIsSet(false);

    this.serviceEnabled = false;

  }
}
