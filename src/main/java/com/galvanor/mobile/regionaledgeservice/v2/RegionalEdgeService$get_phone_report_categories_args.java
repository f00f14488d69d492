/*
 * Holds the two struct-valued request parameters of the get_phone_report_categories call,
 * arguments (field id 1) and context (field id 2), and serializes them through Thrift. A field
 * counts as set exactly when it is non-null, so the presence, equality, ordering, copy and clear
 * methods all work from nullness alone. read and write look up the protocol's scheme class in the
 * static schemeFactories map. A standard protocol goes through the field-tagged scheme and a tuple
 * protocol through the compact tuple scheme. The static block builds the wire descriptors, factory
 * map and field metadata once when the class loads.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneReportCategoriesArgs;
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

public class RegionalEdgeService$get_phone_report_categories_args implements Serializable, Cloneable, TBase
{
    /**
     * Struct and field descriptors handed to the protocol when writing; type byte 12 is Thrift's
     * struct type, and the short is the field id that peers match on.
     */
    static final TStruct STRUCT_DESC;
    static final TField ARGUMENTS_FIELD_DESC;
    static final TField CONTEXT_FIELD_DESC;
    /**
     * Keyed by scheme class; read and write look up the protocol's getScheme() here, so a protocol
     * whose scheme class is neither key gets null and the call throws NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories;
    /**
     * Field metadata, wrapped unmodifiable and registered with FieldMetaData under this class;
     * requirement byte 3 is Thrift's default requirement, neither required nor optional.
     */
    public static final Map<RegionalEdgeService$get_phone_report_categories_args$_Fields, FieldMetaData> metaDataMap;
    /**
     * Public and nullable: null means unset, and callers may assign it directly without going
     * through the setters.
     */
    public GetPhoneReportCategoriesArgs arguments;
    public MobileContext context;
    
    static {
        STRUCT_DESC = new TStruct("get_phone_report_categories_args");
        ARGUMENTS_FIELD_DESC = new TField("arguments", (byte)12, (short)1);
        CONTEXT_FIELD_DESC = new TField("context", (byte)12, (short)2);
        (schemeFactories = new HashMap<>()).put(StandardScheme.class, new RegionalEdgeService$get_phone_report_categories_args$get_phone_report_categories_argsStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new RegionalEdgeService$get_phone_report_categories_args$get_phone_report_categories_argsTupleSchemeFactory());
        final Map<RegionalEdgeService$get_phone_report_categories_args$_Fields, FieldMetaData> m = new EnumMap<RegionalEdgeService$get_phone_report_categories_args$_Fields, FieldMetaData>(RegionalEdgeService$get_phone_report_categories_args$_Fields.class);
        m.put(RegionalEdgeService$get_phone_report_categories_args$_Fields.ARGUMENTS, new FieldMetaData("arguments", (byte)3, new StructMetaData((byte)12, GetPhoneReportCategoriesArgs.class)));
        m.put(RegionalEdgeService$get_phone_report_categories_args$_Fields.CONTEXT, new FieldMetaData("context", (byte)3, new StructMetaData((byte)12, MobileContext.class)));
        metaDataMap = Collections.unmodifiableMap(m);
        FieldMetaData.addStructMetaDataMap(RegionalEdgeService$get_phone_report_categories_args.class, RegionalEdgeService$get_phone_report_categories_args.metaDataMap);
    }
    
    @Override
    public int compareTo(final Object o) {
        // The cast comes first, so comparing against an object of another type throws
        // ClassCastException before compareFields runs.
        return this.compareFields((RegionalEdgeService$get_phone_report_categories_args)o);
    }
    
    /**
     * Returns this so calls can chain, e.g. setArguments(a).setContext(c); passing null unsets the
     * field.
     */
    public RegionalEdgeService$get_phone_report_categories_args setArguments(final GetPhoneReportCategoriesArgs arguments) {
        this.arguments = arguments;
        return this;
    }
    
    public boolean isSetArguments() {
        return this.arguments != null;
    }
    
    /**
     * Only false has an effect, clearing the field; true is a no-op because presence is tracked by
     * nullness, which is why the readers can call it after assigning the field.
     */
    public void setArgumentsIsSet(final boolean value) {
        if (!value) {
            this.arguments = null;
        }
    }
    
    public RegionalEdgeService$get_phone_report_categories_args setContext(final MobileContext context) {
        this.context = context;
        return this;
    }
    
    public boolean isSetContext() {
        return this.context != null;
    }
    
    public void setContextIsSet(final boolean value) {
        if (!value) {
            this.context = null;
        }
    }
    
    @Override
    public boolean equals(final Object o) {
        return o != null && o instanceof RegionalEdgeService$get_phone_report_categories_args && this.fieldsEqual((RegionalEdgeService$get_phone_report_categories_args)o);
    }
    
    /**
     * Each field matches when it is unset on both sides, or set on both and equal; arguments
     * compares with equals while context compares with deepEquals. Example: this with arguments a
     * and null context against another with arguments a and context c fails at the context step.
     */
    public boolean fieldsEqual(final RegionalEdgeService$get_phone_report_categories_args regionalEdgeService$get_phone_report_categories_args) {
        if (regionalEdgeService$get_phone_report_categories_args == null) {
            return false;
        }
        final boolean thisHasArguments = this.isSetArguments();
        final boolean thatHasArguments = regionalEdgeService$get_phone_report_categories_args.isSetArguments();
        // The check is entered only when at least one side is set; it then fails unless both are
        // set and their values are equal.
        if ((thisHasArguments || thatHasArguments)
                && !(thisHasArguments && thatHasArguments && this.arguments.equals(regionalEdgeService$get_phone_report_categories_args.arguments))) {
            return false;
        }
        final boolean thisHasContext = this.isSetContext();
        final boolean thatHasContext = regionalEdgeService$get_phone_report_categories_args.isSetContext();
        if ((thisHasContext || thatHasContext)
                && !(thisHasContext && thatHasContext && this.context.deepEquals(regionalEdgeService$get_phone_report_categories_args.context))) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Every instance hashes to 0, so objects equal by fieldsEqual always share a hash code.
        return 0;
    }
    
    /**
     * Orders by arguments first, then by context; for each field an unset value sorts before a set
     * one because Boolean false compares below true, and values are compared with TBaseHelper only
     * when both are set. Example: this has arguments and the other does not, so
     * Boolean.TRUE.compareTo(false) gives 1 and this sorts after.
     */
    public int compareFields(final RegionalEdgeService$get_phone_report_categories_args regionalEdgeService$get_phone_report_categories_args) {
        // Differing runtime classes, such as a subclass, are ordered by class name, so any two
        // instances still get an order.
        if (!this.getClass().equals(regionalEdgeService$get_phone_report_categories_args.getClass())) {
            return this.getClass().getName().compareTo(regionalEdgeService$get_phone_report_categories_args.getClass().getName());
        }
        final int argumentsSetComparison = Boolean.valueOf(this.isSetArguments()).compareTo(regionalEdgeService$get_phone_report_categories_args.isSetArguments());
        if (argumentsSetComparison == 0) {
            if (this.isSetArguments()) {
                final int argumentsComparison = TBaseHelper.compareTo(this.arguments, regionalEdgeService$get_phone_report_categories_args.arguments);
                if (argumentsComparison != 0) {
                    return argumentsComparison;
                }
            }
            final int contextSetComparison = Boolean.valueOf(this.isSetContext()).compareTo(regionalEdgeService$get_phone_report_categories_args.isSetContext());
            if (contextSetComparison == 0) {
                if (this.isSetContext()) {
                    final int contextComparison = TBaseHelper.compareTo(this.context, regionalEdgeService$get_phone_report_categories_args.context);
                    if (contextComparison != 0) {
                        return contextComparison;
                    }
                }
                return 0;
            }
            return contextSetComparison;
        }
        return argumentsSetComparison;
    }
    
    // reads this struct from the protocol
    @Override
    public void read(final TProtocol tProtocol) throws TException {
        // The matching factory builds a fresh scheme for this one call, and that scheme fills this
        // object's fields.
        schemeFactories.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }
    
    // writes this struct to the protocol
    @Override
    public void write(final TProtocol tProtocol) throws TException {
        schemeFactories.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("get_phone_report_categories_args(");
        sb.append("arguments:");
        if (this.arguments == null) {
            sb.append("null");
        }
        else {
            sb.append(this.arguments);
        }
        sb.append(", ");
        sb.append("context:");
        if (this.context == null) {
            sb.append("null");
        }
        else {
            sb.append(this.context);
        }
        sb.append(")");
        return sb.toString();
    }
    
    /**
     * Only nested structs that are present are checked; null fields pass, so an instance with
     * neither field set validates.
     */
    public void validate() throws TProtocolException {
        if (this.arguments != null) {
            this.arguments.validate();
        }
        if (this.context != null) {
            this.context.validate();
        }
    }

  /**
   * Maps wire field ids to enum constants; an unknown id returns null rather than throwing.
   */
  public RegionalEdgeService$get_phone_report_categories_args$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return RegionalEdgeService$get_phone_report_categories_args$_Fields.ARGUMENTS;

      case 2:
        return RegionalEdgeService$get_phone_report_categories_args$_Fields.CONTEXT;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException; a constant the switch does not list falls
   * through to IllegalStateException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((RegionalEdgeService$get_phone_report_categories_args$_Fields) field) {

      case ARGUMENTS:
        return isSetArguments();

      case CONTEXT:
        return isSetContext();

    }
    throw new IllegalStateException();
  }

  /**
   * Returns the stored field, which is null when unset; a null field argument makes the enum
   * switch throw NullPointerException.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((RegionalEdgeService$get_phone_report_categories_args$_Fields) field) {

      case ARGUMENTS:
        return this.arguments;

      case CONTEXT:
        return this.context;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast to the field's type, so a value of the wrong type throws ClassCastException;
   * null unsets the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((RegionalEdgeService$get_phone_report_categories_args$_Fields) field) {

      case ARGUMENTS:
        this.arguments = (GetPhoneReportCategoriesArgs) value;
        break;

      case CONTEXT:
        this.context = (MobileContext) value;
        break;

    }
  }

  /**
   * Each nested struct is copied through its own deepCopy, so the copy shares no nested struct
   * with this object; null fields stay null.
   */
  public RegionalEdgeService$get_phone_report_categories_args deepCopy() {
    RegionalEdgeService$get_phone_report_categories_args copy = new RegionalEdgeService$get_phone_report_categories_args();

    if (this.arguments != null) {
      copy.arguments = (GetPhoneReportCategoriesArgs) this.arguments.deepCopy();
    }

    if (this.context != null) {
      copy.context = (MobileContext) this.context.deepCopy();
    }

    return copy;
  }

  /**
   * Puts the object back in its freshly constructed state, with both fields unset.
   */
  public void clear() {

    this.arguments = null;

    this.context = null;

  }
}
