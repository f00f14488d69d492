/*
 * Holds the outcome of a get_phone_report_categories call: success (field id 0) carries the
 * response struct, and e (field id 1) carries a ServerException. As in the args class, a field is
 * set exactly when it is non-null, and equality, ordering, copying and clearing all follow that
 * rule. read and write choose the standard or the tuple scheme by looking up the protocol's scheme
 * class in schemeFactories. Nothing here stops both fields from being set at once, and the schemes
 * write whichever fields are non-null.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneReportCategoriesResponse;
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

public class RegionalEdgeService$get_phone_report_categories_result implements Serializable, Cloneable, TBase
{
    static final TStruct STRUCT_DESC;
    /**
     * The exception travels under the wire name e with id 1, although the Java field is called
     * exception; the protocol sees only the TField name and id.
     */
    static final TField SUCCESS_FIELD_DESC;
    static final TField EXCEPTION_FIELD_DESC;
    /**
     * Keyed by scheme class; a protocol whose getScheme() is neither key gets null here, and read
     * or write then throws NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories;
    /**
     * Unmodifiable field metadata registered with FieldMetaData under this class; both entries use
     * requirement byte 3, Thrift's default requirement.
     */
    public static final Map<RegionalEdgeService$get_phone_report_categories_result$_Fields, FieldMetaData> metaDataMap;
    /**
     * Public and nullable; the schemes fill it on read and write it only when it is non-null.
     */
    public GetPhoneReportCategoriesResponse success;
    public ServerException exception;
    
    static {
        STRUCT_DESC = new TStruct("get_phone_report_categories_result");
        SUCCESS_FIELD_DESC = new TField("success", (byte)12, (short)0);
        EXCEPTION_FIELD_DESC = new TField("e", (byte)12, (short)1);
        (schemeFactories = new HashMap<>()).put(StandardScheme.class, new RegionalEdgeService$get_phone_report_categories_result$get_phone_report_categories_resultStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new RegionalEdgeService$get_phone_report_categories_result$get_phone_report_categories_resultTupleSchemeFactory());
        final Map<RegionalEdgeService$get_phone_report_categories_result$_Fields, FieldMetaData> m = new EnumMap<RegionalEdgeService$get_phone_report_categories_result$_Fields, FieldMetaData>(RegionalEdgeService$get_phone_report_categories_result$_Fields.class);
        m.put(RegionalEdgeService$get_phone_report_categories_result$_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData((byte)12, GetPhoneReportCategoriesResponse.class)));
        m.put(RegionalEdgeService$get_phone_report_categories_result$_Fields.E, new FieldMetaData("e", (byte)3, new FieldValueMetaData((byte)12)));
        metaDataMap = Collections.unmodifiableMap(m);
        FieldMetaData.addStructMetaDataMap(RegionalEdgeService$get_phone_report_categories_result.class, RegionalEdgeService$get_phone_report_categories_result.metaDataMap);
    }
    
    @Override
    public int compareTo(final Object o) {
        // Throws ClassCastException for an object of another type before any field is compared.
        return this.compareFields((RegionalEdgeService$get_phone_report_categories_result)o);
    }
    
    public boolean isSetSuccess() {
        return this.success != null;
    }
    
    /**
     * Only false changes anything, clearing the field; true is a no-op, so the readers assign the
     * field themselves before calling it.
     */
    public void setSuccessIsSet(final boolean value) {
        if (!value) {
            this.success = null;
        }
    }
    
    public boolean isSetException() {
        return this.exception != null;
    }
    
    /**
     * Follows the same rule as setSuccessIsSet: false clears exception and true does nothing.
     */
    public void setExceptionIsSet(final boolean value) {
        if (!value) {
            this.exception = null;
        }
    }
    
    @Override
    public boolean equals(final Object o) {
        return o != null && o instanceof RegionalEdgeService$get_phone_report_categories_result && this.fieldsEqual((RegionalEdgeService$get_phone_report_categories_result)o);
    }
    
    /**
     * Both fields compare with equals; a field matches when it is unset on both sides, or set on
     * both and equal. Example: two results with success r and null exception are equal, but giving
     * one of them an exception makes them unequal.
     */
    public boolean fieldsEqual(final RegionalEdgeService$get_phone_report_categories_result regionalEdgeService$get_phone_report_categories_result) {
        if (regionalEdgeService$get_phone_report_categories_result == null) {
            return false;
        }
        final boolean thisHasSuccess = this.isSetSuccess();
        final boolean thatHasSuccess = regionalEdgeService$get_phone_report_categories_result.isSetSuccess();
        if ((thisHasSuccess || thatHasSuccess)
                && !(thisHasSuccess && thatHasSuccess && this.success.equals(regionalEdgeService$get_phone_report_categories_result.success))) {
            return false;
        }
        final boolean thisHasException = this.isSetException();
        final boolean thatHasException = regionalEdgeService$get_phone_report_categories_result.isSetException();
        if ((thisHasException || thatHasException)
                && !(thisHasException && thatHasException && this.exception.equals(regionalEdgeService$get_phone_report_categories_result.exception))) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Every instance returns the constant 0, so any two equal results always share a hash
        // code.
        return 0;
    }
    
    /**
     * Orders by success, then by exception; at each step an unset field sorts before a set one
     * (Boolean false below true), and set values go through TBaseHelper.compareTo. Example: equal
     * success values with exception set only on this gives Boolean.TRUE.compareTo(false) = 1.
     */
    public int compareFields(final RegionalEdgeService$get_phone_report_categories_result regionalEdgeService$get_phone_report_categories_result) {
        if (!this.getClass().equals(regionalEdgeService$get_phone_report_categories_result.getClass())) {
            return this.getClass().getName().compareTo(regionalEdgeService$get_phone_report_categories_result.getClass().getName());
        }
        final int successSetComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(regionalEdgeService$get_phone_report_categories_result.isSetSuccess());
        if (successSetComparison == 0) {
            if (this.isSetSuccess()) {
                final int successComparison = TBaseHelper.compareTo(this.success, regionalEdgeService$get_phone_report_categories_result.success);
                if (successComparison != 0) {
                    return successComparison;
                }
            }
            final int exceptionSetComparison = Boolean.valueOf(this.isSetException()).compareTo(regionalEdgeService$get_phone_report_categories_result.isSetException());
            if (exceptionSetComparison == 0) {
                if (this.isSetException()) {
                    final int exceptionComparison = TBaseHelper.compareTo(this.exception, regionalEdgeService$get_phone_report_categories_result.exception);
                    if (exceptionComparison != 0) {
                        return exceptionComparison;
                    }
                }
                return 0;
            }
            return exceptionSetComparison;
        }
        return successSetComparison;
    }
    
    // reads this struct from the protocol
    @Override
    public void read(final TProtocol tProtocol) throws TException {
        // The scheme is looked up on every call, so each read gets a fresh scheme from the
        // factory.
        schemeFactories.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }
    
    // writes this struct to the protocol
    @Override
    public void write(final TProtocol tProtocol) throws TException {
        schemeFactories.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }
    
    @Override
    public String toString() {
        // Prints the exception under its wire name e, in the form
        // get_phone_report_categories_result(success:..., e:...).
        final StringBuilder sb = new StringBuilder("get_phone_report_categories_result(");
        sb.append("success:");
        if (this.success == null) {
            sb.append("null");
        }
        else {
            sb.append(this.success);
        }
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
     * Only the success struct is checked, and only when it is present.
     */
    public void validate() throws TProtocolException {
        if (this.success != null) {
            this.success.validate();
        }
    }

  /**
   * Maps id 0 to SUCCESS and id 1 to E; any other id returns null rather than throwing.
   */
  public RegionalEdgeService$get_phone_report_categories_result$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 0:
        return RegionalEdgeService$get_phone_report_categories_result$_Fields.SUCCESS;

      case 1:
        return RegionalEdgeService$get_phone_report_categories_result$_Fields.E;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException; the switch returns for both listed constants, so
   * the trailing throw is reached only for a constant it does not list.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((RegionalEdgeService$get_phone_report_categories_result$_Fields) field) {

      case SUCCESS:
        return isSetSuccess();

      case E:
        return isSetException();

    }
    throw new IllegalStateException();
  }

  /**
   * Returns the stored field, which is null when unset; the constant E reads the exception field.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((RegionalEdgeService$get_phone_report_categories_result$_Fields) field) {

      case SUCCESS:
        return this.success;

      case E:
        return this.exception;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast to the field's Java type, so a value of the wrong type throws
   * ClassCastException; passing null unsets the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((RegionalEdgeService$get_phone_report_categories_result$_Fields) field) {

      case SUCCESS:
        this.success = (GetPhoneReportCategoriesResponse) value;
        break;

      case E:
        this.exception = (ServerException) value;
        break;

    }
  }

  /**
   * Each present field is copied through its own deepCopy; unset fields stay null in the copy.
   */
  public RegionalEdgeService$get_phone_report_categories_result deepCopy() {
    RegionalEdgeService$get_phone_report_categories_result copy = new RegionalEdgeService$get_phone_report_categories_result();

    if (this.success != null) {
      copy.success = (GetPhoneReportCategoriesResponse) this.success.deepCopy();
    }

    if (this.exception != null) {
      copy.exception = (ServerException) this.exception.deepCopy();
    }

    return copy;
  }

  /**
   * Leaves both fields null, the same state as a new instance.
   */
  public void clear() {

    this.success = null;

    this.exception = null;

  }
}
