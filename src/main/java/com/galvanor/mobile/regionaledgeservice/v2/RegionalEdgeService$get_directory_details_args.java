/*
 * Holds the parameters of one directory-details call: a DirectoryDetailsArgs in arguments and a
 * MobileContext in context, each counted as present only when non-null. read and write look up the
 * standard or tuple serializer in schemeFactories by the protocol's scheme class; both are filled
 * in when the class loads. Equality, ordering, copying, validation and the generic accessors
 * handle the fields in the same order, arguments then context, matching wire ids 1 and 2 from the
 * _Fields enum.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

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

public class RegionalEdgeService$get_directory_details_args implements Serializable, Cloneable, TBase
{
    /**
     * Wire descriptors for the serializers: the struct name, plus the name, struct type code 12
     * and id of each field.
     */
    static final TStruct STRUCT_DESC;
    static final TField ARGUMENTS_FIELD_DESC;
    static final TField CONTEXT_FIELD_DESC;
    /**
     * Null means absent; isSetArguments, the serializers and deepCopy all test nullness only.
     */
    public DirectoryDetailsArgs arguments;
    /**
     * Per-call context, which is compared and ordered after arguments.
     */
    public MobileContext context;
    /**
     * Read-only per-field metadata, also registered with FieldMetaData under this class.
     */
    public static final Map<RegionalEdgeService$get_directory_details_args$_Fields, FieldMetaData> metaDataMap;
    /**
     * Only StandardScheme and TupleScheme are keyed here, so read or write on a protocol reporting
     * any other scheme class gets null and throws NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories;
    
    @Override
    public int compareTo(final Object other) {
        // The cast is unchecked, so an argument of another type raises ClassCastException.
        return this.compareToTyped((RegionalEdgeService$get_directory_details_args)other);
    }
    
    public RegionalEdgeService$get_directory_details_args() {
    }
    
    public boolean isSetArguments() {
        return this.arguments != null;
    }
    
    /**
     * False clears arguments; true does nothing, because presence simply means the field is
     * non-null.
     */
    public void setArgumentsIsSet(final boolean value) {
        if (!value) {
            this.arguments = null;
        }
    }
    
    public boolean isSetContext() {
        return this.context != null;
    }
    
    /**
     * Same rule as setArgumentsIsSet: only false changes anything.
     */
    public void setContextIsSet(final boolean value) {
        if (!value) {
            this.context = null;
        }
    }
    
    @Override
    public boolean equals(final Object that) {
        return that != null && that instanceof RegionalEdgeService$get_directory_details_args && this.deepEquals((RegionalEdgeService$get_directory_details_args)that);
    }
    
    /**
     * Each field must be absent on both sides, or present and equal on both; arguments compare
     * with isEqualTo and context with deepEquals. Example: both arguments null and equal contexts
     * give true, while arguments set only here returns false before context is examined.
     */
    public boolean deepEquals(final RegionalEdgeService$get_directory_details_args that) {
        if (that == null) {
            return false;
        }
        final boolean this_present_arguments = this.isSetArguments();
        final boolean that_present_arguments = that.isSetArguments();
        if (this_present_arguments || that_present_arguments) {
            if (!this_present_arguments || !that_present_arguments) {
                return false;
            }
            if (!this.arguments.isEqualTo(that.arguments)) {
                return false;
            }
        }
        final boolean this_present_context = this.isSetContext();
        final boolean that_present_context = that.isSetContext();
        if (this_present_context || that_present_context) {
            if (!this_present_context || !that_present_context) {
                return false;
            }
            if (!this.context.deepEquals(that.context)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Constant hash code, consistent with equals()
        return 0;
    }
    
    /**
     * Class name decides across classes. Otherwise presence is compared before value for each
     * field, with unset sorting first. Example: both have arguments that TBaseHelper ranks equal,
     * but this lacks context and other has it, so the result is -1.
     */
    public int compareToTyped(final RegionalEdgeService$get_directory_details_args other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(this.isSetArguments()).compareTo(other.isSetArguments());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetArguments()) {
            lastComparison = TBaseHelper.compareTo(this.arguments, other.arguments);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetContext()).compareTo(other.isSetContext());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetContext()) {
            lastComparison = TBaseHelper.compareTo(this.context, other.context);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }
    
    @Override
    public void read(final TProtocol iprot) throws TException {
        // Fills this object in place through the serializer registered for the protocol's scheme
        // class.
        RegionalEdgeService$get_directory_details_args.schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }
    
    @Override
    public void write(final TProtocol oprot) throws TException {
        RegionalEdgeService$get_directory_details_args.schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }
    
    @Override
    public String toString() {
        // Null fields print as null and present ones use their own toString, e.g.
        // get_directory_details_args(arguments:null, context:null).
        final StringBuilder sb = new StringBuilder("get_directory_details_args(");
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
     * Each present field runs its own validate, arguments before context; absent fields pass.
     */
    public void validate() throws TProtocolException {
        if (this.arguments != null) {
            this.arguments.validate();
        }
        if (this.context != null) {
            this.context.validate();
        }
    }
    
    static {
        STRUCT_DESC = new TStruct("get_directory_details_args");
        ARGUMENTS_FIELD_DESC = new TField("arguments", (byte)12, (short)1);
        CONTEXT_FIELD_DESC = new TField("context", (byte)12, (short)2);
        schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();
        RegionalEdgeService$get_directory_details_args.schemeFactories.put(StandardScheme.class, new RegionalEdgeService$get_directory_details_args$get_directory_details_argsStandardSchemeFactory());
        RegionalEdgeService$get_directory_details_args.schemeFactories.put(TupleScheme.class, new RegionalEdgeService$get_directory_details_args$get_directory_details_argsTupleSchemeFactory());
        // EnumMap keeps the entries in _Fields order before the read-only wrap. Both fields use
        // requirement code 3 (the default), with struct metadata naming their classes.
        final Map<RegionalEdgeService$get_directory_details_args$_Fields, FieldMetaData> tmpMap = new EnumMap<RegionalEdgeService$get_directory_details_args$_Fields, FieldMetaData>(RegionalEdgeService$get_directory_details_args$_Fields.class);
        tmpMap.put(RegionalEdgeService$get_directory_details_args$_Fields.ARGUMENTS, new FieldMetaData("arguments", (byte)3, new StructMetaData((byte)12, DirectoryDetailsArgs.class)));
        tmpMap.put(RegionalEdgeService$get_directory_details_args$_Fields.CONTEXT, new FieldMetaData("context", (byte)3, new StructMetaData((byte)12, MobileContext.class)));
        metaDataMap = Collections.unmodifiableMap((Map<? extends RegionalEdgeService$get_directory_details_args$_Fields, ? extends FieldMetaData>)tmpMap);
        FieldMetaData.addStructMetaDataMap(RegionalEdgeService$get_directory_details_args.class, RegionalEdgeService$get_directory_details_args.metaDataMap);
    }

  /**
   * Wire id 1 gives ARGUMENTS and 2 gives CONTEXT; any other id, including 0, returns null.
   */
  public RegionalEdgeService$get_directory_details_args$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return RegionalEdgeService$get_directory_details_args$_Fields.ARGUMENTS;

      case 2:
        return RegionalEdgeService$get_directory_details_args$_Fields.CONTEXT;

      default:
        return null;
    }
  }

  /**
   * Null throws IllegalArgumentException; otherwise the call is forwarded to the matching isSet
   * method.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((RegionalEdgeService$get_directory_details_args$_Fields) field) {

      case ARGUMENTS:
        return isSetArguments();

      case CONTEXT:
        return isSetContext();

    }
    throw new IllegalStateException();
  }

  /**
   * Returns the stored object itself, not a copy, and null for an unset field; a null field throws
   * NullPointerException in the enum switch.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((RegionalEdgeService$get_directory_details_args$_Fields) field) {

      case ARGUMENTS:
        return this.arguments;

      case CONTEXT:
        return this.context;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast to the field's class before assignment, so a mismatched value throws
   * ClassCastException and null unsets the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((RegionalEdgeService$get_directory_details_args$_Fields) field) {

      case ARGUMENTS:
        this.arguments = (DirectoryDetailsArgs) value;
        break;

      case CONTEXT:
        this.context = (MobileContext) value;
        break;

    }
  }

  /**
   * Each present field is duplicated through its own deepCopy rather than shared by reference;
   * absent fields stay null.
   */
  public RegionalEdgeService$get_directory_details_args deepCopy() {
    RegionalEdgeService$get_directory_details_args copy = new RegionalEdgeService$get_directory_details_args();

    if (this.arguments != null) {
      copy.arguments = (DirectoryDetailsArgs) this.arguments.deepCopy();
    }

    if (this.context != null) {
      copy.context = (MobileContext) this.context.deepCopy();
    }

    return copy;
  }

  /**
   * Sets both fields to null, matching a newly constructed instance.
   */
  public void clear() {

    this.arguments = null;

    this.context = null;

  }
}
