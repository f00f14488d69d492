/*
 * Holds the two inputs of a send_phone_events call, an arguments struct and a context struct, and
 * serializes them through whichever Thrift scheme the protocol reports. A static block registers
 * the standard and tuple codec factories and builds the immutable field metadata; read and write
 * look up the factory by scheme class on each call. A field counts as set exactly when it is
 * non-null, and equality, ordering, copying and validation all follow from that null check.
 */
package com.galvanor.API.Mobile.Event.Ingestor.v2;

import com.galvanor.API.Mobile.Reputation.SendPhoneEventArgs;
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

public class MobileEventIngestor$send_phone_events_args
  implements Serializable, Cloneable, TBase
{
  /**
   * The standard scheme writes these as struct and field headers; ids 1 and 2 and type 12 (struct)
   * must match the reader's switch and the _Fields enum.
   */
  static final TStruct STRUCT_DESC = new TStruct("send_phone_events_args");
  static final TField ARGUMENTS_FIELD_DESC = new TField("arguments", (byte)12, (short)1);
  static final TField CONTEXT_FIELD_DESC = new TField("context", (byte)12, (short)2);
  public SendPhoneEventArgs arguments;
  public MobileContext context;
  /**
   * Keyed by IScheme class, and read and write find their codec factory here; a protocol reporting
   * an unregistered scheme gets a null lookup and a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  public static final Map<MobileEventIngestor$send_phone_events_args$_Fields, FieldMetaData> metaDataMap;

  /**
   * Returns this so calls can be chained; passing null unsets the field.
   */
  public MobileEventIngestor$send_phone_events_args setArguments(SendPhoneEventArgs arguments)
  {
    this.arguments = arguments;
    return this;
  }

  public boolean isSetArguments() {
    return this.arguments != null;
  }

  /**
   * Only false has an effect, and it clears the field; true is a no-op because presence comes from
   * the field being non-null, which is why the readers assign the value first.
   */
  public void setArgumentsIsSet(boolean value) {
    if (!value)
      this.arguments = null;
  }

  public MobileEventIngestor$send_phone_events_args setContext(MobileContext context)
  {
    this.context = context;
    return this;
  }

  public boolean isSetContext() {
    return this.context != null;
  }

  public void setContextIsSet(boolean value) {
    if (!value)
      this.context = null;
  }

  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof MobileEventIngestor$send_phone_events_args))
      return deepEquals((MobileEventIngestor$send_phone_events_args)that);
    return false;
  }

  /**
   * Two fields match when both are absent, or both are present and equal; for example, null
   * arguments against set arguments returns false before context is examined. Arguments are
   * compared with equals, and context with its own deepEquals.
   */
  public boolean deepEquals(MobileEventIngestor$send_phone_events_args that) {
    if (that == null)
      return false;

    boolean this_present_arguments = isSetArguments();
    boolean that_present_arguments = that.isSetArguments();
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
      if (!this.context.deepEquals(that.context))
        return false;
    }
    return true;
  }

  /**
   * Returns the same value for every instance, so equal objects always share a hash code.
   */
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((MobileEventIngestor$send_phone_events_args) other);
  }

  /**
   * Orders by class name first, then field by field, checking presence before value; an unset
   * field sorts before a set one because false compares below true. The first nonzero comparison
   * decides, and a null other throws NullPointerException.
   */
  public int compareTo(MobileEventIngestor$send_phone_events_args other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetArguments()).compareTo(other.isSetArguments());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArguments()) {
      lastComparison = TBaseHelper.compareTo(this.arguments, other.arguments);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContext()).compareTo(other.isSetContext());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContext()) {
      lastComparison = TBaseHelper.compareTo(this.context, other.context);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot)
    throws TException
  {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("send_phone_events_args(");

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
   * Checks only nested structs that are present, so a struct with both fields null passes.
   */
  public void validate() throws TProtocolException
  {
    if (this.arguments != null) {
      this.arguments.validate();
    }
    if (this.context != null)
      this.context.validate();
  }

  /**
   * Must complete before any read or write, since those look up codecs in schemes; the metadata
   * map is wrapped unmodifiable and registered with FieldMetaData under this class.
   */
  static
  {
    schemes.put(StandardScheme.class, new MobileEventIngestor$send_phone_events_args$send_phone_events_argsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MobileEventIngestor$send_phone_events_args$send_phone_events_argsTupleSchemeFactory());

    Map tmpMap = new EnumMap(MobileEventIngestor$send_phone_events_args$_Fields.class);
    // Requirement type 3 is Thrift's default, neither required nor optional; both fields are
    // described as structs of their concrete classes.
    tmpMap.put(MobileEventIngestor$send_phone_events_args$_Fields.ARGUMENTS, new FieldMetaData("arguments", (byte)3, new StructMetaData((byte)12, SendPhoneEventArgs.class)));

    tmpMap.put(MobileEventIngestor$send_phone_events_args$_Fields.CONTEXT, new FieldMetaData("context", (byte)3, new StructMetaData((byte)12, MobileContext.class)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MobileEventIngestor$send_phone_events_args.class, metaDataMap);
  }

  /**
   * Maps wire ids to enum constants; any id other than 1 or 2 returns null rather than throwing.
   */
  public MobileEventIngestor$send_phone_events_args$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return MobileEventIngestor$send_phone_events_args$_Fields.ARGUMENTS;

      case 2:
        return MobileEventIngestor$send_phone_events_args$_Fields.CONTEXT;

      default:
        return null;
    }
  }

  /**
   * Rejects null with IllegalArgumentException, and a field enum from another struct fails the
   * cast with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((MobileEventIngestor$send_phone_events_args$_Fields) field) {

      case ARGUMENTS:
        return isSetArguments();

      case CONTEXT:
        return isSetContext();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((MobileEventIngestor$send_phone_events_args$_Fields) field) {

      case ARGUMENTS:
        return this.arguments;

      case CONTEXT:
        return this.context;

    }
    throw new IllegalStateException();
  }

  /**
   * Casts the value to the field's type, so an object of the wrong type throws ClassCastException;
   * passing null clears the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((MobileEventIngestor$send_phone_events_args$_Fields) field) {

      case ARGUMENTS:
        this.arguments = (SendPhoneEventArgs) value;
        break;

      case CONTEXT:
        this.context = (MobileContext) value;
        break;

    }
  }

  /**
   * Present nested structs are duplicated through their own deepCopy, and absent ones stay null in
   * the copy.
   */
  public MobileEventIngestor$send_phone_events_args deepCopy() {
    MobileEventIngestor$send_phone_events_args copy = new MobileEventIngestor$send_phone_events_args();

    if (this.arguments != null) {
      copy.arguments = (SendPhoneEventArgs) this.arguments.deepCopy();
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
