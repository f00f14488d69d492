/*
 * Holds the argument for the get-profile call as one optional nested struct and gives Thrift the
 * TBase operations on it. read and write pick a standard or tuple scheme from a static table keyed
 * by the protocol's scheme class, and those schemes fill or emit the public field directly. Being
 * set just means non-null, so equality, ordering, copying and validation all branch on whether the
 * payload is present.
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

public class MobileProfileService$get_mobile_profile_args implements TBase<MobileProfileService$get_mobile_profile_args, MobileProfileService$get_mobile_profile_args$_Fields>, Serializable, Cloneable {
   public GetMobileProfileArgs getMobileProfileArgs;
   /**
    * Descriptors the standard scheme writes. The field's type 12 (struct) and id 1 must agree with
    * the readStruct case for id 1.
    */
   static final TStruct STRUCT_DESC = new TStruct("get_mobile_profile_args");
   static final TField FIELD_DESC = new TField("get_mobile_profile_args", (byte)12, (short)1);
   /**
    * Filled in the static block below with two entries, one per scheme kind. read and write throw
    * NullPointerException for a protocol whose scheme class is neither.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
   public static final Map<MobileProfileService$get_mobile_profile_args$_Fields, FieldMetaData> META_DATA_MAP;


   public MobileProfileService$get_mobile_profile_args() {}

   @Override
   public int compareTo(MobileProfileService$get_mobile_profile_args other) {
      return this.compareWith(other);
   }

   public MobileProfileService$get_mobile_profile_args setGetMobileProfileArgs(GetMobileProfileArgs getMobileProfileArgs) {
      this.getMobileProfileArgs = getMobileProfileArgs;
      return this;
   }

   public boolean isSetGetMobileProfileArgs() {
      return this.getMobileProfileArgs != null;
   }

   /**
    * Passing false clears the payload; true changes nothing, since presence is derived from the
    * field being non-null.
    */
   public void setGetMobileProfileArgsIsSet(boolean value) {
      if(!value) {
         this.getMobileProfileArgs = null;
      }

   }

   @Override
   public boolean equals(Object o) {
      return o != null && o instanceof MobileProfileService$get_mobile_profile_args?this.isEqualTo((MobileProfileService$get_mobile_profile_args)o):false;
   }

   public boolean isEqualTo(MobileProfileService$get_mobile_profile_args o) {
      if(o == null) {
         return false;
      } else {
         boolean this_present_getMobileProfileArgs = this.isSetGetMobileProfileArgs();
         boolean that_present_getMobileProfileArgs = o.isSetGetMobileProfileArgs();
         // Two absent payloads are equal, and one absent with one present are not. Two present
         // ones are compared by the payload's own isEqualTo.
         return !this_present_getMobileProfileArgs && !that_present_getMobileProfileArgs?true:(this_present_getMobileProfileArgs && that_present_getMobileProfileArgs?this.getMobileProfileArgs.isEqualTo(o.getMobileProfileArgs):false);
      }
   }

   @Override
   public int hashCode() {
      return 0;
   }

   /**
    * Orders first by class name when classes differ, then unset before set, then by payload. For
    * example, this unset and other set compares false with true, giving -1.
    */
   public int compareWith(MobileProfileService$get_mobile_profile_args other) {
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = 0;
         lastComparison = Boolean.valueOf(this.isSetGetMobileProfileArgs()).compareTo(Boolean.valueOf(other.isSetGetMobileProfileArgs()));
         if(lastComparison != 0) {
            return lastComparison;
         } else {
            if(this.isSetGetMobileProfileArgs()) {
               lastComparison = TBaseHelper.compareTo(this.getMobileProfileArgs, other.getMobileProfileArgs);
               if(lastComparison != 0) {
                  return lastComparison;
               }
            }

            return 0;
         }
      }
   }

   @Override
   public void read(TProtocol iprot) throws TException {
      // The protocol's getScheme names the scheme kind it wants; the table maps that to a factory,
      // whose new scheme reads into this object.
      schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
   }

   @Override
   public void write(TProtocol oprot) throws TException {
      schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
   }

   @Override
   public String toString() {
      // An empty wrapper prints as get_mobile_profile_args(get_mobile_profile_args:null);
      // otherwise the payload's own toString fills the slot.
      StringBuilder sb = new StringBuilder("get_mobile_profile_args(");
      sb.append("get_mobile_profile_args:");
      if(this.getMobileProfileArgs == null) {
         sb.append("null");
      } else {
         sb.append(this.getMobileProfileArgs);
      }

      sb.append(")");
      return sb.toString();
   }

   /**
    * An absent payload passes. A present one must pass its own validate, whose TProtocolException
    * propagates to the schemes that call this.
    */
   public void validate() throws TProtocolException {
      if(this.getMobileProfileArgs != null) {
         this.getMobileProfileArgs.validate();
      }

   }

   static {
      schemes.put(StandardScheme.class, new MobileProfileService$get_mobile_profile_args$get_mobile_profile_argsStandardSchemeFactory());
      schemes.put(TupleScheme.class, new MobileProfileService$get_mobile_profile_args$get_mobile_profile_argsTupleSchemeFactory());
      Map tmpMap = new EnumMap(MobileProfileService$get_mobile_profile_args$_Fields.class);
      // Registers the field as struct-typed metadata pointing at GetMobileProfileArgs. The map is
      // then frozen and published in Thrift's global metadata registry for this class.
      tmpMap.put(MobileProfileService$get_mobile_profile_args$_Fields.GET_MOBILE_PROFILE_ARGS, new FieldMetaData("get_mobile_profile_args", (byte)3, new StructMetaData((byte)12, GetMobileProfileArgs.class)));
      META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(MobileProfileService$get_mobile_profile_args.class, META_DATA_MAP);
   }

  /**
   * Only id 1 is known; any other id yields null.
   */
  public MobileProfileService$get_mobile_profile_args$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return MobileProfileService$get_mobile_profile_args$_Fields.GET_MOBILE_PROFILE_ARGS;

      default:
        return null;
    }
  }

  /**
   * A null field is rejected with IllegalArgumentException before the switch.
   */
  public boolean isSet(MobileProfileService$get_mobile_profile_args$_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {

      case GET_MOBILE_PROFILE_ARGS:
        return isSetGetMobileProfileArgs();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(MobileProfileService$get_mobile_profile_args$_Fields field) {
    switch (field) {

      case GET_MOBILE_PROFILE_ARGS:
        return this.getMobileProfileArgs;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast to GetMobileProfileArgs, so a value of another type throws
   * ClassCastException, while null clears the field.
   */
  public void setFieldValue(MobileProfileService$get_mobile_profile_args$_Fields field, Object value) {
    switch (field) {

      case GET_MOBILE_PROFILE_ARGS:
        this.getMobileProfileArgs = (GetMobileProfileArgs) value;
        break;

    }
  }

  /**
   * The payload is copied through its own deepCopy rather than shared; an absent payload stays
   * null.
   */
  public MobileProfileService$get_mobile_profile_args deepCopy() {
    MobileProfileService$get_mobile_profile_args copy = new MobileProfileService$get_mobile_profile_args();

    if (this.getMobileProfileArgs != null) {
      copy.getMobileProfileArgs = (GetMobileProfileArgs) this.getMobileProfileArgs.deepCopy();
    }

    return copy;
  }

  public void clear() {

    this.getMobileProfileArgs = null;

  }
}
