/*
 * Holds the outcome of a get_directory_results call: a DirectorySearchResponse in success or a
 * ServerException in exception, each counted as unset when null. Static blocks build an
 * unmodifiable field metadata map, register it with Thrift's FieldMetaData, and map the
 * StandardScheme and TupleScheme classes to their factories. read and write look up the factory by
 * the protocol's scheme class and delegate to the scheme it creates. Equality, ordering and deep
 * copies work field by field, treating null as absent.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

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

public class RegionalEdgeService$get_directory_results_result implements Serializable, Cloneable, TBase {
	/**
	 * The standard scheme writes these descriptors; their ids 0 and 1 match the cases its read
	 * loop dispatches on, and type byte 12 is Thrift's struct type.
	 */
	static final TStruct STRUCT_DESC = new TStruct("get_directory_results_result");
  static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)12, (short)0);
  static final TField EXCEPTION_FIELD_DESC = new TField("e", (byte)12, (short)1);
	
	public DirectorySearchResponse success;
	public ServerException exception;
	
	/**
	 * Keyed by field constant, built once in the static block below and wrapped with
	 * unmodifiableMap so callers cannot change it.
	 */
	public static final Map<RegionalEdgeService$get_directory_results_result$_Fields, FieldMetaData> metaDataMap;
	
	static
	  {
	    Map<RegionalEdgeService$get_directory_results_result$_Fields, FieldMetaData> map =
	        new EnumMap<RegionalEdgeService$get_directory_results_result$_Fields, FieldMetaData>(RegionalEdgeService$get_directory_results_result$_Fields.class);
	    map.put(RegionalEdgeService$get_directory_results_result$_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData((byte)12, DirectorySearchResponse.class)));
	    map.put(RegionalEdgeService$get_directory_results_result$_Fields.E, new FieldMetaData("e", (byte)3, new FieldValueMetaData((byte)12)));
	    metaDataMap = Collections.unmodifiableMap(map);
	    FieldMetaData.addStructMetaDataMap(RegionalEdgeService$get_directory_results_result.class, metaDataMap);
	  }
	
	/**
	 * Lookup table for read and write, filled only in the static block below; a protocol reporting
	 * any scheme class other than StandardScheme or TupleScheme finds no entry here.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  static
  {
    schemeFactories.put(StandardScheme.class, new RegionalEdgeService$get_directory_results_result$get_directory_results_resultStandardSchemeFactory());
    schemeFactories.put(TupleScheme.class, new RegionalEdgeService$get_directory_results_result$get_directory_results_resultTupleSchemeFactory());
  }
  
	@Override
	public int compareTo(Object other)
  {
    // The argument is cast first, so passing anything that is not this type throws
    // ClassCastException before any field is compared.
    return compareFields((RegionalEdgeService$get_directory_results_result)other);
  }
	
	public boolean isSetSuccess()
  {
    return this.success != null;
  }

  /**
   * Presence is simply whether the field is null, so passing true has no effect and only false
   * clears the value.
   */
  public void setSuccessIsSet(boolean value)
  {
    if (!value)
      this.success = null;
  }
  
  public boolean isSetException()
  {
    return this.exception != null;
  }

  /**
   * Same rule as for success: false nulls exception, true leaves it untouched.
   */
  public void setExceptionIsSet(boolean value)
  {
    if (!value)
      this.exception = null;
  }
  
  @Override
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if (that instanceof RegionalEdgeService$get_directory_results_result)
      return fieldsEqual((RegionalEdgeService$get_directory_results_result)that);
    return false;
  }

  /**
   * Two instances are equal when each field is unset on both sides, or set on both and equal;
   * success is compared with isEqualTo and exception with equals. Example: a set success against
   * an unset one returns false at the presence check without calling isEqualTo.
   */
  public boolean fieldsEqual(RegionalEdgeService$get_directory_results_result that)
  {
    if (that == null) {
      return false;
    }
    boolean this_present_success = isSetSuccess();
    boolean that_present_success = that.isSetSuccess();
    if ((this_present_success) || (that_present_success))
    {
      if (!(this_present_success && that_present_success))
        return false;
      if (!this.success.isEqualTo(that.success))
        return false;
    }

    boolean this_present_exception = isSetException();
    boolean that_present_exception = that.isSetException();
    if ((this_present_exception) || (that_present_exception))
    {
      if (!(this_present_exception && that_present_exception))
        return false;
      if (!this.exception.equals(that.exception)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode()
  {
    // A constant keeps hashCode consistent with equals, since equal instances always get the same
    // value.
    return 0;
  }

  public int compareFields(RegionalEdgeService$get_directory_results_result other)
  {
    // Instances of different runtime classes are ordered by class name; instances of the same
    // class are ordered by presence and then by value, field by field.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    RegionalEdgeService$get_directory_results_result typedOther = other;

    // Boolean ordering puts false before true, so an instance with success unset sorts before one
    // with it set; values are compared only when both have it.
    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(typedOther.isSetSuccess()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {
      lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetException()).compareTo(Boolean.valueOf(typedOther.isSetException()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetException()) {
      lastComparison = TBaseHelper.compareTo(this.exception, typedOther.exception);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Reads this struct using the protocol's scheme.
  @Override
  public void read(TProtocol iprot)
    throws TException
  {
    // getScheme returns a scheme class, which selects a factory from schemeFactories, and a new
    // scheme object is created for each call.
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  // Writes this struct using the protocol's scheme.
  @Override
  public void write(TProtocol oprot)
    throws TException
  {
  	schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("get_directory_results_result(");

    sb.append("success:");
    if (this.success == null) {
      sb.append("null");
    }
    else
      sb.append(this.success);
    sb.append(", ");
    sb.append("e:");
    if (this.exception == null) {
      sb.append("null");
    }
    else {
      sb.append(this.exception);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Delegates to success.validate when success is set; no other check runs, so an instance with
   * both fields null passes.
   */
  public void validate()
    throws TProtocolException
  {
    if (this.success != null)
      this.success.validate();
  }
	

  /**
   * Maps wire ids to field constants; any id other than 0 or 1 yields null.
   */
  public RegionalEdgeService$get_directory_results_result$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 0:
        return RegionalEdgeService$get_directory_results_result$_Fields.SUCCESS;

      case 1:
        return RegionalEdgeService$get_directory_results_result$_Fields.E;

      default:
        return null;
    }
  }

  /**
   * A null field is rejected with IllegalArgumentException before the cast.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((RegionalEdgeService$get_directory_results_result$_Fields) field) {

      case SUCCESS:
        return isSetSuccess();

      case E:
        return isSetException();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((RegionalEdgeService$get_directory_results_result$_Fields) field) {

      case SUCCESS:
        return this.success;

      case E:
        return this.exception;

    }
    throw new IllegalStateException();
  }

  /**
   * Because presence is tracked by null, assigning null here unsets the field; a value of the
   * wrong type throws ClassCastException.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((RegionalEdgeService$get_directory_results_result$_Fields) field) {

      case SUCCESS:
        this.success = (DirectorySearchResponse) value;
        break;

      case E:
        this.exception = (ServerException) value;
        break;

    }
  }

  /**
   * Each set field is replaced in the copy by what its own deepCopy returns, and null fields stay
   * null.
   */
  public RegionalEdgeService$get_directory_results_result deepCopy() {
    RegionalEdgeService$get_directory_results_result copy = new RegionalEdgeService$get_directory_results_result();

    if (this.success != null) {
      copy.success = (DirectorySearchResponse) this.success.deepCopy();
    }

    if (this.exception != null) {
      copy.exception = (ServerException) this.exception.deepCopy();
    }

    return copy;
  }

  /**
   * Setting both fields to null also marks them unset, because presence is read from null.
   */
  public void clear() {

    this.success = null;

    this.exception = null;

  }
}
