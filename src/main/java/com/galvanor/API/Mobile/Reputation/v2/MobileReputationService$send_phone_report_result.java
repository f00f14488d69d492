/*
 * Holds the outcome of send_phone_report: success carries the response struct under id 0, and
 * serverException, sent under the wire name e with id 1, carries a server error. Each field counts
 * as present exactly when non-null. read and write choose a scheme factory from the static schemes
 * map by the protocol's scheme class, and that scheme fills or emits the public fields directly.
 * Comparison, copying and the generic accessors walk the two fields in id order through the
 * _Fields enum.
 */
package com.galvanor.API.Mobile.Reputation.v2;

import com.galvanor.API.Mobile.Reputation.SendPhoneReportResponse;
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

public class MobileReputationService$send_phone_report_result
        implements Serializable, Cloneable, TBase {
    /**
     * Public so the scheme classes can assign it while reading. Null means no response was set.
     */
    public SendPhoneReportResponse success;
    /**
     * Carried on the wire as field e with id 1.
     */
    public ServerException serverException;
    static final TStruct STRUCT_DESC = new TStruct("send_phone_report_result");

    /**
     * Header for success: type 12, Thrift's struct code, and id 0.
     */
    static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);

    /**
     * Header for the exception: wire name e, type 12 and id 1.
     */
    static final TField E_FIELD_DESC = new TField("e", (byte) 12, (short) 1);

    /**
     * Keyed by scheme class. Only the standard and tuple entries from the static block can be
     * found by read and write.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

    /**
     * Requirement and type metadata for each field. It is made unmodifiable and registered with
     * FieldMetaData for this class.
     */
    public static final Map<MobileReputationService$send_phone_report_result$_Fields, FieldMetaData> metaDataMap;

    @Override
    public int compareTo(Object other)
    {
        // Casts and delegates to the typed compareTo, so any other type throws ClassCastException.
        return compareTo((MobileReputationService$send_phone_report_result)other);
    }

    public boolean isSetSuccess()
    {
        return this.success != null;
    }

    /**
     * Presence is nullness alone, so true changes nothing and false clears success. The schemes
     * call it with true after assigning.
     */
    public void setSuccessIsSet(boolean value)
    {
        if (!value)
            this.success = null;
    }

    public boolean isSetServerException()
    {
        return this.serverException != null;
    }

    /**
     * Same rule as setSuccessIsSet: only false has an effect, and it nulls the exception.
     */
    public void setServerExceptionIsSet(boolean value)
    {
        if (!value) {
            this.serverException = null;
        }

    }

    @Override
    public boolean equals(Object that)
    {
        if (that == null)
            return false;
        // Null and objects of other types are unequal. A matching instance is compared in
        // deepEquals.
        if ((that instanceof MobileReputationService$send_phone_report_result))
            return deepEquals((MobileReputationService$send_phone_report_result)that);
        return false;
    }

    public boolean deepEquals(MobileReputationService$send_phone_report_result that)
    {
        if (that == null)
            return false;
        boolean this_present_success = isSetSuccess();
        boolean that_present_success = that.isSetSuccess();
        // Unset on both sides counts as equal. Set on one side only makes the results differ.
        if ((this_present_success) || (that_present_success)) {
            if ((!this_present_success) || (!that_present_success)) {
                return false;
            }
            // success is compared with its isEqualTo method.
            if (!this.success.isEqualTo(that.success)) {
                return false;
            }
        }
        boolean this_present_serverException = isSetServerException();
        boolean that_present_serverException = that.isSetServerException();
        if ((this_present_serverException) || (that_present_serverException)) {
            if ((!this_present_serverException) || (!that_present_serverException))
                return false;
            if (!this.serverException.equals(that.serverException))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        return 0;
    }

    public int compareTo(MobileReputationService$send_phone_report_result other)
    {
        // Instances of different runtime classes are ordered by class name first.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Unset sorts before set, because Boolean false orders before true. For example, two
        // results that both lack success fall through to the exception comparison.
        lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(other.isSetSuccess()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Values are compared only when both are present, since differing presence has already
        // returned.
        if (isSetSuccess()) {
            lastComparison = TBaseHelper.compareTo(this.success, other.success);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetServerException()).compareTo(Boolean.valueOf(other.isSetServerException()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetServerException()) {
            lastComparison = TBaseHelper.compareTo(this.serverException, other.serverException);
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
        // With both fields unset, the result is send_phone_report_result(success:null, e:null).
        StringBuilder sb = new StringBuilder("send_phone_report_result(");

        sb.append("success:");
        if (this.success == null)
            sb.append("null");
        else {
            sb.append(this.success);
        }
        sb.append(", ");
        sb.append("e:");
        if (this.serverException == null)
            sb.append("null");
        else {
            sb.append(this.serverException);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Delegates to the success response's validate when it is set. The standard scheme calls this
     * before writing and after reading.
     */
    public void validate() {
        if (this.success != null)
            this.success.validate();
    }

    static
    {
        // The class keys must equal what TProtocol.getScheme returns, or read and write find no
        // factory.
        schemes.put(StandardScheme.class, new MobileReputationService$send_phone_report_result$send_phone_report_resultStandardSchemeFactory());

        schemes.put(TupleScheme.class, new MobileReputationService$send_phone_report_result$send_phone_report_resultTupleSchemeFactory());

        Map tmpMap = new EnumMap(MobileReputationService$send_phone_report_result$_Fields.class);
        // Requirement byte 3 is Thrift's default requirement level. StructMetaData records type 12
        // and the response class.
        tmpMap.put(MobileReputationService$send_phone_report_result$_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, new StructMetaData((byte) 12, SendPhoneReportResponse.class)));

        // The exception entry records only the type code 12, with no class.
        tmpMap.put(MobileReputationService$send_phone_report_result$_Fields.E, new FieldMetaData("e", (byte) 3, new FieldValueMetaData((byte) 12)));

        // Wrapped as unmodifiable so the public map cannot be altered after the class loads.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(MobileReputationService$send_phone_report_result.class, metaDataMap);
    }

  /**
   * Maps a wire id to its enum constant: 0 gives SUCCESS, 1 gives E, and any other id gives null.
   */
  public MobileReputationService$send_phone_report_result$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 0:
        return MobileReputationService$send_phone_report_result$_Fields.SUCCESS;

      case 1:
        return MobileReputationService$send_phone_report_result$_Fields.E;

      default:
        return null;
    }
  }

  /**
   * Null is rejected up front. A TFieldIdEnum from another struct fails the cast with
   * ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((MobileReputationService$send_phone_report_result$_Fields) field) {

      case SUCCESS:
        return isSetSuccess();

      case E:
        return isSetServerException();

    }
    throw new IllegalStateException();
  }

  /**
   * Returns the field object itself, or null when it is unset. E returns the serverException
   * field.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((MobileReputationService$send_phone_report_result$_Fields) field) {

      case SUCCESS:
        return this.success;

      case E:
        return this.serverException;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast to the field's type, so a mismatched object throws ClassCastException, and
   * null unsets the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((MobileReputationService$send_phone_report_result$_Fields) field) {

      case SUCCESS:
        this.success = (SendPhoneReportResponse) value;
        break;

      case E:
        this.serverException = (ServerException) value;
        break;

    }
  }

  /**
   * Each present field is copied through its own deepCopy. Unset fields stay null in the copy.
   */
  public MobileReputationService$send_phone_report_result deepCopy() {
    MobileReputationService$send_phone_report_result copy = new MobileReputationService$send_phone_report_result();

    if (this.success != null) {
      copy.success = (SendPhoneReportResponse) this.success.deepCopy();
    }
    if (this.serverException != null) {
      copy.serverException = (ServerException) this.serverException.deepCopy();
    }

    return copy;
  }

  /**
   * Nulling both fields makes isSet report false for each, as it does after construction.
   */
  public void clear() {

    this.success = null;
    this.serverException = null;

  }
}
