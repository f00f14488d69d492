package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneTopSpammersArgs;
import com.galvanor.mobile.toolserver.MobileContext;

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
 * Argument struct for get_phone_top_spammers with two struct fields. Each field counts as present
 * exactly when it is non-null; there is no separate flag.
 */
public class RegionalEdgeService$get_phone_top_spammers_args
        implements Serializable, Cloneable, TBase
{
    static final TStruct STRUCT_DESC = new TStruct("get_phone_top_spammers_args");
    /**
     * Ids 1 and 2 with type 12 (struct) identify the fields in the standard encoding. The tuple
     * scheme's bit order follows the same field order.
     */
    static final TField ARGUMENTS_FIELD_DESC = new TField("arguments", (byte) 12, (short) 1);
    static final TField CONTEXT_FIELD_DESC = new TField("context", (byte) 12, (short) 2);
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public static final Map<RegionalEdgeService$get_phone_top_spammers_args$_Fields, FieldMetaData> metaDataMap;
    public GetPhoneTopSpammersArgs arguments;
    public MobileContext context;

    /**
     * Runs once at class load, so both scheme factories are in the map before any instance is read
     * or written. Requirement 3 in the metadata is Thrift's default kind, neither required nor
     * optional.
     */
    static
    {
        schemes.put(StandardScheme.class,
                new RegionalEdgeService$get_phone_top_spammers_args$get_phone_top_spammers_argsStandardSchemeFactory());
        schemes.put(TupleScheme.class,
                new RegionalEdgeService$get_phone_top_spammers_args$get_phone_top_spammers_argsTupleSchemeFactory());
        Map localEnumMap = new EnumMap(RegionalEdgeService$get_phone_top_spammers_args$_Fields.class);
        localEnumMap.put(RegionalEdgeService$get_phone_top_spammers_args$_Fields.ARGUMENTS, new FieldMetaData("arguments", (byte) 3,
                new StructMetaData((byte) 12, GetPhoneTopSpammersArgs.class)));
        localEnumMap.put(RegionalEdgeService$get_phone_top_spammers_args$_Fields.CONTEXT, new FieldMetaData("context", (byte) 3, new StructMetaData((byte) 12, MobileContext.class)));
        metaDataMap = Collections.unmodifiableMap(localEnumMap);
        FieldMetaData.addStructMetaDataMap(RegionalEdgeService$get_phone_top_spammers_args.class, metaDataMap);
    }

    /**
     * An argument of any other type throws ClassCastException here. It is not compared by class
     * name.
     */
    public int compareTo(Object paramObject)
    {
        return compareTo((RegionalEdgeService$get_phone_top_spammers_args) paramObject);
    }

    public RegionalEdgeService$get_phone_top_spammers_args()
    {
    }

    public RegionalEdgeService$get_phone_top_spammers_args setArguments(GetPhoneTopSpammersArgs paramGetPhoneTopSpammersArgs)
    {
        this.arguments = paramGetPhoneTopSpammersArgs;
        return this;
    }

    public boolean isSetArguments()
    {
        return this.arguments != null;
    }

    /**
     * Presence is derived from non-null, so passing true changes nothing. Only false has an
     * effect, and it clears the field.
     */
    public void setArgumentsIsSet(boolean paramBoolean)
    {
        if (!paramBoolean)
            this.arguments = null;
    }

    public RegionalEdgeService$get_phone_top_spammers_args setContext(MobileContext paramMobileContext)
    {
        this.context = paramMobileContext;
        return this;
    }

    public boolean isSetContext()
    {
        return this.context != null;
    }

    /**
     * As with arguments, true is a no-op and false drops the context.
     */
    public void setContextIsSet(boolean paramBoolean)
    {
        if (!paramBoolean)
            this.context = null;
    }

    public boolean equals(Object paramObject)
    {
        // A null or a non-matching type is unequal without looking at any field.
        if ((paramObject == null) || (!(paramObject instanceof RegionalEdgeService$get_phone_top_spammers_args)))
            return false;
        return deepEquals((RegionalEdgeService$get_phone_top_spammers_args) paramObject);
    }

    /**
     * Two unset fields count as equal, while one set and one unset never do. A null argument gives
     * false.
     */
    public boolean deepEquals(RegionalEdgeService$get_phone_top_spammers_args paramget_phone_top_spammers_args)
    {
        if (paramget_phone_top_spammers_args == null)
            return false;
        boolean bool1 = isSetArguments();
        boolean bool2 = paramget_phone_top_spammers_args.isSetArguments();
        if ((bool1) || (bool2))
            if ((!bool1) || (!bool2) || (!this.arguments.equals(paramget_phone_top_spammers_args.arguments)))
                return false;
        bool1 = isSetContext();
        bool2 = paramget_phone_top_spammers_args.isSetContext();
        if ((bool1) || (bool2))
            if ((!bool1) || (!bool2) || (!this.context.deepEquals(paramget_phone_top_spammers_args.context)))
                return false;
        return true;
    }

    public int hashCode()
    {
        return 0;
    }

    /**
     * Compares class names first, then each field in id order. An unset field sorts before a set
     * one because false is less than true. For example, arguments unset here but set on the other
     * side returns a negative value before context is looked at.
     */
    public int compareTo(RegionalEdgeService$get_phone_top_spammers_args paramget_phone_top_spammers_args)
    {
        int i = 0;
        if (!getClass().equals(paramget_phone_top_spammers_args.getClass()))
            return getClass().getName().compareTo(paramget_phone_top_spammers_args.getClass().getName());
        i = Boolean.valueOf(isSetArguments()).compareTo(Boolean.valueOf(paramget_phone_top_spammers_args.isSetArguments()));
        if (i != 0)
            return i;
        if (isSetArguments())
        {
            i = TBaseHelper.compareTo(this.arguments, paramget_phone_top_spammers_args.arguments);
            if (i != 0)
                return i;
        }
        i = Boolean.valueOf(isSetContext()).compareTo(Boolean.valueOf(paramget_phone_top_spammers_args.isSetContext()));
        if (i != 0)
            return i;
        if (isSetContext())
        {
            i = TBaseHelper.compareTo(this.context, paramget_phone_top_spammers_args.context);
            if (i != 0)
                return i;
        }
        return 0;
    }

    /**
     * Picks the factory registered under the key E() returns. A key missing from the static block
     * gives null from the map and a NullPointerException on the next call.
     */
    @Override
    public void read(TProtocol paramTProtocol)
            throws TException
    {
        ((SchemeFactory) schemes.get(paramTProtocol.getScheme())).getScheme().read(paramTProtocol, this);
    }

    @Override
    public void write(TProtocol paramTProtocol)
            throws TException
    {
        ((SchemeFactory) schemes.get(paramTProtocol.getScheme())).getScheme().write(paramTProtocol, this);
    }

    /**
     * With nothing set this prints get_phone_top_spammers_args(arguments:null, context:null).
     */
    public String toString()
    {
        StringBuilder localStringBuilder = new StringBuilder("get_phone_top_spammers_args(");
        localStringBuilder.append("arguments:");
        if (this.arguments == null)
            localStringBuilder.append("null");
        else
            localStringBuilder.append(this.arguments);
        localStringBuilder.append(", ");
        localStringBuilder.append("context:");
        if (this.context == null)
            localStringBuilder.append("null");
        else
            localStringBuilder.append(this.context);
        localStringBuilder.append(")");
        return localStringBuilder.toString();
    }

    /**
     * Only fields that are present are checked, so an empty struct passes.
     */
    public void validate()
            throws TProtocolException
    {
        if (this.arguments != null)
            this.arguments.validate();
        if (this.context != null)
            this.context.validate();
    }

  public RegionalEdgeService$get_phone_top_spammers_args$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return RegionalEdgeService$get_phone_top_spammers_args$_Fields.ARGUMENTS;

      case 2:
        return RegionalEdgeService$get_phone_top_spammers_args$_Fields.CONTEXT;

      default:
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((RegionalEdgeService$get_phone_top_spammers_args$_Fields) field) {

      case ARGUMENTS:
        return isSetArguments();

      case CONTEXT:
        return isSetContext();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((RegionalEdgeService$get_phone_top_spammers_args$_Fields) field) {

      case ARGUMENTS:
        return this.arguments;

      case CONTEXT:
        return this.context;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((RegionalEdgeService$get_phone_top_spammers_args$_Fields) field) {

      case ARGUMENTS:
        this.arguments = (GetPhoneTopSpammersArgs) value;
        break;

      case CONTEXT:
        this.context = (MobileContext) value;
        break;

    }
  }

  public RegionalEdgeService$get_phone_top_spammers_args deepCopy() {
    RegionalEdgeService$get_phone_top_spammers_args copy = new RegionalEdgeService$get_phone_top_spammers_args();

    if (this.arguments != null) {
      copy.arguments = (GetPhoneTopSpammersArgs) this.arguments.deepCopy();
    }

    if (this.context != null) {
      copy.context = (MobileContext) this.context.deepCopy();
    }

    return copy;
  }

  public void clear() {

    this.arguments = null;

    this.context = null;

  }
}
