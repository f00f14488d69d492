/*
 * Holds the two inputs of the caller-id call, a GetCallerIdArgs payload and a MobileContext, and
 * implements Thrift's TBase contract for them. read and write pick a serializer by looking up the
 * protocol's scheme class in a static map filled with the standard and tuple factories; those
 * schemes call back into validate and the IsSet setters. A field counts as set exactly when it is
 * non-null, and equals, compareTo, isSet and the schemes all rely on that. Static metadata
 * describes both fields as struct-typed and is registered with Thrift's metadata registry.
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

public class RegionalEdgeService$get_caller_id_args
   implements Serializable, Cloneable, TBase
{
   static final TStruct STRUCT_DESC = new TStruct("get_caller_id_args");
   static final TField ARGUMENTS_FIELD_DESC = new TField("arguments", (byte)12, (short)1);
   static final TField CONTEXT_FIELD_DESC = new TField("context", (byte)12, (short)2);
   /**
    * Keyed by scheme class. This initializer runs before the static block near the end of the
    * class that fills the map, because static initializers run in source order.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
   public GetCallerIdArgs arguments;
   public MobileContext context;
   public static final Map<RegionalEdgeService$get_caller_id_args$_Fields, FieldMetaData> metaDataMap;
   
   @Override
   public int compareTo(Object other)
   {
    return compareTo((RegionalEdgeService$get_caller_id_args)other);
   }
   
   public RegionalEdgeService$get_caller_id_args setArguments(GetCallerIdArgs arguments)
   {
    this.arguments = arguments;
    return this;
   }
   
   public boolean isSetArguments()
   {
    return arguments != null;
   }
   
   /**
    * Passing true does nothing, because presence is simply the field being non-null. Only false
    * has an effect: it clears the field.
    */
   public void setArgumentsIsSet(boolean value)
   {
    if (!value) {
      arguments = null;
    }
   }
   
   public RegionalEdgeService$get_caller_id_args setContext(MobileContext context)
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

   public boolean equals(Object that)
   {
    if (that == null) {
      return false;
    }
    // Null or an object of any other type is unequal; a same-type object defers to the typed
    // overload.
    if ((that instanceof RegionalEdgeService$get_caller_id_args)) {
      return equals((RegionalEdgeService$get_caller_id_args)that);
    }
    return false;
   }
   
   public boolean equals(RegionalEdgeService$get_caller_id_args that)
   {
    if (that == null) {
      return false;
    }
    boolean this_present_arguments = isSetArguments();
    boolean that_present_arguments = that.isSetArguments();
    // A field is compared only if either side has it. Both null counts as a match and one null as
    // a mismatch; otherwise the nested equals decides.
    if ((this_present_arguments) || (that_present_arguments)) {
      if ((!this_present_arguments) || (!that_present_arguments) || 
      
        (!arguments.equals(that.arguments))) {
        return false;
      }
    }
    boolean this_present_context = isSetContext();
    boolean that_present_context = that.isSetContext();
    if ((this_present_context) || (that_present_context)) {
      if ((!this_present_context) || (!that_present_context) || 
      
        (!context.equals(that.context))) {
        return false;
      }
    }
    return true;
   }
   
   public int hashCode()
   {
    return 0;
   }
   
   public int compareTo(RegionalEdgeService$get_caller_id_args other)
   {
    // Objects of different classes are ordered by class name.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = 0;
    
    // Presence is compared before value, and Boolean false sorts before true. So an instance with
    // arguments set ranks after one without, and this returns 1.
    lastComparison = Boolean.valueOf(isSetArguments()).compareTo(Boolean.valueOf(other.isSetArguments()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArguments())
    {
      lastComparison = TBaseHelper.compareTo(arguments, other.arguments);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContext()).compareTo(Boolean.valueOf(other.isSetContext()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContext())
    {
      lastComparison = TBaseHelper.compareTo(context, other.context);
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
    // The protocol reports its scheme class, and only StandardScheme and TupleScheme have
    // factories registered in the map.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
   }
   
   @Override
   public void write(TProtocol oprot)
      throws TException
   {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
   }
   
   public String toString()
   {
    // Produces, for example, get_caller_id_args(arguments:null, context:...), with each nested
    // struct rendered by its own toString.
    StringBuilder sb = new StringBuilder("get_caller_id_args(");
    sb.append("arguments:");
    if (arguments == null) {
      sb.append("null");
    } else {
      sb.append(arguments);
    }
    sb.append(", ");
    sb.append("context:");
    if (context == null) {
      sb.append("null");
    } else {
      sb.append(context);
    }
    sb.append(")");
    return sb.toString();
   }
   
   /**
    * Only the nested structs are checked. Neither field is required here, so a struct with both
    * fields null passes.
    */
   public void validate()
      throws TProtocolException
   {
    if (arguments != null) {
      arguments.validate();
    }
    if (context != null) {
      context.validate();
    }
   }
   
   static
   {
    schemes.put(StandardScheme.class, new RegionalEdgeService$get_caller_id_args$get_caller_id_argsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new RegionalEdgeService$get_caller_id_args$get_caller_id_argsTupleSchemeFactory());
    

    // EnumMap keeps entries in the enum's order, ARGUMENTS then CONTEXT. The map is wrapped
    // read-only before it is published.
    Map<RegionalEdgeService$get_caller_id_args$_Fields, FieldMetaData> tmpMap = new EnumMap(RegionalEdgeService$get_caller_id_args$_Fields.class);
    // Requirement type 3 is Thrift's default requirement, and 12 marks a struct-valued field.
    tmpMap.put(RegionalEdgeService$get_caller_id_args$_Fields.ARGUMENTS, new FieldMetaData("arguments", (byte)3, new StructMetaData((byte)12, GetCallerIdArgs.class)));
    

    tmpMap.put(RegionalEdgeService$get_caller_id_args$_Fields.CONTEXT, new FieldMetaData("context", (byte)3, new StructMetaData((byte)12, MobileContext.class)));
    


    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(RegionalEdgeService$get_caller_id_args.class, metaDataMap);
   }

  public RegionalEdgeService$get_caller_id_args$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return RegionalEdgeService$get_caller_id_args$_Fields.ARGUMENTS;

      case 2:
        return RegionalEdgeService$get_caller_id_args$_Fields.CONTEXT;

      // Ids other than 1 and 2 yield null rather than an exception; fieldForId(3), for example,
      // returns null.
      default:
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    // A null field is rejected up front; otherwise the switch on it would throw a
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((RegionalEdgeService$get_caller_id_args$_Fields) field) {

      case ARGUMENTS:
        return isSetArguments();

      case CONTEXT:
        return isSetContext();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((RegionalEdgeService$get_caller_id_args$_Fields) field) {

      case ARGUMENTS:
        return this.arguments;

      case CONTEXT:
        return this.context;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast to the field's type, so a value of the wrong type throws ClassCastException.
   * A null value clears the field and makes it unset.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((RegionalEdgeService$get_caller_id_args$_Fields) field) {

      case ARGUMENTS:
        this.arguments = (GetCallerIdArgs) value;
        break;

      case CONTEXT:
        this.context = (MobileContext) value;
        break;

    }
  }

  /**
   * Each non-null nested struct is replaced by the result of its own deepCopy; null fields stay
   * null in the copy.
   */
  public RegionalEdgeService$get_caller_id_args deepCopy() {
    RegionalEdgeService$get_caller_id_args copy = new RegionalEdgeService$get_caller_id_args();

    if (this.arguments != null) {
      copy.arguments = (GetCallerIdArgs) this.arguments.deepCopy();
    }

    if (this.context != null) {
      copy.context = (MobileContext) this.context.deepCopy();
    }

    return copy;
  }

  /**
   * Resets both fields to null, so both isSet checks then report false.
   */
  public void clear() {

    this.arguments = null;

    this.context = null;

  }
}
