/*
 * Holds the outcome of the directory-details call: a DirectoryDetailsResponse under field id 0 or
 * a ServerException under id 1, which is named e on the wire. Each value counts as present when it
 * is non-null, and equality, ordering, the tuple presence mask, copying and clearing all rely on
 * that. read and write look up a factory by the protocol's scheme class and pass the struct to the
 * standard or tuple scheme, which set the public fields directly. Field descriptors and
 * metaDataMap are built once at class load and registered with Thrift's metadata registry.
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

public class RegionalEdgeService$get_directory_details_result implements Serializable, Cloneable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("get_directory_details_result");
  /**
   * Type byte 12 is Thrift's struct type; id 0 carries the call's return value and the exception
   * uses id 1.
   */
  static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)12, (short)0);
  static final TField E_FIELD_DESC = new TField("e", (byte)12, (short)1);

  /**
   * Keyed by the scheme class that TProtocol.getScheme reports; if that class is not registered
   * here, get returns null and read or write throws NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();
  public static final Map<RegionalEdgeService$get_directory_details_result$_Fields, FieldMetaData> metaDataMap;

  public DirectoryDetailsResponse success;
  public ServerException error;

  static
  {
    SCHEME_FACTORIES.put(StandardScheme.class, new RegionalEdgeService$get_directory_details_result$get_directory_details_resultStandardSchemeFactory());

    SCHEME_FACTORIES.put(TupleScheme.class, new RegionalEdgeService$get_directory_details_result$get_directory_details_resultTupleSchemeFactory());

    Map tmpMap = new EnumMap(RegionalEdgeService$get_directory_details_result$_Fields.class);
    // Requirement byte 3 is Thrift's default requirement, neither required nor optional; the e
    // entry records only the struct type byte through FieldValueMetaData rather than a
    // StructMetaData with a class.
    tmpMap.put(RegionalEdgeService$get_directory_details_result$_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData((byte)12, DirectoryDetailsResponse.class)));

    tmpMap.put(RegionalEdgeService$get_directory_details_result$_Fields.E, new FieldMetaData("e", (byte)3, new FieldValueMetaData((byte)12)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this map so Thrift's per-class metadata lookup can find these field descriptions.
    FieldMetaData.addStructMetaDataMap(RegionalEdgeService$get_directory_details_result.class, metaDataMap);
  }

  /**
   * The cast means that comparing with any other class throws ClassCastException before
   * compareFields runs.
   */
  @Override
  public int compareTo(Object other) { return compareFields((RegionalEdgeService$get_directory_details_result)other); }


  public boolean hasSuccess() {
    return this.success != null;
  }

  /**
   * Passing false clears success; passing true leaves it unchanged, because presence is read from
   * the field being non-null and the schemes assign the value before calling this.
   */
  public void setSuccess(boolean value) {
    if (!(value)) {
      this.success = null;
    }
  }

  public boolean hasError() {
    return this.error != null;
  }

  public void setError(boolean value) {
    if (!(value)) {
      this.error = null;
    }
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null) {
      return false;
    }
    if ((that instanceof RegionalEdgeService$get_directory_details_result)) {
      return deepEquals((RegionalEdgeService$get_directory_details_result)that);
    }
    return false;
  }

  /**
   * Values absent on both sides count as equal, and a value present on only one side makes them
   * unequal; present responses are compared with isEqualTo and exceptions with equals.
   */
  public boolean deepEquals(RegionalEdgeService$get_directory_details_result that) {
    if (that == null) {
      return false;
    }

    boolean thisPresent_success = hasSuccess();
    boolean thatPresent_success = that.hasSuccess();
    if ((thisPresent_success) || (thatPresent_success)) {
      if (!((thisPresent_success) && (thatPresent_success)))
        return false;
      if (!this.success.isEqualTo(that.success))
        return false;
    }

    boolean thisPresent_error = hasError();
    boolean thatPresent_error = that.hasError();
    if ((thisPresent_error) || (thatPresent_error)) {
      if (!((thisPresent_error) && (thatPresent_error)))
        return false;
      if (!this.error.equals(that.error))
        return false;
    }

    return true;
  }

  /**
   * Every instance hashes to 0, so equal instances always agree on their hash codes whatever they
   * contain.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders first by class name, then for each field in id order by presence (absent before
   * present), then by value through TBaseHelper. Example: if this has success and the other does
   * not, Boolean.TRUE.compareTo(Boolean.FALSE) gives 1, so this sorts after.
   */
  public int compareFields(RegionalEdgeService$get_directory_details_result typedOther) {
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }
    int lastComparison = Boolean.valueOf(hasSuccess()).compareTo(Boolean.valueOf(typedOther.hasSuccess()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasSuccess()) {
      lastComparison = TBaseHelper.compareTo(this.success, typedOther.success);

      if (lastComparison != 0)
        return lastComparison;
    }
    lastComparison = Boolean.valueOf(hasError()).compareTo(Boolean.valueOf(typedOther.hasError()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hasError()) {
      lastComparison = TBaseHelper.compareTo(this.error, typedOther.error);
      if (lastComparison != 0)
        return lastComparison;
    }
    return 0;
  }

  /**
   * Each call asks the factory for a new scheme object, so reads share no scheme state.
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
   * The error field prints under its wire name e, and absent values print as null, giving
   * get_directory_details_result(success:null, e:null) for an empty struct.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("get_directory_details_result(");

    sb.append("success:");
    if (this.success == null)
      sb.append("null");
    else {
      sb.append(this.success);
    }
    sb.append(", ");
    sb.append("e:");
    if (this.error == null)
      sb.append("null");
    else {
      sb.append(this.error);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Delegates to the response's own validate when a response is present.
   */
  public void validate()
    throws TProtocolException
  {
    if (this.success != null)
      this.success.validate();
  }

  /**
   * Maps wire ids to constants: 0 gives SUCCESS, 1 gives E, and any other id gives null, which
   * callers must handle.
   */
  public RegionalEdgeService$get_directory_details_result$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 0:
        return RegionalEdgeService$get_directory_details_result$_Fields.SUCCESS;

      case 1:
        return RegionalEdgeService$get_directory_details_result$_Fields.E;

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
    switch ((RegionalEdgeService$get_directory_details_result$_Fields) field) {

      case SUCCESS:
        return this.success != null;

      case E:
        return this.error != null;

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((RegionalEdgeService$get_directory_details_result$_Fields) field) {

      case SUCCESS:
        return this.success;

      case E:
        return this.error;

    }
    throw new IllegalStateException();
  }

  /**
   * Passing null clears the field, since presence means non-null; a value of the wrong type throws
   * ClassCastException.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((RegionalEdgeService$get_directory_details_result$_Fields) field) {

      case SUCCESS:
        this.success = (DirectoryDetailsResponse) value;
        break;

      case E:
        this.error = (ServerException) value;
        break;

    }
  }

  /**
   * Nested values are copied through their own deepCopy, so the copy holds no reference to this
   * struct's response or exception; absent values stay null.
   */
  public RegionalEdgeService$get_directory_details_result deepCopy() {
    RegionalEdgeService$get_directory_details_result copy = new RegionalEdgeService$get_directory_details_result();

    if (this.success != null) {
      copy.success = (DirectoryDetailsResponse) this.success.deepCopy();
    }

    if (this.error != null) {
      copy.error = (ServerException) this.error.deepCopy();
    }

    return copy;
  }

  /**
   * Afterwards both has methods return false, and the tuple scheme would write an all-zero
   * presence mask.
   */
  public void clear() {

    this.success = null;

    this.error = null;

  }
}
