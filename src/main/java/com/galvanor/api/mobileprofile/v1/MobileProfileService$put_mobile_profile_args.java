/*
 * Models the request of put_mobile_profile as a Thrift struct with two nullable struct fields: the
 * PutMobileProfileArgs at id 1 and an AuthorizationContext at id 2. read and write pass the work
 * to a standard or tuple scheme, chosen from the static map by the protocol's scheme class. The
 * static block fills that map and the metadata when the class loads, before any instance is
 * serialized. A field counts as set when it is non-null. Comparison, equality, validation, copying
 * and clearing all handle the arguments first and the context second.
 */
package com.galvanor.api.mobileprofile.v1;

import com.galvanor.mobile.toolserver.AuthorizationContext;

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
 * Request wrapper for put_mobile_profile. It carries the profile arguments at id 1 and an
 * AuthorizationContext at id 2, either of which may be null.
 */
public class MobileProfileService$put_mobile_profile_args implements TBase<MobileProfileService$put_mobile_profile_args, MobileProfileService$put_mobile_profile_args$_Fields>, Serializable, Cloneable {
   /**
    * Null means unset; isEqualTo compares two present values with deepEquals.
    */
   public PutMobileProfileArgs putMobileProfileArgs;
   /**
    * Sent as auth_context with id 2, and null when the caller supplies no context.
    */
   public AuthorizationContext authContext;
   static final TStruct STRUCT_DESC = new TStruct("put_mobile_profile_args");
   /**
    * Type 12 marks a struct. These ids must agree with the enum and with both schemes.
    */
   static final TField PUT_ARGS_FIELD_DESC = new TField("put_mobile_profile_args", (byte)12, (short)1);
   /**
    * The wire name auth_context differs from the Java field name authContext.
    */
   static final TField AUTH_FIELD_DESC = new TField("auth_context", (byte)12, (short)2);
   /**
    * Filled once in the static block and only read afterwards.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
   /**
    * Filled with one entry per field in the static block, then wrapped as unmodifiable.
    */
   public static final Map<MobileProfileService$put_mobile_profile_args$_Fields, FieldMetaData> META_DATA_MAP;


   /**
    * Both fields start null, so a new request has neither field set.
    */
   public MobileProfileService$put_mobile_profile_args() {}

   @Override
   public int compareTo(MobileProfileService$put_mobile_profile_args other) {
      return this.compareWith(other);
   }

   /**
    * Returns this so that calls can be chained.
    */
   public MobileProfileService$put_mobile_profile_args setPutMobileProfileArgs(PutMobileProfileArgs putMobileProfileArgs) {
      this.putMobileProfileArgs = putMobileProfileArgs;
      return this;
   }

   public boolean isSetPutMobileProfileArgs() {
      return this.putMobileProfileArgs != null;
   }

   /**
    * Passing true has no effect, since presence follows the field being non-null.
    */
   public void setPutMobileProfileArgsIsSet(boolean value) {
      if(!value) {
         this.putMobileProfileArgs = null;
      }

   }

   /**
    * Returns this, like setPutMobileProfileArgs. Passing null leaves the context unset.
    */
   public MobileProfileService$put_mobile_profile_args setAuthContext(AuthorizationContext authContext) {
      this.authContext = authContext;
      return this;
   }

   public boolean isSetAuthContext() {
      return this.authContext != null;
   }

   /**
    * Only false has an effect: it nulls the context. True leaves the field as it is.
    */
   public void setAuthContextIsSet(boolean value) {
      if(!value) {
         this.authContext = null;
      }

   }

   @Override
   public boolean equals(Object o) {
      return o != null && o instanceof MobileProfileService$put_mobile_profile_args?this.isEqualTo((MobileProfileService$put_mobile_profile_args)o):false;
   }

   public boolean isEqualTo(MobileProfileService$put_mobile_profile_args o) {
      if(o == null) {
         return false;
      } else {
         boolean this_present_putMobileProfileArgs = this.isSetPutMobileProfileArgs();
         boolean that_present_putMobileProfileArgs = o.isSetPutMobileProfileArgs();
         // Profile arguments are compared with deepEquals and the context with isEqualTo. Presence
         // must match for both.
         if(!this_present_putMobileProfileArgs && !that_present_putMobileProfileArgs || this_present_putMobileProfileArgs && that_present_putMobileProfileArgs && this.putMobileProfileArgs.deepEquals(o.putMobileProfileArgs)) {
            boolean this_present_authContext = this.isSetAuthContext();
            boolean that_present_authContext = o.isSetAuthContext();
            // Checked only once the arguments have matched. The context is compared with its own
            // equals, and two absent contexts count as equal.
            return !this_present_authContext && !that_present_authContext || this_present_authContext && that_present_authContext && this.authContext.equals(o.authContext);
         } else {
            return false;
         }
      }
   }

   @Override
   public int hashCode() {
      // A constant hash stays consistent with isEqualTo whatever the fields hold.
      return 0;
   }

   public int compareWith(MobileProfileService$put_mobile_profile_args other) {
      // Throws NullPointerException when other is null. Objects of different classes are ordered
      // by class name only.
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = 0;
         // Compared field by field in id order. Unset sorts first, so false against true yields
         // -1.
         lastComparison = Boolean.valueOf(this.isSetPutMobileProfileArgs()).compareTo(Boolean.valueOf(other.isSetPutMobileProfileArgs()));
         // Example: this has arguments and other has none, so true compared with false gives 1,
         // and the context is never compared.
         if(lastComparison != 0) {
            return lastComparison;
         } else {
            if(this.isSetPutMobileProfileArgs()) {
               // Both sides hold arguments here, so TBaseHelper orders the two values.
               lastComparison = TBaseHelper.compareTo(this.putMobileProfileArgs, other.putMobileProfileArgs);
               if(lastComparison != 0) {
                  return lastComparison;
               }
            }

            // The arguments are equal or absent on both sides, so the context now decides.
            lastComparison = Boolean.valueOf(this.isSetAuthContext()).compareTo(Boolean.valueOf(other.isSetAuthContext()));
            if(lastComparison != 0) {
               return lastComparison;
            } else {
               if(this.isSetAuthContext()) {
                  lastComparison = TBaseHelper.compareTo(this.authContext, other.authContext);
                  if(lastComparison != 0) {
                     return lastComparison;
                  }
               }

               // Both fields match, or are absent on both sides.
               return 0;
            }
         }
      }
   }

   @Override
   public void read(TProtocol iprot) throws TException {
      // The protocol must report StandardScheme or TupleScheme, the only keys registered.
      schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
   }

   @Override
   public void write(TProtocol oprot) throws TException {
      // Uses the same lookup as read. A protocol that reports any other scheme class gets a null
      // factory and a NullPointerException.
      schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
   }

   @Override
   public String toString() {
      // With both fields null the result is put_mobile_profile_args(put_mobile_profile_args:null,
      // auth_context:null).
      StringBuilder sb = new StringBuilder("put_mobile_profile_args(");
      sb.append("put_mobile_profile_args:");
      if(this.putMobileProfileArgs == null) {
         sb.append("null");
      } else {
         sb.append(this.putMobileProfileArgs);
      }

      sb.append(", ");
      sb.append("auth_context:");
      if(this.authContext == null) {
         sb.append("null");
      } else {
         sb.append(this.authContext);
      }

      sb.append(")");
      return sb.toString();
   }

   /**
    * Each nested struct checks itself. Neither field is required at this level.
    */
   public void validate() throws TProtocolException {
      // The arguments are checked before the context, so when both fail, the arguments' exception
      // is the one thrown.
      if(this.putMobileProfileArgs != null) {
         this.putMobileProfileArgs.validate();
      }

      if(this.authContext != null) {
         this.authContext.validate();
      }

   }

   static {
      // Registers both scheme factories when the class loads, before read or write can look them
      // up.
      schemes.put(StandardScheme.class, new MobileProfileService$put_mobile_profile_args$put_mobile_profile_argsStandardSchemeFactory());
      schemes.put(TupleScheme.class, new MobileProfileService$put_mobile_profile_args$put_mobile_profile_argsTupleSchemeFactory());
      Map tmpMap = new EnumMap(MobileProfileService$put_mobile_profile_args$_Fields.class);
      // Code 3 marks the field as default requirement, neither required nor optional.
      tmpMap.put(MobileProfileService$put_mobile_profile_args$_Fields.PUT_MOBILE_PROFILE_ARGS, new FieldMetaData("put_mobile_profile_args", (byte)3, new StructMetaData((byte)12, PutMobileProfileArgs.class)));
      // The metadata names AuthorizationContext, so its own fields can be found through it.
      tmpMap.put(MobileProfileService$put_mobile_profile_args$_Fields.AUTH_CONTEXT, new FieldMetaData("auth_context", (byte)3, new StructMetaData((byte)12, AuthorizationContext.class)));
      META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
      // Registers the metadata so it can be found by class.
      FieldMetaData.addStructMetaDataMap(MobileProfileService$put_mobile_profile_args.class, META_DATA_MAP);
   }

  /**
   * Maps wire id 1 to the arguments and id 2 to the context; any other id, such as 0 or 3, gives
   * null.
   */
  public MobileProfileService$put_mobile_profile_args$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return MobileProfileService$put_mobile_profile_args$_Fields.PUT_MOBILE_PROFILE_ARGS;

      case 2:
        return MobileProfileService$put_mobile_profile_args$_Fields.AUTH_CONTEXT;

      default:
        return null;
    }
  }

  public boolean isSet(MobileProfileService$put_mobile_profile_args$_Fields field) {
    // A null field is rejected here with IllegalArgumentException, while getFieldValue and
    // setFieldValue fail with NullPointerException from the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {

      case PUT_MOBILE_PROFILE_ARGS:
        return isSetPutMobileProfileArgs();

      case AUTH_CONTEXT:
        return isSetAuthContext();

    }
    // Reached only for an enum entry that has no case above.
    throw new IllegalStateException();
  }

  public Object getFieldValue(MobileProfileService$put_mobile_profile_args$_Fields field) {
    switch (field) {

      case PUT_MOBILE_PROFILE_ARGS:
        return this.putMobileProfileArgs;

      case AUTH_CONTEXT:
        return this.authContext;

    }
    throw new IllegalStateException();
  }

  /**
   * A null value clears the chosen field, and a value of the wrong type throws ClassCastException.
   * An entry with no case is ignored.
   */
  public void setFieldValue(MobileProfileService$put_mobile_profile_args$_Fields field, Object value) {
    switch (field) {

      case PUT_MOBILE_PROFILE_ARGS:
        this.putMobileProfileArgs = (PutMobileProfileArgs) value;
        break;

      case AUTH_CONTEXT:
        this.authContext = (AuthorizationContext) value;
        break;

    }
  }

  /**
   * Each present field is copied with its own deepCopy, so later changes to the copy's nested
   * structs do not reach this request.
   */
  public MobileProfileService$put_mobile_profile_args deepCopy() {
    MobileProfileService$put_mobile_profile_args copy = new MobileProfileService$put_mobile_profile_args();

    if (this.putMobileProfileArgs != null) {
      copy.putMobileProfileArgs = (PutMobileProfileArgs) this.putMobileProfileArgs.deepCopy();
    }

    if (this.authContext != null) {
      copy.authContext = (AuthorizationContext) this.authContext.deepCopy();
    }

    return copy;
  }

  /**
   * Resets both fields to null, the same state as a new instance.
   */
  public void clear() {

    this.putMobileProfileArgs = null;

    this.authContext = null;

  }
}
