/*
 * Models the request of put_mobile_profile_internal as a Thrift struct with one nullable field, a
 * PutMobileProfileArgs at id 1. read and write go through a standard or tuple scheme, looked up by
 * the protocol's scheme class in a static map that the static block fills. The field counts as set
 * when it is non-null. Equality uses deepEquals on the argument and ordering uses TBaseHelper,
 * while validate, deepCopy and clear all act on that one field.
 */
package com.galvanor.api.mobileprofile.v1;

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

/**
 * Request wrapper for put_mobile_profile_internal. It carries only PutMobileProfileArgs at id 1,
 * with no authorization context field.
 */
public class MobileProfileService$put_mobile_profile_internal_args implements TBase<MobileProfileService$put_mobile_profile_internal_args, MobileProfileService$put_mobile_profile_internal_args$_Fields>, Serializable, Cloneable {
   /**
    * Set by direct assignment or through setFieldValue; null means unset.
    */
   public PutMobileProfileArgs putMobileProfileArgs;
   static final TStruct STRUCT_DESC = new TStruct("put_mobile_profile_internal_args");
   /**
    * Same name, type and id as the first field of the public put request.
    */
   static final TField FIELD_DESC = new TField("put_mobile_profile_args", (byte)12, (short)1);
   /**
    * Keyed by scheme class. For a class the static block did not put here, read and write throw
    * NullPointerException.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
   /**
    * Unmodifiable once built, and registered with FieldMetaData under this class.
    */
   public static final Map<MobileProfileService$put_mobile_profile_internal_args$_Fields, FieldMetaData> META_DATA_MAP;


   /**
    * The field starts null, so a new request reports it as unset.
    */
   public MobileProfileService$put_mobile_profile_internal_args() {}

   @Override
   public int compareTo(MobileProfileService$put_mobile_profile_internal_args other) {
      return this.compareWith(other);
   }

   public boolean isSetPutMobileProfileArgs() {
      return this.putMobileProfileArgs != null;
   }

   /**
    * Only false has an effect. Presence means the field is non-null.
    */
   public void setPutMobileProfileArgsIsSet(boolean value) {
      if(!value) {
         this.putMobileProfileArgs = null;
      }

   }

   @Override
   public boolean equals(Object o) {
      // Null or an object of any other type gives false; otherwise isEqualTo compares the field.
      return o != null && o instanceof MobileProfileService$put_mobile_profile_internal_args?this.isEqualTo((MobileProfileService$put_mobile_profile_internal_args)o):false;
   }

   public boolean isEqualTo(MobileProfileService$put_mobile_profile_internal_args o) {
      if(o == null) {
         return false;
      } else {
         boolean this_present_putMobileProfileArgs = this.isSetPutMobileProfileArgs();
         boolean that_present_putMobileProfileArgs = o.isSetPutMobileProfileArgs();
         // Both unset counts as equal. A set field is compared with deepEquals.
         return !this_present_putMobileProfileArgs && !that_present_putMobileProfileArgs?true:(this_present_putMobileProfileArgs && that_present_putMobileProfileArgs?this.putMobileProfileArgs.deepEquals(o.putMobileProfileArgs):false);
      }
   }

   @Override
   public int hashCode() {
      // A constant, so hashCode never disagrees with isEqualTo.
      return 0;
   }

   public int compareWith(MobileProfileService$put_mobile_profile_internal_args other) {
      // Throws NullPointerException when other is null. A different class is ordered by class name
      // only.
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = 0;
         // Unset sorts before set: false.compareTo(true) is -1.
         lastComparison = Boolean.valueOf(this.isSetPutMobileProfileArgs()).compareTo(Boolean.valueOf(other.isSetPutMobileProfileArgs()));
         if(lastComparison != 0) {
            return lastComparison;
         } else {
            if(this.isSetPutMobileProfileArgs()) {
               // Reached only when both sides hold arguments, so neither value passed to
               // TBaseHelper is null.
               lastComparison = TBaseHelper.compareTo(this.putMobileProfileArgs, other.putMobileProfileArgs);
               if(lastComparison != 0) {
                  return lastComparison;
               }
            }

            // Both arguments are absent, or both are present and equal.
            return 0;
         }
      }
   }

   @Override
   public void read(TProtocol iprot) throws TException {
      // Only the standard and tuple schemes have factories registered.
      schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
   }

   @Override
   public void write(TProtocol oprot) throws TException {
      // Uses the same scheme lookup as read, so it accepts the same two scheme classes.
      schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
   }

   @Override
   public String toString() {
      // A null argument prints as put_mobile_profile_internal_args(put_mobile_profile_args:null).
      StringBuilder sb = new StringBuilder("put_mobile_profile_internal_args(");
      sb.append("put_mobile_profile_args:");
      if(this.putMobileProfileArgs == null) {
         sb.append("null");
      } else {
         sb.append(this.putMobileProfileArgs);
      }

      sb.append(")");
      return sb.toString();
   }

   /**
    * Delegates to the nested struct. An absent argument is accepted.
    */
   public void validate() throws TProtocolException {
      if(this.putMobileProfileArgs != null) {
         this.putMobileProfileArgs.validate();
      }

   }

   static {
      // Runs once when the class loads, filling the scheme map before any read or write.
      schemes.put(StandardScheme.class, new MobileProfileService$put_mobile_profile_internal_args$put_mobile_profile_internal_argsStandardSchemeFactory());
      schemes.put(TupleScheme.class, new MobileProfileService$put_mobile_profile_internal_args$put_mobile_profile_internal_argsTupleSchemeFactory());
      Map tmpMap = new EnumMap(MobileProfileService$put_mobile_profile_internal_args$_Fields.class);
      // Requirement code 3 is the default, neither required nor optional.
      tmpMap.put(MobileProfileService$put_mobile_profile_internal_args$_Fields.PUT_MOBILE_PROFILE_ARGS, new FieldMetaData("put_mobile_profile_args", (byte)3, new StructMetaData((byte)12, PutMobileProfileArgs.class)));
      META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
      // Registers the metadata so it can be found by this class, as the public request wrappers
      // do.
      FieldMetaData.addStructMetaDataMap(MobileProfileService$put_mobile_profile_internal_args.class, META_DATA_MAP);
   }

  public MobileProfileService$put_mobile_profile_internal_args$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      // Only id 1 is known; every other id, 2 included, returns null.
      case 1:
        return MobileProfileService$put_mobile_profile_internal_args$_Fields.PUT_MOBILE_PROFILE_ARGS;

      default:
        return null;
    }
  }

  public boolean isSet(MobileProfileService$put_mobile_profile_internal_args$_Fields field) {
    // Rejects a null field with IllegalArgumentException instead of letting the switch fail.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {

      case PUT_MOBILE_PROFILE_ARGS:
        return isSetPutMobileProfileArgs();

    }
    // Reached only for an enum entry that has no case above.
    throw new IllegalStateException();
  }

  public Object getFieldValue(MobileProfileService$put_mobile_profile_internal_args$_Fields field) {
    switch (field) {

      case PUT_MOBILE_PROFILE_ARGS:
        return this.putMobileProfileArgs;

    }
    throw new IllegalStateException();
  }

  /**
   * A null value clears the field, and a value of another type throws ClassCastException.
   */
  public void setFieldValue(MobileProfileService$put_mobile_profile_internal_args$_Fields field, Object value) {
    switch (field) {

      case PUT_MOBILE_PROFILE_ARGS:
        this.putMobileProfileArgs = (PutMobileProfileArgs) value;
        break;

    }
  }

  /**
   * The argument is copied with its own deepCopy, so the copy shares no nested state; a null
   * argument stays null.
   */
  public MobileProfileService$put_mobile_profile_internal_args deepCopy() {
    MobileProfileService$put_mobile_profile_internal_args copy = new MobileProfileService$put_mobile_profile_internal_args();

    if (this.putMobileProfileArgs != null) {
      copy.putMobileProfileArgs = (PutMobileProfileArgs) this.putMobileProfileArgs.deepCopy();
    }

    return copy;
  }

  /**
   * Returns the struct to its constructed state, with the field unset.
   */
  public void clear() {

    this.putMobileProfileArgs = null;

  }
}
