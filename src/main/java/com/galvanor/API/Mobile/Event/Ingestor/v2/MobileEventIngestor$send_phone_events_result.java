/*
 * Holds the outcome of a send_phone_events call: a success response at field id 0 and a server
 * exception at id 1, which travels on the wire under the name e. A static block registers the
 * standard and tuple codec factories and the field metadata, and read and write pick a codec by
 * the protocol's scheme class. Each field is present exactly when it is non-null, and that drives
 * equality, ordering, copying and the tuple presence mask.
 */
package com.galvanor.API.Mobile.Event.Ingestor.v2;

import com.galvanor.API.Mobile.Reputation.SendPhoneEventsResponse;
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
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class MobileEventIngestor$send_phone_events_result
  implements Serializable, Cloneable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("send_phone_events_result");
  /**
   * Id 0 is the success slot and id 1 the exception; the exception's wire name is e, while the
   * Java field is named exception.
   */
  static final TField SUCCESS_FIELD_DESC = new TField("success", (byte)12, (short)0);

  static final TField EXCEPTION_FIELD_DESC = new TField("e", (byte)12, (short)1);
  public SendPhoneEventsResponse success;
  public ServerException exception;
  /**
   * Codec factories keyed by scheme class and filled in the static block; read and write throw
   * NullPointerException for a scheme not registered here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  public static final Map<MobileEventIngestor$send_phone_events_result$_Fields, FieldMetaData> metaDataMap;

  public boolean isSetSuccess()
  {
    return this.success != null;
  }

  /**
   * Only false clears success; true changes nothing because presence is simply success being
   * non-null.
   */
  public void setSuccessIsSet(boolean value) {
    if (!value)
      this.success = null;
  }

  public boolean isSetException()
  {
    return this.exception != null;
  }

  public void setExceptionIsSet(boolean value) {
    if (!value)
      this.exception = null;
  }

  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof MobileEventIngestor$send_phone_events_result))
      return deepEquals((MobileEventIngestor$send_phone_events_result)that);
    return false;
  }

  /**
   * Compares field by field: both absent matches, one present and one absent fails, and both
   * present defers to the nested equals. For example, two results that each hold only equal
   * exceptions are equal.
   */
  public boolean deepEquals(MobileEventIngestor$send_phone_events_result that) {
    if (that == null)
      return false;

    boolean this_present_success = isSetSuccess();
    boolean that_present_success = that.isSetSuccess();
    if ((this_present_success) || (that_present_success)) {
      if ((!this_present_success) || (!that_present_success))
        return false;
      if (!this.success.equals(that.success))
        return false;
    }

    boolean this_present_exception = isSetException();
    boolean that_present_exception = that.isSetException();
    if ((this_present_exception) || (that_present_exception)) {
      if ((!this_present_exception) || (!that_present_exception))
        return false;
      if (!this.exception.equals(that.exception))
        return false;
    }
    return true;
  }

  /**
   * Constant for every instance, so equal results always share a hash code.
   */
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((MobileEventIngestor$send_phone_events_result) other);
  }

  /**
   * Orders by class name first, then by success and then exception, checking presence before
   * value; unset sorts before set because false compares below true. The first nonzero step
   * decides.
   */
  public int compareTo(MobileEventIngestor$send_phone_events_result other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSuccess()) {
      lastComparison = TBaseHelper.compareTo(this.success, other.success);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetException()).compareTo(other.isSetException());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetException()) {
      lastComparison = TBaseHelper.compareTo(this.exception, other.exception);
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

  /**
   * Prints the exception under its wire name e, for example send_phone_events_result(success:null,
   * e:...).
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("send_phone_events_result(");

    sb.append("success:");
    if (this.success == null)
      sb.append("null");
    else {
      sb.append(this.success);
    }
    sb.append(", ");
    sb.append("e:");
    if (this.exception == null)
      sb.append("null");
    else {
      sb.append(this.exception);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Calls the success struct's validate when it is present, so a result with both fields null
   * passes.
   */
  public void validate() throws org.apache.thrift.protocol.TProtocolException
  {
    if (this.success != null)
      this.success.validate();
  }

  /**
   * Must complete before any read or write; the metadata map is made unmodifiable and registered
   * with FieldMetaData under this class.
   */
  static
  {
    schemes.put(StandardScheme.class, new MobileEventIngestor$send_phone_events_result$send_phone_events_resultStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MobileEventIngestor$send_phone_events_result$send_phone_events_resultTupleSchemeFactory());

    Map tmpMap = new EnumMap(MobileEventIngestor$send_phone_events_result$_Fields.class);
    tmpMap.put(MobileEventIngestor$send_phone_events_result$_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData((byte)12, SendPhoneEventsResponse.class)));

    // The exception field is described only by type code 12, as a plain value rather than a
    // StructMetaData naming its class; requirement type 3 is Thrift's default.
    tmpMap.put(MobileEventIngestor$send_phone_events_result$_Fields.E, new FieldMetaData("e", (byte)3, new FieldValueMetaData((byte)12)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(MobileEventIngestor$send_phone_events_result.class, metaDataMap);
  }

  /**
   * Maps wire id 0 to SUCCESS and 1 to E; any other id returns null.
   */
  public MobileEventIngestor$send_phone_events_result$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 0:
        return MobileEventIngestor$send_phone_events_result$_Fields.SUCCESS;

      case 1:
        return MobileEventIngestor$send_phone_events_result$_Fields.E;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException, and a field enum from another struct fails the
   * cast with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((MobileEventIngestor$send_phone_events_result$_Fields) field) {

      case SUCCESS:
        return isSetSuccess();

      case E:
        return isSetException();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((MobileEventIngestor$send_phone_events_result$_Fields) field) {

      case SUCCESS:
        return this.success;

      case E:
        return this.exception;

    }
    throw new IllegalStateException();
  }

  /**
   * Casts the value to the field's type, so an object of the wrong type throws ClassCastException;
   * passing null clears the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((MobileEventIngestor$send_phone_events_result$_Fields) field) {

      case SUCCESS:
        this.success = (SendPhoneEventsResponse) value;
        break;

      case E:
        this.exception = (ServerException) value;
        break;

    }
  }

  /**
   * Present fields are duplicated through their own deepCopy, and absent ones stay null in the new
   * instance.
   */
  public MobileEventIngestor$send_phone_events_result deepCopy() {
    MobileEventIngestor$send_phone_events_result copy = new MobileEventIngestor$send_phone_events_result();

    if (this.success != null) {
      copy.success = (SendPhoneEventsResponse) this.success.deepCopy();
    }

    if (this.exception != null) {
      copy.exception = (ServerException) this.exception.deepCopy();
    }

    return copy;
  }

  public void clear() {

    this.success = null;

    this.exception = null;

  }
}
