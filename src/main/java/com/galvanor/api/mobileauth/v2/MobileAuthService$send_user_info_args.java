/*
 * Holds the two arguments of the send_user_info call, a SendUserInfoArgs and a MobileContext, and
 * plugs them into Apache Thrift through TBase. A field counts as set exactly when it is non-null,
 * and the is-set checks, equality, ordering, validation and both schemes all rely on this. read
 * and write look up a scheme factory by the protocol's scheme class in a static table filled when
 * the class loads. The metadata map built at the same time describes both fields to generic Thrift
 * tooling.
 */
package com.galvanor.api.mobileauth.v2;

import com.galvanor.api.mobileauth.SendUserInfoArgs;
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

public class MobileAuthService$send_user_info_args implements Serializable, Cloneable, TBase
{
    /**
     * Wire descriptors used by the standard scheme; type 12 marks a struct field, and ids 1 and 2
     * must match the _Fields enum and fieldForId.
     */
    static final TStruct STRUCT_DESC = new TStruct("send_user_info_args");
    static final TField SEND_USER_INFO_ARGS_FIELD_DESC = new TField("send_user_info_args", (byte) 12, (short) 1);
    static final TField CONTEXT_FIELD_DESC = new TField("context", (byte) 12, (short) 2);
    /**
     * Keyed by scheme class, so read and write pick the standard or tuple encoding according to
     * protocol.getScheme().
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Public and null when absent; assigning null directly is the same as unsetting the field.
     */
    public SendUserInfoArgs sendUserInfoArgs;
    public MobileContext context;
    public static final Map<MobileAuthService$send_user_info_args$_Fields, FieldMetaData> metaDataMap;

    /**
     * Casts to the concrete type first, so an argument of an unrelated class throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object other)
    {
        return compareTo((MobileAuthService$send_user_info_args) other);
    }

    /**
     * Returns this so that calls can be chained, for example setSendUserInfoArgs(a).setContext(c).
     */
    public MobileAuthService$send_user_info_args setSendUserInfoArgs(SendUserInfoArgs sendUserInfoArgs)
    {
        this.sendUserInfoArgs = sendUserInfoArgs;
        return this;
    }

    public boolean isSetSendUserInfoArgs()
    {
        return sendUserInfoArgs != null;
    }

    /**
     * Passing true does nothing, because a field is set only by holding a value; passing false
     * clears it to null. The schemes call it with true after assigning, which keeps the
     * assignment.
     */
    public void setSendUserInfoArgsIsSet(boolean value)
    {
        if (!value) {
            sendUserInfoArgs = null;
        }

    }

    public MobileAuthService$send_user_info_args setContext(MobileContext context)
    {
        this.context = context;
        return this;
    }

    public boolean isSetContext()
    {
        return context != null;
    }

    public void setContextIsSet(boolean value)
    {
        if (!value) {
            context = null;
        }

    }

    @Override
    public boolean equals(Object other)
    {
        return other != null && other instanceof MobileAuthService$send_user_info_args && deepEquals((MobileAuthService$send_user_info_args) other);
    }

    /**
     * Two instances are equal when each field is either absent on both sides or present on both
     * and equal; the requests are compared with fieldsEqual and the contexts with deepEquals.
     */
    public boolean deepEquals(MobileAuthService$send_user_info_args other)
    {
        if (other == null) {
            return false;
        } else {
            boolean thisPresent = isSetSendUserInfoArgs();
            boolean thatPresent = other.isSetSendUserInfoArgs();

            // Fails when exactly one side has the request, or when both have it but the contents
            // differ; two absent requests count as equal.
            if (!(!thisPresent && !thatPresent || thisPresent && thatPresent && sendUserInfoArgs.fieldsEqual(other.sendUserInfoArgs))) {
                return false;
            }

            thisPresent = isSetContext();
            thatPresent = other.isSetContext();
            return !thisPresent && !thatPresent || thisPresent && thatPresent && context.deepEquals(other.context);
        }
    }

    @Override
    public int hashCode()
    {
        return 0;
    }

    /**
     * Orders first by presence of the request, then by its value, then by presence and value of
     * the context. An absent field sorts before a present one, because Boolean false is less than
     * true. For example, an instance with only context set sorts before one with both set, since
     * the first step already decides.
     */
    public int compareTo(MobileAuthService$send_user_info_args other)
    {
        // Instances of different runtime classes are ordered by class name instead of by content.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        } else {
            int comparison = Boolean.valueOf(isSetSendUserInfoArgs()).compareTo(Boolean.valueOf(other.isSetSendUserInfoArgs()));

            if (comparison != 0) {
                return comparison;
            } else {
                if (isSetSendUserInfoArgs()) {
                    comparison = TBaseHelper.compareTo(sendUserInfoArgs, other.sendUserInfoArgs);
                    if (comparison != 0) {
                        return comparison;
                    }
                }

                comparison = Boolean.valueOf(isSetContext()).compareTo(Boolean.valueOf(other.isSetContext()));
                if (comparison != 0) {
                    return comparison;
                } else {
                    if (isSetContext()) {
                        comparison = TBaseHelper.compareTo(context, other.context);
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
        // The factory chosen by the protocol's scheme class builds a scheme that fills this
        // instance in place; fields missing from the input keep their previous values.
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
        // Produces text such as send_user_info_args(send_user_info_args:null, context:null),
        // printing each present field through its own toString.
        StringBuilder builder = new StringBuilder("send_user_info_args(");

        builder.append("send_user_info_args:");
        if (sendUserInfoArgs == null) {
            builder.append("null");
        } else {
            builder.append(sendUserInfoArgs);
        }

        builder.append(", ");
        builder.append("context:");
        if (context == null) {
            builder.append("null");
        } else {
            builder.append(context);
        }

        builder.append(")");
        return builder.toString();
    }

    /**
     * Delegates to the nested structs' own validate for whichever fields are present; an instance
     * with both fields null passes.
     */
    public void validate()
            throws TProtocolException {
        if (sendUserInfoArgs != null) {
            sendUserInfoArgs.validate();
        }

        if (context != null) {
            context.validate();
        }

    }

    static {
        // Must run before any read or write, since those look up these two entries; a protocol
        // that reports any other scheme class finds no factory here.
        schemes.put(StandardScheme.class, new MobileAuthService$send_user_info_args$send_user_info_argsStandardSchemeFactory());
        schemes.put(TupleScheme.class, new MobileAuthService$send_user_info_args$send_user_info_argsTupleSchemeFactory());
        Map map = new EnumMap(MobileAuthService$send_user_info_args$_Fields.class);
        // Requirement type 3 is Thrift's default requirement and 12 is the struct type; the
        // metadata records SendUserInfoArgs as the nested class.
        map.put(MobileAuthService$send_user_info_args$_Fields.SEND_USER_INFO_ARGS, new FieldMetaData("send_user_info_args", (byte) 3, new StructMetaData((byte) 12, SendUserInfoArgs.class)));
        map.put(MobileAuthService$send_user_info_args$_Fields.CONTEXT, new FieldMetaData("context", (byte) 3, new StructMetaData((byte) 12, MobileContext.class)));
        metaDataMap = Collections.unmodifiableMap(map);
        // Registers the read-only map under this class, so FieldMetaData lookups by struct class
        // can find it.
        FieldMetaData.addStructMetaDataMap(MobileAuthService$send_user_info_args.class, metaDataMap);
    }

  /**
   * Maps a wire id to its enum constant; any id other than 1 or 2 yields null instead of an
   * exception.
   */
  public MobileAuthService$send_user_info_args$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return MobileAuthService$send_user_info_args$_Fields.SEND_USER_INFO_ARGS;

      case 2:
        return MobileAuthService$send_user_info_args$_Fields.CONTEXT;

      default:
        return null;
    }
  }

  /**
   * A null argument throws IllegalArgumentException; any other argument is cast to this struct's
   * enum, so a constant from another struct's enum throws ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((MobileAuthService$send_user_info_args$_Fields) field) {

      case SEND_USER_INFO_ARGS:
        return isSetSendUserInfoArgs();

      case CONTEXT:
        return isSetContext();

    }
    throw new IllegalStateException();
  }

  /**
   * Returns the stored object, which is null when the field is unset; a null field argument fails
   * in the switch with a NullPointerException.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((MobileAuthService$send_user_info_args$_Fields) field) {

      case SEND_USER_INFO_ARGS:
        return this.sendUserInfoArgs;

      case CONTEXT:
        return this.context;

    }
    throw new IllegalStateException();
  }

  /**
   * Casts value to the field's type, so a value of the wrong type throws ClassCastException;
   * passing null unsets the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((MobileAuthService$send_user_info_args$_Fields) field) {

      case SEND_USER_INFO_ARGS:
        this.sendUserInfoArgs = (SendUserInfoArgs) value;
        break;

      case CONTEXT:
        this.context = (MobileContext) value;
        break;

    }
  }

  /**
   * Calls deepCopy on each present nested struct instead of sharing the reference; absent fields
   * stay null in the copy.
   */
  public MobileAuthService$send_user_info_args deepCopy() {
    MobileAuthService$send_user_info_args copy = new MobileAuthService$send_user_info_args();

    if (this.sendUserInfoArgs != null) {
      copy.sendUserInfoArgs = (SendUserInfoArgs) this.sendUserInfoArgs.deepCopy();
    }

    if (this.context != null) {
      copy.context = (MobileContext) this.context.deepCopy();
    }

    return copy;
  }

  /**
   * Returns the instance to its freshly constructed state, with both fields unset.
   */
  public void clear() {

    this.sendUserInfoArgs = null;

    this.context = null;

  }
}
