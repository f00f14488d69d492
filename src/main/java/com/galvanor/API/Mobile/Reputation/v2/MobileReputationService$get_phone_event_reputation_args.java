/*
 * Holds the request for get_phone_event_reputation: a nested arguments struct under field id 1 and
 * a mobile context under id 2, each counted as present exactly when non-null. read and write pick
 * a scheme factory from the static schemes map by the protocol's scheme class, and the chosen
 * standard or tuple scheme fills or emits the public fields directly. equals, compareTo, deepCopy
 * and the generic field accessors walk the two fields in id order, using the _Fields enum as the
 * key. The static block fills the scheme map and the field metadata when the class loads.
 */
package com.galvanor.API.Mobile.Reputation.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneEventReputationArgs;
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

public class MobileReputationService$get_phone_event_reputation_args
        implements Serializable, Cloneable, TBase {
    /**
     * Public so the scheme classes can assign it while reading. Null means the field is unset.
     */
    public GetPhoneEventReputationArgs arguments;
    public MobileContext context;
    /**
     * Struct name that the standard scheme passes to writeStructBegin.
     */
    static final TStruct STRUCT_DESC = new TStruct("get_phone_event_reputation_args");

    /**
     * Header written ahead of arguments: type 12, Thrift's struct code, and id 1, matching the
     * enum and the read switch.
     */
    static final TField ARGUMENTS_FIELD_DESC = new TField("arguments", (byte) 12, (short) 1);

    static final TField CONTEXT_FIELD_DESC = new TField("context", (byte) 12, (short) 2);

    /**
     * Keyed by scheme class. Only the standard and tuple entries put in by the static block can be
     * found by read and write.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

    /**
     * Requirement and type metadata for each field. It is made unmodifiable and registered with
     * FieldMetaData for this class.
     */
    public static final Map<MobileReputationService$get_phone_event_reputation_args$_Fields, FieldMetaData> metaDataMap;

    @Override
    public int compareTo(Object other)
    {
        // Casts and delegates to the typed compareTo, so an argument of any other type throws
        // ClassCastException.
        return compareTo((MobileReputationService$get_phone_event_reputation_args)other);
    }

    /**
     * Returns this so calls can be chained, for example setArguments(a).setContext(c) on a new
     * instance.
     */
    public MobileReputationService$get_phone_event_reputation_args setArguments(GetPhoneEventReputationArgs arguments)
    {
        this.arguments = arguments;
        return this;
    }

    public boolean isSetArguments()
    {
        return this.arguments != null;
    }

    /**
     * Presence is tracked by nullness alone, so passing true changes nothing and passing false
     * clears the field. The schemes call it with true right after assigning a value.
     */
    public void setArgumentsIsSet(boolean value)
    {
        if (!value)
            this.arguments = null;
    }

    /**
     * Chainable like setArguments. Passing null leaves the context unset.
     */
    public MobileReputationService$get_phone_event_reputation_args setContext(MobileContext context)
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
        // Null and objects of other types are unequal. A matching instance is compared field by
        // field in deepEquals.
        if ((that instanceof MobileReputationService$get_phone_event_reputation_args))
            return deepEquals((MobileReputationService$get_phone_event_reputation_args)that);
        return false;
    }

    public boolean deepEquals(MobileReputationService$get_phone_event_reputation_args that)
    {
        if (that == null)
            return false;
        boolean this_present_arguments = isSetArguments();
        boolean that_present_arguments = that.isSetArguments();
        // A field unset on both sides counts as equal. A field set on one side only makes the
        // structs differ, whatever the other field holds.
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

    public int compareTo(MobileReputationService$get_phone_event_reputation_args other)
    {
        // Instances of different runtime classes are ordered by class name before any field is
        // compared.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Unset sorts before set, because Boolean false orders before true. For example, this
        // without arguments against other with arguments returns a negative value.
        lastComparison = Boolean.valueOf(isSetArguments()).compareTo(Boolean.valueOf(other.isSetArguments()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Values are compared only when both are set, since the line above has already returned if
        // presence differed.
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
        // With both fields unset, the result is get_phone_event_reputation_args(arguments:null,
        // context:null).
        StringBuilder sb = new StringBuilder("get_phone_event_reputation_args(");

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

    public void validate() throws TProtocolException
    {
        // Only nested structs that are present are checked, so unset fields pass. The standard
        // scheme calls this before writing and after reading.
        if (this.arguments != null)
            this.arguments.validate();
        if (this.context != null)
            this.context.validate();
    }

    static
    {
        // The class keys must equal what TProtocol.getScheme returns, or read and write find no
        // factory.
        schemes.put(StandardScheme.class, new MobileReputationService$get_phone_event_reputation_args$get_phone_event_reputation_argsStandardSchemeFactory());

        schemes.put(TupleScheme.class, new MobileReputationService$get_phone_event_reputation_args$get_phone_event_reputation_argsTupleSchemeFactory());

        Map tmpMap = new EnumMap(MobileReputationService$get_phone_event_reputation_args$_Fields.class);
        // Requirement byte 3 is Thrift's default requirement level. StructMetaData records type 12
        // together with the nested class.
        tmpMap.put(MobileReputationService$get_phone_event_reputation_args$_Fields.ARGUMENTS, new FieldMetaData("arguments", (byte) 3, new StructMetaData((byte) 12, GetPhoneEventReputationArgs.class)));

        tmpMap.put(MobileReputationService$get_phone_event_reputation_args$_Fields.CONTEXT, new FieldMetaData("context", (byte) 3, new StructMetaData((byte) 12, MobileContext.class)));

        // Wrapped as unmodifiable so the public map cannot be altered after the class loads.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MobileReputationService$get_phone_event_reputation_args.class, metaDataMap);
    }

  /**
   * Maps a wire id to its enum constant. Any id other than 1 or 2 gives null.
   */
  public MobileReputationService$get_phone_event_reputation_args$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return MobileReputationService$get_phone_event_reputation_args$_Fields.ARGUMENTS;

      case 2:
        return MobileReputationService$get_phone_event_reputation_args$_Fields.CONTEXT;

      default:
        return null;
    }
  }

  /**
   * Null is rejected up front. A TFieldIdEnum belonging to another struct fails the cast with
   * ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((MobileReputationService$get_phone_event_reputation_args$_Fields) field) {

      case ARGUMENTS:
        return isSetArguments();

      case CONTEXT:
        return isSetContext();

    }
    throw new IllegalStateException();
  }

  /**
   * Returns the field object itself, or null when the field is unset.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((MobileReputationService$get_phone_event_reputation_args$_Fields) field) {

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
    switch ((MobileReputationService$get_phone_event_reputation_args$_Fields) field) {

      case ARGUMENTS:
        this.arguments = (GetPhoneEventReputationArgs) value;
        break;

      case CONTEXT:
        this.context = (MobileContext) value;
        break;

    }
  }

  /**
   * Each present field is copied through its own deepCopy. Unset fields stay null in the copy.
   */
  public MobileReputationService$get_phone_event_reputation_args deepCopy() {
    MobileReputationService$get_phone_event_reputation_args copy = new MobileReputationService$get_phone_event_reputation_args();

    if (this.arguments != null) {
      copy.arguments = (GetPhoneEventReputationArgs) this.arguments.deepCopy();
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
