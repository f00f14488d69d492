package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneTopSpammersResponse;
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
 * Result struct for get_phone_top_spammers. Success holds the response under id 0, and exception
 * holds the ServerException under id 1 with wire name "e". Each field is present exactly when it
 * is non-null.
 */
public class RegionalEdgeService$get_phone_top_spammers_result
        implements Serializable, Cloneable, TBase
{
    static final TStruct STRUCT_DESC = new TStruct("get_phone_top_spammers_result");
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
    static final TField E_FIELD_DESC = new TField("e", (byte) 12, (short) 1);
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public static final Map<RegionalEdgeService$get_phone_top_spammers_result$_Fields, FieldMetaData> metaDataMap;
    public GetPhoneTopSpammersResponse success;
    public ServerException exception;

    /**
     * Runs once at class load, so both factories are registered before any read or write.
     * Requirement 3 is Thrift's default kind.
     */
    static
    {
        schemes.put(StandardScheme.class,
                new RegionalEdgeService$get_phone_top_spammers_result$get_phone_top_spammers_resultStandardSchemeFactory());
        schemes.put(TupleScheme.class,
                new RegionalEdgeService$get_phone_top_spammers_result$get_phone_top_spammers_resultTupleSchemeFactory());
        Map localEnumMap = new EnumMap(RegionalEdgeService$get_phone_top_spammers_result$_Fields.class);
        localEnumMap.put(RegionalEdgeService$get_phone_top_spammers_result$_Fields.SUCCESS, new FieldMetaData("success", (byte) 3,
                new StructMetaData((byte) 12, GetPhoneTopSpammersResponse.class)));
        localEnumMap.put(RegionalEdgeService$get_phone_top_spammers_result$_Fields.E,
                new FieldMetaData("e", (byte) 3, new FieldValueMetaData((byte) 12)));
        metaDataMap = Collections.unmodifiableMap(localEnumMap);
        FieldMetaData.addStructMetaDataMap(RegionalEdgeService$get_phone_top_spammers_result.class, metaDataMap);
    }

    /**
     * An argument of any other type throws ClassCastException here.
     */
    public int compareTo(Object paramObject)
    {
        return compareTo((RegionalEdgeService$get_phone_top_spammers_result) paramObject);
    }

    public RegionalEdgeService$get_phone_top_spammers_result()
    {
    }

    public boolean isSetSuccess()
    {
        return this.success != null;
    }

    /**
     * Presence follows non-null, so true is a no-op and false clears success.
     */
    public void setSuccessIsSet(boolean paramBoolean)
    {
        if (!paramBoolean)
            this.success = null;
    }

    public boolean isSetException()
    {
        return this.exception != null;
    }

    /**
     * Same rule as for success: only false has an effect.
     */
    public void setExceptionIsSet(boolean paramBoolean)
    {
        if (!paramBoolean)
            this.exception = null;
    }

    public boolean equals(Object paramObject)
    {
        if (paramObject == null)
            return false;
        if ((paramObject instanceof RegionalEdgeService$get_phone_top_spammers_result))
            return deepEquals((RegionalEdgeService$get_phone_top_spammers_result) paramObject);
        return false;
    }

    /**
     * Both unset counts as equal, one set and one unset as unequal, and a null argument gives
     * false.
     */
    public boolean deepEquals(RegionalEdgeService$get_phone_top_spammers_result paramget_phone_top_spammers_result)
    {
        if (paramget_phone_top_spammers_result == null)
            return false;
        boolean bool1 = isSetSuccess();
        boolean bool2 = paramget_phone_top_spammers_result.isSetSuccess();
        if ((bool1) || (bool2))
            if ((!bool1) || (!bool2) || (!this.success.equals(paramget_phone_top_spammers_result.success)))
                return false;
        bool1 = isSetException();
        bool2 = paramget_phone_top_spammers_result.isSetException();
        if ((bool1) || (bool2))
            if ((!bool1) || (!bool2) || (!this.exception.equals(paramget_phone_top_spammers_result.exception)))
                return false;
        return true;
    }

    public int hashCode()
    {
        return 0;
    }

    /**
     * Class name decides first, then success, then exception. Within each field, unset sorts
     * before set. For example, two results with no success but only one with an exception compare
     * negative from the side without it.
     */
    public int compareTo(RegionalEdgeService$get_phone_top_spammers_result paramget_phone_top_spammers_result)
    {
        int i = 0;
        if (!getClass().equals(paramget_phone_top_spammers_result.getClass()))
            return getClass().getName().compareTo(paramget_phone_top_spammers_result.getClass().getName());
        i = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(paramget_phone_top_spammers_result.isSetSuccess()));
        if (i != 0)
            return i;
        if (isSetSuccess())
        {
            i = TBaseHelper.compareTo(this.success, paramget_phone_top_spammers_result.success);
            if (i != 0)
                return i;
        }
        i = Boolean.valueOf(isSetException()).compareTo(Boolean.valueOf(paramget_phone_top_spammers_result.isSetException()));
        if (i != 0)
            return i;
        if (isSetException())
        {
            i = TBaseHelper.compareTo(this.exception, paramget_phone_top_spammers_result.exception);
            if (i != 0)
                return i;
        }
        return 0;
    }

    /**
     * For both registered schemes this is the reading path, because their b reads. An unregistered
     * key from E() gives null and a NullPointerException.
     */
    @Override
    public void read(TProtocol paramTProtocol)
            throws TException
    {
        ((SchemeFactory) schemes.get(paramTProtocol.getScheme())).getScheme().read(paramTProtocol, this);
    }

    /**
     * For both registered schemes this is the writing path, because their a writes.
     */
    @Override
    public void write(TProtocol paramTProtocol)
            throws TException
    {
        ((SchemeFactory) schemes.get(paramTProtocol.getScheme())).getScheme().write(paramTProtocol, this);
    }

    /**
     * With nothing set this prints get_phone_top_spammers_result(success:null, e:null). The label
     * uses the wire name e, not the field name.
     */
    public String toString()
    {
        StringBuilder localStringBuilder = new StringBuilder("get_phone_top_spammers_result(");
        localStringBuilder.append("success:");
        if (this.success == null)
            localStringBuilder.append("null");
        else
            localStringBuilder.append(this.success);
        localStringBuilder.append(", ");
        localStringBuilder.append("e:");
        if (this.exception == null)
            localStringBuilder.append("null");
        else
            localStringBuilder.append(this.exception);
        localStringBuilder.append(")");
        return localStringBuilder.toString();
    }

    /**
     * Only a present success is checked. An absent success passes.
     */
    public void validate()
            throws TProtocolException
    {
        if (this.success != null)
            this.success.validate();
    }

  public RegionalEdgeService$get_phone_top_spammers_result$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 0:
        return RegionalEdgeService$get_phone_top_spammers_result$_Fields.SUCCESS;

      case 1:
        return RegionalEdgeService$get_phone_top_spammers_result$_Fields.E;

      default:
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((RegionalEdgeService$get_phone_top_spammers_result$_Fields) field) {

      case SUCCESS:
        return isSetSuccess();

      case E:
        return isSetException();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((RegionalEdgeService$get_phone_top_spammers_result$_Fields) field) {

      case SUCCESS:
        return this.success;

      case E:
        return this.exception;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((RegionalEdgeService$get_phone_top_spammers_result$_Fields) field) {

      case SUCCESS:
        this.success = (GetPhoneTopSpammersResponse) value;
        break;

      case E:
        this.exception = (ServerException) value;
        break;

    }
  }

  public RegionalEdgeService$get_phone_top_spammers_result deepCopy() {
    RegionalEdgeService$get_phone_top_spammers_result copy = new RegionalEdgeService$get_phone_top_spammers_result();

    if (this.success != null) {
      copy.success = (GetPhoneTopSpammersResponse) this.success.deepCopy();
    }

    if (this.exception != null) {
      copy.exception = (ServerException) this.exception.deepCopy();
    }

    return copy;
  }

  public void clear() {

    this.success = null;

    this.exception = null;

  }
}
