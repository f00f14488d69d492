/*
 * Holds the outcome of the send_user_info call: a SendUserInfoResponse in success or a
 * ServerException in exception, each counted as set only while non-null. It implements Thrift's
 * TBase, so it can be read and written through a scheme factory chosen by the protocol's scheme
 * class, and compared, copied and addressed generically by field enum. The scheme table and
 * metadata map are filled in the static initializer, which must run before any read or write.
 */
package com.galvanor.api.mobileauth.v2;

import com.galvanor.api.mobileauth.SendUserInfoResponse;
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

public class MobileAuthService$send_user_info_result implements Serializable, Cloneable, TBase
{
    static final TStruct STRUCT_DESC = new TStruct("send_user_info_result");
    /**
     * Success uses id 0 and the exception uses id 1 under the wire name e; both are struct-typed
     * (12).
     */
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
    static final TField E_FIELD_DESC = new TField("e", (byte) 12, (short) 1);
    /**
     * Keyed by scheme class, so read and write pick the standard or tuple encoding according to
     * protocol.getScheme().
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public SendUserInfoResponse success;
    /**
     * Public and null when absent; this is the value that travels under the wire name e.
     */
    public ServerException exception;
    public static final Map<MobileAuthService$send_user_info_result$_Fields, FieldMetaData> metaDataMap;

    /**
     * Casts to the concrete type first, so an argument of an unrelated class throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object other)
    {
        return compareTo((MobileAuthService$send_user_info_result) other);
    }

    public boolean isSetSuccess()
    {
        return success != null;
    }

    /**
     * Only false has an effect, clearing the field; true leaves it as it is, since presence comes
     * from holding a value.
     */
    public void setSuccessIsSet(boolean value)
    {
        if (!value) {
            success = null;
        }

    }

    public boolean isSetException()
    {
        return exception != null;
    }

    public void setExceptionIsSet(boolean value)
    {
        if (!value) {
            exception = null;
        }

    }

    @Override
    public boolean equals(Object other)
    {
        return other != null && other instanceof MobileAuthService$send_user_info_result && deepEquals((MobileAuthService$send_user_info_result) other);
    }

    /**
     * Compares success with deepEquals and exception with equals; a field missing on one side but
     * present on the other makes the instances unequal.
     */
    public boolean deepEquals(MobileAuthService$send_user_info_result other)
    {
        if (other == null) {
            return false;
        } else {
            boolean thisPresent = isSetSuccess();
            boolean thatPresent = other.isSetSuccess();

            if (!(!thisPresent && !thatPresent || thisPresent && thatPresent && success.deepEquals(other.success))) {
                return false;
            }

            thisPresent = isSetException();
            thatPresent = other.isSetException();
            return !thisPresent && !thatPresent || thisPresent && thatPresent && exception.equals(other.exception);
        }
    }

    @Override
    public int hashCode()
    {
        return 0;
    }

    /**
     * Orders by presence and then value of success, then by presence and value of exception, with
     * an absent field before a present one. For example, a result with only success set sorts
     * after one with neither set, because true compares above false.
     */
    public int compareTo(MobileAuthService$send_user_info_result other)
    {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        } else {
            int comparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));

            if (comparison != 0) {
                return comparison;
            } else {
                if (isSetSuccess()) {
                    comparison = TBaseHelper.compareTo(success, other.success);
                    if (comparison != 0) {
                        return comparison;
                    }
                }

                comparison = Boolean.valueOf(isSetException()).compareTo(Boolean.valueOf(other.isSetException()));
                if (comparison != 0) {
                    return comparison;
                } else {
                    if (isSetException()) {
                        comparison = TBaseHelper.compareTo(exception, other.exception);
                        if (comparison != 0) {
                            return comparison;
                        }
                    }

                    return 0;
                }
            }
        }
    }

    @Override
    public void read(TProtocol protocol)
            throws TException {
        // The selected scheme fills this instance in place; fields missing from the input keep
        // their previous values.
        schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    @Override
    public void write(TProtocol protocol)
            throws TException {
        schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
    }

    @Override
    public String toString()
    {
        // Labels the exception as e to match its wire name, producing text such as
        // send_user_info_result(success:null, e:null).
        StringBuilder builder = new StringBuilder("send_user_info_result(");

        builder.append("success:");
        if (success == null) {
            builder.append("null");
        } else {
            builder.append(success);
        }

        builder.append(", ");
        builder.append("e:");
        if (exception == null) {
            builder.append("null");
        } else {
            builder.append(exception);
        }

        builder.append(")");
        return builder.toString();
    }

    /**
     * Delegates to success's own validate when it is present; the exception field takes no part in
     * this check.
     */
    public void validate()
            throws TProtocolException {
        if (success != null) {
            success.validate();
        }

    }

    static {
        // Both entries must exist before any read or write, since those calls look the factory up
        // by scheme class.
        schemes.put(StandardScheme.class, new MobileAuthService$send_user_info_result$send_user_info_resultStandardSchemeFactory());
        schemes.put(TupleScheme.class, new MobileAuthService$send_user_info_result$send_user_info_resultTupleSchemeFactory());
        Map map = new EnumMap(MobileAuthService$send_user_info_result$_Fields.class);
        map.put(MobileAuthService$send_user_info_result$_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, new StructMetaData((byte) 12, SendUserInfoResponse.class)));
        // The exception is described with plain FieldValueMetaData of struct type 12 and no class,
        // whereas success names SendUserInfoResponse.
        map.put(MobileAuthService$send_user_info_result$_Fields.E, new FieldMetaData("e", (byte) 3, new FieldValueMetaData((byte) 12)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(MobileAuthService$send_user_info_result.class, metaDataMap);
    }

  /**
   * Maps a wire id to its enum constant; any id other than 0 or 1 yields null.
   */
  public MobileAuthService$send_user_info_result$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 0:
        return MobileAuthService$send_user_info_result$_Fields.SUCCESS;

      case 1:
        return MobileAuthService$send_user_info_result$_Fields.E;

      default:
        return null;
    }
  }

  /**
   * A null argument throws IllegalArgumentException; a constant from another struct's enum fails
   * the cast with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((MobileAuthService$send_user_info_result$_Fields) field) {

      case SUCCESS:
        return isSetSuccess();

      case E:
        return isSetException();

    }
    throw new IllegalStateException();
  }

  /**
   * Returns the stored object, which is null when unset; a null field argument throws
   * NullPointerException in the switch.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((MobileAuthService$send_user_info_result$_Fields) field) {

      case SUCCESS:
        return this.success;

      case E:
        return this.exception;

    }
    throw new IllegalStateException();
  }

  /**
   * Casts value to the field's type, so a value of the wrong type throws ClassCastException;
   * passing null unsets the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((MobileAuthService$send_user_info_result$_Fields) field) {

      case SUCCESS:
        this.success = (SendUserInfoResponse) value;
        break;

      case E:
        this.exception = (ServerException) value;
        break;

    }
  }

  /**
   * Calls deepCopy on each present nested value instead of sharing the reference; absent fields
   * stay null in the copy.
   */
  public MobileAuthService$send_user_info_result deepCopy() {
    MobileAuthService$send_user_info_result copy = new MobileAuthService$send_user_info_result();

    if (this.success != null) {
      copy.success = (SendUserInfoResponse) this.success.deepCopy();
    }

    if (this.exception != null) {
      copy.exception = (ServerException) this.exception.deepCopy();
    }

    return copy;
  }

  /**
   * Returns the instance to its freshly constructed state, with neither success nor exception set.
   */
  public void clear() {

    this.success = null;

    this.exception = null;

  }
}
