/*
 * Models the reply of get_mobile_profile as a Thrift struct with two nullable fields: the returned
 * GetMobileProfileResult at id 0 and a ServerException at id 1. read and write pass the work to a
 * standard or tuple scheme factory, chosen from the static map by the protocol's scheme class. The
 * static block fills that map and the field metadata when the class loads. A field counts as set
 * when it is non-null. Equality, ordering, toString, deepCopy and clear all visit the fields in id
 * order, success first.
 */
package com.galvanor.api.mobileprofile.v1;

import com.galvanor.data.ServerException;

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
 * Reply wrapper for get_mobile_profile. It holds success at id 0 or the declared exception at id
 * 1, each null when absent.
 */
public class MobileProfileService$get_mobile_profile_result implements TBase<MobileProfileService$get_mobile_profile_result, MobileProfileService$get_mobile_profile_result$_Fields>, Serializable, Cloneable {
   /**
    * Null when the reply carried no return value; isSetSuccess and every comparison below treat
    * null as unset.
    */
   public GetMobileProfileResult success;
   /**
    * Travels under the wire name e rather than its Java name, as the descriptor, the metadata and
    * toString all show.
    */
   public ServerException serverException;
   /**
    * Struct name used when the reply is written.
    */
   static final TStruct STRUCT_DESC = new TStruct("get_mobile_profile_result");
   /**
    * Id 0 is the return-value slot. The exception uses id 1.
    */
   static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)12, (short)0);
   /**
    * Type 12 marks a struct, so ServerException is sent as a nested struct.
    */
   static final TField E_FIELD_DESC = new TField("e", (byte)12, (short)1);
   /**
    * Keyed by scheme class. For a class the static block did not put here, get returns null and
    * read or write then throws NullPointerException.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
   /**
    * Built with one entry per field in the static block, then wrapped as unmodifiable.
    */
   public static final Map<MobileProfileService$get_mobile_profile_result$_Fields, FieldMetaData> META_DATA_MAP;


   /**
    * Both fields start null, so a new instance reports neither as set.
    */
   public MobileProfileService$get_mobile_profile_result() {}

   @Override
   public int compareTo(MobileProfileService$get_mobile_profile_result other) {
      return this.compareWith(other);
   }

   public boolean isSetSuccess() {
      return this.success != null;
   }

   /**
    * Only false has an effect: it nulls success. Presence is tracked by non-null alone.
    */
   public void setSuccessIsSet(boolean value) {
      if(!value) {
         this.success = null;
      }

   }

   public boolean isSetServerException() {
      return this.serverException != null;
   }

   /**
    * Only false has an effect. Readers call this with true right after assigning the field.
    */
   public void setServerExceptionIsSet(boolean value) {
      if(!value) {
         this.serverException = null;
      }

   }

   @Override
   public boolean equals(Object o) {
      // Null or an object of any other type gives false; otherwise isEqualTo compares the fields.
      return o != null && o instanceof MobileProfileService$get_mobile_profile_result?this.isEqualTo((MobileProfileService$get_mobile_profile_result)o):false;
   }

   public boolean isEqualTo(MobileProfileService$get_mobile_profile_result o) {
      if(o == null) {
         return false;
      } else {
         boolean this_present_success = this.isSetSuccess();
         boolean that_present_success = o.isSetSuccess();
         // Success is compared with deepEquals and the exception with isEqualTo. Presence must
         // match on both for the structs to be equal.
         if(!this_present_success && !that_present_success || this_present_success && that_present_success && this.success.deepEquals(o.success)) {
            boolean this_present_serverException = this.isSetServerException();
            boolean that_present_serverException = o.isSetServerException();
            // Reached only after success has matched. Two absent exceptions are equal; when both
            // are present, the exception's own equals decides.
            return !this_present_serverException && !that_present_serverException || this_present_serverException && that_present_serverException && this.serverException.equals(o.serverException);
         } else {
            return false;
         }
      }
   }

   @Override
   public int hashCode() {
      // A constant keeps hashCode consistent with isEqualTo for any contents.
      return 0;
   }

   public int compareWith(MobileProfileService$get_mobile_profile_result other) {
      // Throws NullPointerException when other is null. Objects of different classes are ordered
      // by class name alone, before any field is looked at.
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = 0;
         // Fields are compared in id order. An unset field sorts before a set one: unset against
         // set gives -1.
         lastComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
         // Example: this has success set and other does not, so true compared with false gives 1,
         // and the method returns 1 without looking at the exception.
         if(lastComparison != 0) {
            return lastComparison;
         } else {
            if(this.isSetSuccess()) {
               // Runs only when both sides have success set, so neither value passed to
               // TBaseHelper is null.
               lastComparison = TBaseHelper.compareTo(this.success, other.success);
               if(lastComparison != 0) {
                  return lastComparison;
               }
            }

            // Success is equal or absent on both sides, so the exception now decides the order.
            lastComparison = Boolean.valueOf(this.isSetServerException()).compareTo(Boolean.valueOf(other.isSetServerException()));
            if(lastComparison != 0) {
               return lastComparison;
            } else {
               if(this.isSetServerException()) {
                  lastComparison = TBaseHelper.compareTo(this.serverException, other.serverException);
                  if(lastComparison != 0) {
                     return lastComparison;
                  }
               }

               // Both fields are equal, or absent on both sides.
               return 0;
            }
         }
      }
   }

   @Override
   public void read(TProtocol iprot) throws TException {
      // Dispatches on the protocol's scheme class. Only the standard and tuple schemes are
      // registered.
      schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
   }

   @Override
   public void write(TProtocol oprot) throws TException {
      // Uses the same lookup as read, so it accepts the same two scheme classes.
      schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
   }

   @Override
   public String toString() {
      // With both fields null the result is get_mobile_profile_result(success:null, e:null).
      StringBuilder sb = new StringBuilder("get_mobile_profile_result(");
      sb.append("success:");
      if(this.success == null) {
         sb.append("null");
      } else {
         sb.append(this.success);
      }

      sb.append(", ");
      // Labelled e to match the wire name, not the Java field name.
      sb.append("e:");
      if(this.serverException == null) {
         sb.append("null");
      } else {
         sb.append(this.serverException);
      }

      sb.append(")");
      return sb.toString();
   }

   /**
    * Only the success struct is checked. The exception field is not validated here.
    */
   public void validate() throws TProtocolException {
      if(this.success != null) {
         this.success.validate();
      }

   }

   static {
      // Runs once when the class loads, so the map is filled before read or write can use it.
      schemes.put(StandardScheme.class, new MobileProfileService$get_mobile_profile_result$get_mobile_profile_resultStandardSchemeFactory());
      schemes.put(TupleScheme.class, new MobileProfileService$get_mobile_profile_result$get_mobile_profile_resultTupleSchemeFactory());
      Map tmpMap = new EnumMap(MobileProfileService$get_mobile_profile_result$_Fields.class);
      // Code 3 is Thrift's default requirement. The struct metadata names GetMobileProfileResult,
      // so its own fields can be found through it.
      tmpMap.put(MobileProfileService$get_mobile_profile_result$_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData((byte)12, GetMobileProfileResult.class)));
      // The exception field records only the struct type code, not a class.
      tmpMap.put(MobileProfileService$get_mobile_profile_result$_Fields.E, new FieldMetaData("e", (byte)3, new FieldValueMetaData((byte)12)));
      META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
      // Makes the metadata map available for lookup by this class.
      FieldMetaData.addStructMetaDataMap(MobileProfileService$get_mobile_profile_result.class, META_DATA_MAP);
   }

  /**
   * Maps wire ids to enum entries: 0 to SUCCESS, 1 to E, and any other id, such as 2, to null.
   */
  public MobileProfileService$get_mobile_profile_result$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 0:
        return MobileProfileService$get_mobile_profile_result$_Fields.SUCCESS;

      case 1:
        return MobileProfileService$get_mobile_profile_result$_Fields.E;

      default:
        return null;
    }
  }

  public boolean isSet(MobileProfileService$get_mobile_profile_result$_Fields field) {
    // A null field is rejected here, while getFieldValue and setFieldValue let the switch on null
    // throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {

      case SUCCESS:
        return isSetSuccess();

      case E:
        return isSetServerException();

    }
    // Reached only for an enum entry that has no case above.
    throw new IllegalStateException();
  }

  public Object getFieldValue(MobileProfileService$get_mobile_profile_result$_Fields field) {
    switch (field) {

      case SUCCESS:
        return this.success;

      case E:
        return this.serverException;

    }
    throw new IllegalStateException();
  }

  /**
   * A null value clears the chosen field, and a value of the wrong type throws ClassCastException.
   * An entry with no case is ignored.
   */
  public void setFieldValue(MobileProfileService$get_mobile_profile_result$_Fields field, Object value) {
    switch (field) {

      case SUCCESS:
        this.success = (GetMobileProfileResult) value;
        break;

      case E:
        this.serverException = (ServerException) value;
        break;

    }
  }

  /**
   * Each non-null field is copied through its own deepCopy, so the copy shares no nested struct
   * with this one. Null fields stay null, as the constructor left them.
   */
  public MobileProfileService$get_mobile_profile_result deepCopy() {
    MobileProfileService$get_mobile_profile_result copy = new MobileProfileService$get_mobile_profile_result();

    if (this.success != null) {
      copy.success = (GetMobileProfileResult) this.success.deepCopy();
    }

    if (this.serverException != null) {
      copy.serverException = (ServerException) this.serverException.deepCopy();
    }

    return copy;
  }

  /**
   * Leaves the struct as a freshly constructed one, with neither field set.
   */
  public void clear() {

    this.success = null;

    this.serverException = null;

  }
}
