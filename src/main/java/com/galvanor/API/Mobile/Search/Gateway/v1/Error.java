/*
 * Carries an error sent over Thrift: an optional nested ServerException, an optional ErrorCode and
 * an optional message. Each field counts as present exactly when it is non-null. Equality,
 * ordering, toString, the tuple bit mask and both schemes all test presence through the has
 * methods. read and write pick the standard or tuple scheme from the protocol's scheme class,
 * using the factories registered in the static block.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import com.galvanor.data.ServerException;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class Error implements Serializable, Cloneable, TBase {
   static final TStruct STRUCT_DESC = new TStruct("Error");
   /**
    * Wire descriptors: type 12 is a struct, 8 an i32 and 11 a string, with ids 1 to 3. The
    * standard scheme writes these and expects the same types when reading.
    */
   static final TField SERVER_ERROR_FIELD_DESC = new TField("server_error", (byte)12, (short)1);
   static final TField ERROR_CODE_FIELD_DESC = new TField("error_code", (byte)8, (short)2);
   static final TField MESSAGE_FIELD_DESC = new TField("message", (byte)11, (short)3);
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();
   public static final Map<Error$_Fields, FieldMetaData> metaDataMap;
   public ServerException serverError;
   public ErrorCode errorCode;
   public String message;
   private Error$_Fields[] optionals;

   static {
      schemeFactories.put(StandardScheme.class, new Error$ErrorStandardSchemeFactory());
      schemeFactories.put(TupleScheme.class, new Error$ErrorTupleSchemeFactory());
      Map tmpMap = new EnumMap<>(Error$_Fields.class);
      // Each field is registered as optional (requirement type 2), and error_code is described as
      // an enum of type ErrorCode.
      tmpMap.put(Error$_Fields.SERVER_ERROR, new FieldMetaData("server_error", (byte)2, new FieldValueMetaData((byte)12)));
      tmpMap.put(Error$_Fields.ERROR_CODE, new FieldMetaData("error_code", (byte)2, new EnumMetaData((byte)16, ErrorCode.class)));
      tmpMap.put(Error$_Fields.MESSAGE, new FieldMetaData("message", (byte)2, new FieldValueMetaData((byte)11)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(Error.class, metaDataMap);
   }

   public Error() {
      this.optionals = new Error$_Fields[]{Error$_Fields.SERVER_ERROR, Error$_Fields.ERROR_CODE, Error$_Fields.MESSAGE};
   }

   @Override
   public int compareTo(Object other) {
      // Casts first, so passing anything other than an Error throws ClassCastException.
      return this.compareToError((Error)other);
   }

   public boolean hasServerError() {
      return this.serverError != null;
   }

   /**
    * Only false has an effect, clearing the field; true leaves it as it is, since presence follows
    * from the field being non-null.
    */
   public void setServerErrorIsSet(boolean value) {
      if(!value) {
         this.serverError = null;
      }

   }

   public boolean hasErrorCode() {
      return this.errorCode != null;
   }

   public void setErrorCodeIsSet(boolean value) {
      if(!value) {
         this.errorCode = null;
      }

   }

   public boolean hasMessage() {
      return this.message != null;
   }

   public void setMessageIsSet(boolean value) {
      if(!value) {
         this.message = null;
      }

   }

   @Override
   public boolean equals(Object that) {
      // null fails the instanceof test and yields false.
      return that != null && that instanceof Error?this.isEqualTo((Error)that):false;
   }

   public boolean isEqualTo(Error other) {
      if(other == null) {
         return false;
      } else {
         boolean this_present_serverError = this.hasServerError();
         boolean that_present_serverError = other.hasServerError();
         // Each field is compared in turn: both absent passes, exactly one present means unequal,
         // and both present defers to equals on the values.
         if(this_present_serverError || that_present_serverError) {
            if(!this_present_serverError || !that_present_serverError) {
               return false;
            }

            if(!this.serverError.equals(other.serverError)) {
               return false;
            }
         }

         boolean this_present_errorCode = this.hasErrorCode();
         boolean that_present_errorCode = other.hasErrorCode();
         if(this_present_errorCode || that_present_errorCode) {
            if(!this_present_errorCode || !that_present_errorCode) {
               return false;
            }

            if(!this.errorCode.equals(other.errorCode)) {
               return false;
            }
         }

         boolean this_present_message = this.hasMessage();
         boolean that_present_message = other.hasMessage();
         if(this_present_message || that_present_message) {
            if(!this_present_message || !that_present_message) {
               return false;
            }

            if(!this.message.equals(other.message)) {
               return false;
            }
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      // A constant hash agrees with isEqualTo for any pair of Errors.
      return 0;
   }

   public int compareToError(Error other) {
      // other must be non-null. Instances of different classes are ordered by class name;
      // otherwise fields are compared in id order and the first difference decides.
      if(!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         // Presence comes first. Boolean.compareTo puts false before true, so an Error without
         // serverError sorts before one with it; the values are compared only when both have it.
         int lastComparison = Boolean.valueOf(this.hasServerError()).compareTo(Boolean.valueOf(other.hasServerError()));
         if(lastComparison == 0) {
            if(this.hasServerError()) {
               lastComparison = TBaseHelper.compareTo(this.serverError, other.serverError);
               if(lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.hasErrorCode()).compareTo(Boolean.valueOf(other.hasErrorCode()));
            if(lastComparison == 0) {
               if(this.hasErrorCode()) {
                  // ErrorCode is an enum, so this follows declaration order, which matches the
                  // numeric order of the values.
                  lastComparison = TBaseHelper.compareTo(this.errorCode, other.errorCode);
                  if(lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.hasMessage()).compareTo(Boolean.valueOf(other.hasMessage()));
               if(lastComparison == 0) {
                  if(this.hasMessage()) {
                     // Strings compare lexicographically, so message "a" sorts before "b" when all
                     // earlier fields tie.
                     lastComparison = TBaseHelper.compareTo(this.message, other.message);
                     if(lastComparison != 0) {
                        return lastComparison;
                     }
                  }

                  // All three fields tie, each being either absent on both sides or equal.
                  return 0;
               } else {
                  return lastComparison;
               }
            } else {
               return lastComparison;
            }
         } else {
            return lastComparison;
         }
      }
   }

   // Reads this struct with the scheme matching the protocol.
   @Override
   public void read(TProtocol iprot) throws TException {
      // The map holds only StandardScheme and TupleScheme keys; any other scheme class gets null
      // from get.
      schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
   }

   // Writes this struct with the scheme matching the protocol.
   @Override
   public void write(TProtocol oprot) throws TException {
      schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
   }

   @Override
   public String toString() {
      // Lists only the present fields, separated by ", ". With errorCode InvalidZip and message
      // "bad" set, the result is "Error(error_code:InvalidZip, message:bad)".
      StringBuilder sb = new StringBuilder("Error(");
      boolean first = true;
      if(this.hasServerError()) {
         sb.append("server_error:");
         if(this.serverError == null) {
            sb.append("null");
         } else {
            sb.append(this.serverError);
         }

         first = false;
      }

      if(this.hasErrorCode()) {
         // first records whether a field has been printed yet, so a separator goes before every
         // shown field except the first.
         if(!first) {
            sb.append(", ");
         }

         sb.append("error_code:");
         if(this.errorCode == null) {
            sb.append("null");
         } else {
            sb.append(this.errorCode);
         }

         first = false;
      }

      if(this.hasMessage()) {
         if(!first) {
            sb.append(", ");
         }

         sb.append("message:");
         if(this.message == null) {
            sb.append("null");
         } else {
            sb.append(this.message);
         }

         first = false;
      }

      sb.append(")");
      return sb.toString();
   }

   /**
    * No checks are made, since all fields are optional.
    */
   public void validate() {}

  /**
   * Maps wire ids 1 to 3 to their constants; any other id yields null.
   */
  public Error$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return Error$_Fields.SERVER_ERROR;

      case 2:
        return Error$_Fields.ERROR_CODE;

      case 3:
        return Error$_Fields.MESSAGE;

      default:
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    // A null field is rejected; otherwise presence uses the same non-null test as the has methods.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((Error$_Fields) field) {

      case SERVER_ERROR:
        return this.serverError != null;

      case ERROR_CODE:
        return this.errorCode != null;

      case MESSAGE:
        return this.message != null;

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    // The cast throws ClassCastException if the field belongs to another struct's enum.
    switch ((Error$_Fields) field) {

      case SERVER_ERROR:
        return this.serverError;

      case ERROR_CODE:
        return this.errorCode;

      case MESSAGE:
        return this.message;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    // Assigning null clears a field, since presence means non-null; a value of the wrong type
    // throws ClassCastException.
    switch ((Error$_Fields) field) {

      case SERVER_ERROR:
        this.serverError = (ServerException) value;
        break;

      case ERROR_CODE:
        this.errorCode = (ErrorCode) value;
        break;

      case MESSAGE:
        this.message = (String) value;
        break;

    }
  }

  public Error deepCopy() {
    Error copy = new Error();

    // Only the nested ServerException is copied deeply; the ErrorCode constant and the immutable
    // String can be shared between copies.
    if (this.serverError != null) {
      copy.serverError = (ServerException) this.serverError.deepCopy();
    }

    copy.errorCode = this.errorCode;

    copy.message = this.message;

    return copy;
  }

  public void clear() {

    // Nulling every field makes every has method return false.
    this.serverError = null;

    this.errorCode = null;

    this.message = null;

  }
}
