/*
 * Holds the request for send_phone_report: a nested arguments struct under field id 1 and a mobile
 * context under id 2, each counted as present exactly when non-null. read and write pick a scheme
 * factory from the static schemes map by the protocol's scheme class, and the chosen standard or
 * tuple scheme fills or emits the public fields directly. equals, compareTo, deepCopy and the
 * generic field accessors walk the two fields in id order through the _Fields enum. The static
 * block fills the scheme map and the field metadata when the class loads.
 */
package com.galvanor.API.Mobile.Reputation.v2;

import com.galvanor.API.Mobile.Reputation.SendPhoneReportArgs;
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

public class MobileReputationService$send_phone_report_args
        implements Serializable, Cloneable, TBase {
    /**
     * Public so the scheme classes can assign it while reading. Null means the field is unset.
     */
    public SendPhoneReportArgs arguments;
    public MobileContext context;
    /**
     * Struct name that the standard scheme passes to writeStructBegin.
     */
    static final TStruct STRUCT_DESC = new TStruct("send_phone_report_args");

    /**
     * Header for arguments: type 12, Thrift's struct code, and id 1, matching the enum and the
     * read switch.
     */
    static final TField ARGUMENTS_FIELD_DESC = new TField("arguments", (byte) 12, (short) 1);

    static final TField CONTEXT_FIELD_DESC = new TField("context", (byte) 12, (short) 2);

    /**
     * Keyed by scheme class. Only the standard and tuple entries from the static block can be
     * found by read and write.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

    /**
     * Requirement and type metadata for each field. It is made unmodifiable and registered with
     * FieldMetaData for this class.
     */
    public static final Map<MobileReputationService$send_phone_report_args$_Fields, FieldMetaData> metaDataMap;

    @Override
    public int compareTo(Object other)
    {
        // Casts and delegates to the typed compareTo, so any other type throws ClassCastException.
        return compareTo((MobileReputationService$send_phone_report_args)other);
    }

    /**
     * Returns this so calls can be chained with setContext.
     */
    public MobileReputationService$send_phone_report_args setArguments(SendPhoneReportArgs arguments)
    {
        this.arguments = arguments;
        return this;
    }

    public boolean isSetArguments()
    {
        return this.arguments != null;
    }

    /**
     * Presence is nullness alone, so true changes nothing and false clears arguments. The schemes
     * call it with true after assigning.
     */
    public void setArgumentsIsSet(boolean value)
    {
        if (!value)
            this.arguments = null;
    }

    public MobileReputationService$send_phone_report_args setContext(MobileContext context)
    {
        this.context = context;
        return this;
    }

    public boolean isSetContext()
    {
        return this.context != null;
    }

    public void setContextIsSet(boolean value)
    {
        if (!value)
            this.context = null;
    }

    @Override
    public boolean equals(Object that)
    {
        if (that == null)
            return false;
        // Null and objects of other types are unequal. A matching instance is compared in
        // deepEquals.
        if ((that instanceof MobileReputationService$send_phone_report_args))
            return deepEquals((MobileReputationService$send_phone_report_args)that);
        return false;
    }

    public boolean deepEquals(MobileReputationService$send_phone_report_args that)
    {
        if (that == null)
            return false;
        boolean this_present_arguments = isSetArguments();
        boolean that_present_arguments = that.isSetArguments();
        // Unset on both sides counts as equal. Set on one side only makes the structs differ.
        if ((this_present_arguments) || (that_present_arguments)) {
            if ((!this_present_arguments) || (!that_present_arguments))
                return false;
            if (!this.arguments.equals(that.arguments))
                return false;
        }
        boolean this_present_context = isSetContext();
        boolean that_present_context = that.isSetContext();
        if ((this_present_context) || (that_present_context)) {
            if ((!this_present_context) || (!that_present_context))
                return false;
            // The context is compared with its own deepEquals, while arguments above uses equals.
            if (!this.context.deepEquals(that.context))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        return 0;
    }

    public int compareTo(MobileReputationService$send_phone_report_args other)
    {
        // Instances of different runtime classes are ordered by class name first.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Unset sorts before set, because Boolean false orders before true. For example, this with
        // arguments against other without them returns a positive value.
        lastComparison = Boolean.valueOf(isSetArguments()).compareTo(Boolean.valueOf(other.isSetArguments()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Values are compared only when both are set, since differing presence has already
        // returned.
        if (isSetArguments()) {
            lastComparison = TBaseHelper.compareTo(this.arguments, other.arguments);
            if (lastComparison != 0)
                return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetContext()).compareTo(Boolean.valueOf(other.isSetContext()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetContext()) {
            lastComparison = TBaseHelper.compareTo(this.context, other.context);
            if (lastComparison != 0)
                return lastComparison;
        }
        return 0;
    }

    @Override
    public void read(TProtocol iprot) throws TException
    {
        // The factory is chosen by the protocol's scheme class; for example, a TTupleProtocol
        // reports TupleScheme and gets the tuple scheme.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException
    {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString()
    {
        // With both fields unset, the result is send_phone_report_args(arguments:null,
        // context:null).
        StringBuilder sb = new StringBuilder("send_phone_report_args(");

        sb.append("arguments:");
        if (this.arguments == null)
            sb.append("null");
        else {
            sb.append(this.arguments);
        }
        sb.append(", ");
        sb.append("context:");
        if (this.context == null)
            sb.append("null");
        else {
            sb.append(this.context);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only nested structs that are present are checked, so unset fields pass. The standard scheme
     * calls this before writing and after reading.
     */
    public void validate() throws TProtocolException
    {
        if (this.arguments != null)
            this.arguments.validate();
        if (this.context != null)
            this.context.validate();
    }

    static
    {
        // The class keys must equal what TProtocol.getScheme returns, or read and write find no
        // factory.
        schemes.put(StandardScheme.class, new MobileReputationService$send_phone_report_args$send_phone_report_argsStandardSchemeFactory());

        schemes.put(TupleScheme.class, new MobileReputationService$send_phone_report_args$send_phone_report_argsTupleSchemeFactory());

        Map tmpMap = new EnumMap(MobileReputationService$send_phone_report_args$_Fields.class);
        // Requirement byte 3 is Thrift's default requirement level. StructMetaData records type 12
        // and the nested class.
        tmpMap.put(MobileReputationService$send_phone_report_args$_Fields.ARGUMENTS, new FieldMetaData("arguments", (byte) 3, new StructMetaData((byte) 12, SendPhoneReportArgs.class)));

        tmpMap.put(MobileReputationService$send_phone_report_args$_Fields.CONTEXT, new FieldMetaData("context", (byte) 3, new StructMetaData((byte) 12, MobileContext.class)));

        // Wrapped as unmodifiable so the public map cannot be altered after the class loads.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MobileReputationService$send_phone_report_args.class, metaDataMap);
    }

  /**
   * Maps a wire id to its enum constant. Any id other than 1 or 2 gives null.
   */
  public MobileReputationService$send_phone_report_args$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return MobileReputationService$send_phone_report_args$_Fields.ARGUMENTS;

      case 2:
        return MobileReputationService$send_phone_report_args$_Fields.CONTEXT;

      default:
        return null;
    }
  }

  /**
   * Null is rejected up front. A TFieldIdEnum from another struct fails the cast with
   * ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((MobileReputationService$send_phone_report_args$_Fields) field) {

      case ARGUMENTS:
        return isSetArguments();

      case CONTEXT:
        return isSetContext();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((MobileReputationService$send_phone_report_args$_Fields) field) {

      case ARGUMENTS:
        return this.arguments;

      case CONTEXT:
        return this.context;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast to the field's type, so a mismatched object throws ClassCastException, and
   * null unsets the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((MobileReputationService$send_phone_report_args$_Fields) field) {

      case ARGUMENTS:
        this.arguments = (SendPhoneReportArgs) value;
        break;

      case CONTEXT:
        this.context = (MobileContext) value;
        break;

    }
  }

  /**
   * Each present field is copied through its own deepCopy. Unset fields stay null in the copy.
   */
  public MobileReputationService$send_phone_report_args deepCopy() {
    MobileReputationService$send_phone_report_args copy = new MobileReputationService$send_phone_report_args();

    if (this.arguments != null) {
      copy.arguments = (SendPhoneReportArgs) this.arguments.deepCopy();
    }
    if (this.context != null) {
      copy.context = (MobileContext) this.context.deepCopy();
    }

    return copy;
  }

  /**
   * Nulling both fields makes isSet report false for each, as it does after construction.
   */
  public void clear() {

    this.arguments = null;
    this.context = null;

  }
}
