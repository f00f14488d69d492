/*
 * Carries the request for the directory-results call: a DirectorySearchArgs under field id 1 and a
 * MobileContext under id 2. Either may be absent, since presence just means non-null. read and
 * write choose the standard or tuple scheme by the protocol's scheme class, and those schemes fill
 * or emit the public fields directly. The fluent setters return this for chaining, while the
 * boolean setters only clear. Equality, ordering, copying and validation all handle arguments
 * first and then context.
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

public class RegionalEdgeService$get_directory_results_args implements Serializable, Cloneable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("get_directory_results_args");
  /**
   * Type byte 12 marks a struct; ids 1 and 2 must stay equal to the _Fields ids and to the cases
   * in the standard scheme's reader.
   */
  static final TField ARGUMENTS_FIELD_DESC = new TField("arguments", (byte)12, (short)1);
  static final TField CONTEXT_FIELD_DESC = new TField("context", (byte)12, (short)2);

  /**
   * Keyed by scheme class; a protocol whose getScheme returns a class not registered here makes
   * read and write throw NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();
  public static final Map<RegionalEdgeService$get_directory_results_args$_Fields, FieldMetaData> metaDataMap;

  public DirectorySearchArgs arguments;

  public MobileContext context;

  static
  {
    SCHEME_FACTORIES.put(StandardScheme.class, new RegionalEdgeService$get_directory_results_args$get_directory_results_argsStandardSchemeFactory());

    SCHEME_FACTORIES.put(TupleScheme.class, new RegionalEdgeService$get_directory_results_args$get_directory_results_argsTupleSchemeFactory());

    Map tmpMap = new EnumMap(RegionalEdgeService$get_directory_results_args$_Fields.class);
    // Requirement byte 3 is Thrift's default requirement, and both entries record their nested
    // struct class.
    tmpMap.put(RegionalEdgeService$get_directory_results_args$_Fields.ARGUMENTS, new FieldMetaData("arguments", (byte)3, new StructMetaData((byte)12, DirectorySearchArgs.class)));

    tmpMap.put(RegionalEdgeService$get_directory_results_args$_Fields.CONTEXT, new FieldMetaData("context", (byte)3, new StructMetaData((byte)12, MobileContext.class)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this map so Thrift's per-class metadata lookup can find these field descriptions.
    FieldMetaData.addStructMetaDataMap(RegionalEdgeService$get_directory_results_args.class, metaDataMap);
  }

  /**
   * The cast means that comparing with any other class throws ClassCastException before
   * compareFields runs.
   */
  @Override
  public int compareTo(Object other)
  {
    return compareFields((RegionalEdgeService$get_directory_results_args)other);
  }

  /**
   * Stores the given reference without copying it and returns this, so calls can chain, as in
   * setArguments(a).setContext(c).
   */
  public RegionalEdgeService$get_directory_results_args setArguments(DirectorySearchArgs arguments) {
    this.arguments = arguments;
    return this;
  }

  public boolean hasArguments() {
    return this.arguments != null;
  }

  /**
   * Passing false clears arguments; passing true leaves it alone, since the schemes assign the
   * value first and presence means non-null.
   */
  public void setArguments(boolean value) {
    if (!(value)) {
      this.arguments = null;
    }
  }

  public RegionalEdgeService$get_directory_results_args setContext(MobileContext context) {
    this.context = context;
    return this;
  }

  public boolean hasContext() {
    return this.context != null;
  }

  public void setContext(boolean value) {
    if (!(value)) {
      this.context = null;
    }
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null) {
      return false;
    }
    if ((that instanceof RegionalEdgeService$get_directory_results_args)) {
      return deepEquals((RegionalEdgeService$get_directory_results_args)that);
    }
    return false;
  }

  /**
   * Values absent on both sides count as equal, and a value present on only one side makes them
   * unequal; otherwise nested equals decides, with arguments checked before context.
   */
  public boolean deepEquals(RegionalEdgeService$get_directory_results_args that) {
    if (that == null) {
      return false;
    }

    boolean thisPresent_arguments = hasArguments();
    boolean thatPresent_arguments = that.hasArguments();
    if ((thisPresent_arguments) || (thatPresent_arguments)) {
      if (!((thisPresent_arguments) && (thatPresent_arguments)))
        return false;
      if (!this.arguments.equals(that.arguments))
        return false;
    }

    boolean thisPresent_context = hasContext();
    boolean thatPresent_context = that.hasContext();
    if ((thisPresent_context) || (thatPresent_context)) {
      if (!((thisPresent_context) && (thatPresent_context)))
        return false;
      if (!this.context.equals(that.context))
        return false;
    }

    return true;
  }

  /**
   * Every instance hashes to 0, so equal instances always agree on their hash codes.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders by class name first, then field by field by presence and value. Example: if both
   * arguments compare equal and only the other has context, Boolean.FALSE.compareTo(Boolean.TRUE)
   * gives -1, so this sorts first.
   */
  public int compareFields(RegionalEdgeService$get_directory_results_args typedOther) {
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }
    int lastComparison = Boolean.valueOf(hasArguments()).compareTo(Boolean.valueOf(typedOther.hasArguments()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasArguments()) {
      lastComparison = TBaseHelper.compareTo(this.arguments, typedOther.arguments);

      if (lastComparison != 0)
        return lastComparison;
    }
    lastComparison = Boolean.valueOf(hasContext()).compareTo(Boolean.valueOf(typedOther.hasContext()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasContext()) {
      lastComparison = TBaseHelper.compareTo(this.context, typedOther.context);
      if (lastComparison != 0)
        return lastComparison;
    }
    return 0;
  }

  /**
   * Each call gets a new scheme object from the factory matching the protocol's scheme class.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException
  {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Absent values print as null, giving get_directory_results_args(arguments:null, context:null)
   * for an empty struct.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("get_directory_results_args(");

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
   * Runs each present nested struct's own checks, and absent fields pass; the standard scheme
   * calls this after reading and before writing.
   */
  public void validate()
    throws TProtocolException
  {
    if (this.arguments != null)
      this.arguments.validate();
    if (this.context != null)
      this.context.validate();
  }

  /**
   * Id 1 gives ARGUMENTS and id 2 gives CONTEXT; 0 and any other id give null.
   */
  public RegionalEdgeService$get_directory_results_args$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return RegionalEdgeService$get_directory_results_args$_Fields.ARGUMENTS;

      case 2:
        return RegionalEdgeService$get_directory_results_args$_Fields.CONTEXT;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException, and a field from another _Fields enum fails the
   * cast with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((RegionalEdgeService$get_directory_results_args$_Fields) field) {

      case ARGUMENTS:
        return this.arguments != null;

      case CONTEXT:
        return this.context != null;

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((RegionalEdgeService$get_directory_results_args$_Fields) field) {

      case ARGUMENTS:
        return this.arguments;

      case CONTEXT:
        return this.context;

    }
    throw new IllegalStateException();
  }

  /**
   * Passing null clears the field; a value of the wrong type throws ClassCastException.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((RegionalEdgeService$get_directory_results_args$_Fields) field) {

      case ARGUMENTS:
        this.arguments = (DirectorySearchArgs) value;
        break;

      case CONTEXT:
        this.context = (MobileContext) value;
        break;

    }
  }

  /**
   * Nested structs are copied through their own deepCopy, so the copy holds no reference to this
   * struct's values; absent fields stay null.
   */
  public RegionalEdgeService$get_directory_results_args deepCopy() {
    RegionalEdgeService$get_directory_results_args copy = new RegionalEdgeService$get_directory_results_args();

    if (this.arguments != null) {
      copy.arguments = (DirectorySearchArgs) this.arguments.deepCopy();
    }

    if (this.context != null) {
      copy.context = (MobileContext) this.context.deepCopy();
    }

    return copy;
  }

  /**
   * Afterwards both has methods return false, so the standard scheme writes only the stop marker
   * and the tuple scheme writes an all-zero mask.
   */
  public void clear() {

    this.arguments = null;

    this.context = null;

  }
}
