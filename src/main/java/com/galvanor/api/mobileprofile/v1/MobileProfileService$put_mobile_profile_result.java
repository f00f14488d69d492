/*
 * Models the reply of put_mobile_profile as a Thrift struct with one nullable ServerException at
 * id 1, written under the name e. read and write dispatch to a standard or tuple scheme factory,
 * found in a static map by the protocol's scheme class. The static block fills that map and the
 * metadata when the class loads. The field counts as set when it is non-null. Equality, ordering,
 * toString, copying and clearing all depend on that one field.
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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Reply wrapper for put_mobile_profile. The client throws serverException when it is set and
 * otherwise returns normally.
 */
public class MobileProfileService$put_mobile_profile_result implements TBase<MobileProfileService$put_mobile_profile_result, MobileProfileService$put_mobile_profile_result$_Fields>, Serializable, Cloneable {
   /**
    * Null means no error came back; every presence check and comparison follows this.
    */
   public ServerException serverException;
   /**
    * Struct name written for the reply.
    */
   static final TStruct STRUCT_DESC = new TStruct("put_mobile_profile_result");
   /**
    * Id 1 must match enum E and the reader case. Id 0 is not used because the call returns
    * nothing.
    */
   static final TField E_FIELD_DESC = new TField("e", (byte)12, (short)1);
   /**
    * Keyed by scheme class and filled in the static block. Any other scheme class gives a null
    * factory and a NullPointerException in read or write.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
   /**
    * Holds one entry, for E, wrapped as unmodifiable in the static block.
    */
   public static final Map<MobileProfileService$put_mobile_profile_result$_Fields, FieldMetaData> META_DATA_MAP;


   /**
    * The exception starts null, so a new reply carries no error.
    */
   public MobileProfileService$put_mobile_profile_result() {}

   @Override
   public int compareTo(MobileProfileService$put_mobile_profile_result other) {
      return this.compareWith(other);
   }

   public boolean isSetServerException() {
      return this.serverException != null;
   }

   /**
    * Only false has an effect. Presence means the field is non-null.
    */
   public void setServerExceptionIsSet(boolean value) {
      if(!value) {
         this.serverException = null;
      }

   }

   @Override
   public boolean equals(Object o) {
      // Null or an object of any other type gives false; otherwise isEqualTo compares the field.
      return o != null && o instanceof MobileProfileService$put_mobile_profile_result?this.isEqualTo((MobileProfileService$put_mobile_profile_result)o):false;
   }

   public boolean isEqualTo(MobileProfileService$put_mobile_profile_result o) {
      if(o == null) {
         return false;
      } else {
         boolean this_present_serverException = this.isSetServerException();
         boolean that_present_serverException = o.isSetServerException();
         // Presence must match. Two exceptions are compared with isEqualTo.
         return !this_present_serverException && !that_present_serverException || this_present_serverException && that_present_serverException && this.serverException.equals(o.serverException);
      }
   }

   @Override
   public int hashCode() {
      // A constant, so hashCode never disagrees with isEqualTo.
      return 0;
   }

   public int compareWith(MobileProfileService$put_mobile_profile_result other) {
      // Throws NullPointerException when other is null. Different classes are ordered by class
      // name alone.
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = 0;
         // A reply without an exception sorts first.
         lastComparison = Boolean.valueOf(this.isSetServerException()).compareTo(Boolean.valueOf(other.isSetServerException()));
         if(lastComparison != 0) {
            // Example: this has no exception and other has one, so false compared with true gives
            // -1.
            return lastComparison;
         } else {
            if(this.isSetServerException()) {
               // Both replies hold exceptions here, so TBaseHelper orders them.
               lastComparison = TBaseHelper.compareTo(this.serverException, other.serverException);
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
      // Only the standard and tuple schemes are registered for dispatch.
      schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
   }

   @Override
   public void write(TProtocol oprot) throws TException {
      // Uses the same lookup as read, so it accepts the same two scheme classes.
      schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
   }

   @Override
   public String toString() {
      // With no exception the text is put_mobile_profile_result(e:null).
      StringBuilder sb = new StringBuilder("put_mobile_profile_result(");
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
    * Nothing to check, so reads and writes always pass validation.
    */
   public void validate() {}

   static {
      // Runs when the class loads, before any read or write needs a factory.
      schemes.put(StandardScheme.class, new MobileProfileService$put_mobile_profile_result$put_mobile_profile_resultStandardSchemeFactory());
      schemes.put(TupleScheme.class, new MobileProfileService$put_mobile_profile_result$put_mobile_profile_resultTupleSchemeFactory());
      Map tmpMap = new EnumMap(MobileProfileService$put_mobile_profile_result$_Fields.class);
      // Records only the struct type code for the exception.
      tmpMap.put(MobileProfileService$put_mobile_profile_result$_Fields.E, new FieldMetaData("e", (byte)3, new FieldValueMetaData((byte)12)));
      META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
      // Registers the metadata so it can be looked up by this class.
      FieldMetaData.addStructMetaDataMap(MobileProfileService$put_mobile_profile_result.class, META_DATA_MAP);
   }

  public MobileProfileService$put_mobile_profile_result$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        // Only id 1 is known; id 0 and every other id return null.
        return MobileProfileService$put_mobile_profile_result$_Fields.E;

      default:
        return null;
    }
  }

  public boolean isSet(MobileProfileService$put_mobile_profile_result$_Fields field) {
    if (field == null) {
      // A null field is rejected here with IllegalArgumentException; the other field-based
      // accessors fail with NullPointerException from the switch.
      throw new IllegalArgumentException();
    }
    switch (field) {

      case E:
        return isSetServerException();

    }
    // Reached only for an enum entry that has no case above.
    throw new IllegalStateException();
  }

  public Object getFieldValue(MobileProfileService$put_mobile_profile_result$_Fields field) {
    switch (field) {

      case E:
        return this.serverException;

    }
    throw new IllegalStateException();
  }

  /**
   * A null value clears the exception, and a value of another type throws ClassCastException.
   */
  public void setFieldValue(MobileProfileService$put_mobile_profile_result$_Fields field, Object value) {
    switch (field) {

      case E:
        this.serverException = (ServerException) value;
        break;

    }
  }

  /**
   * A present exception is copied with its own deepCopy, so the copy holds its own exception
   * object.
   */
  public MobileProfileService$put_mobile_profile_result deepCopy() {
    MobileProfileService$put_mobile_profile_result copy = new MobileProfileService$put_mobile_profile_result();

    if (this.serverException != null) {
      copy.serverException = (ServerException) this.serverException.deepCopy();
    }

    return copy;
  }

  /**
   * Returns the reply to its constructed state, with no exception set.
   */
  public void clear() {

    this.serverException = null;

  }
}
