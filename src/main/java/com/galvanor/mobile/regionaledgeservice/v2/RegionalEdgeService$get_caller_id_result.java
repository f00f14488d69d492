/*
 * Holds the outcome of one caller-id call: a GetCallerIdResponse in success and a ServerException
 * in exception, each counted as present only when non-null. Reading and writing go through
 * schemeFactories, which picks the standard or tuple serializer by the protocol's scheme class;
 * both serializers are put there by the static block when the class loads. Equality, ordering,
 * copying and the generic field accessors all handle the two fields in the same order, success
 * then exception. They are keyed by the _Fields constants, whose wire ids are 0 and 1.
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

public class RegionalEdgeService$get_caller_id_result implements Serializable, Cloneable, TBase
{
    /**
     * Wire descriptors used by the serializers: the struct name, and for each field its name, type
     * code 12 (struct) and id, 0 for success and 1 for e.
     */
    static final TStruct STRUCT_DESC;
    static final TField SUCCESS_FIELD_DESC;
    static final TField E_FIELD_DESC;
    /**
     * Null means absent to isSetSuccess, and through it to equality, ordering and copying.
     */
    public GetCallerIdResponse success;
    /**
     * Serialized under field name e, id 1, although the Java field is called exception.
     */
    public ServerException exception;
    /**
     * Read-only map from each _Fields constant to its metadata, also registered with FieldMetaData
     * for lookup by this class.
     */
    public static final Map<RegionalEdgeService$get_caller_id_result$_Fields, FieldMetaData> metaDataMap;
    /**
     * Keyed by scheme class, and read and write fetch their serializer here. A protocol whose
     * getScheme returns any other class gets null and fails with NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories;
    
    @Override
    public int compareTo(final Object other) {
        return this.compareToTyped((RegionalEdgeService$get_caller_id_result)other);
    }
    
    public RegionalEdgeService$get_caller_id_result() {
    }
    
    public boolean isSetSuccess() {
        return this.success != null;
    }
    
    /**
     * Only false has an effect, clearing the field; true leaves it unchanged, since presence is
     * tracked by nullness alone.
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
     * As with setSuccessIsSet, false clears the field and true changes nothing.
     */
    public void setExceptionIsSet(final boolean value) {
        if (!value) {
            this.exception = null;
        }
    }
    
    @Override
    public boolean equals(final Object that) {
        return that != null && that instanceof RegionalEdgeService$get_caller_id_result && this.deepEquals((RegionalEdgeService$get_caller_id_result)that);
    }
    
    /**
     * A field matches when it is absent on both sides, or present and equal on both; one present
     * and one absent fails at once. Example: this.success set and that.success null give flags
     * true and false, so the inner check returns false.
     */
    public boolean deepEquals(final RegionalEdgeService$get_caller_id_result that) {
        if (that == null) {
            return false;
        }
        final boolean this_present_success = this.isSetSuccess();
        final boolean that_present_success = that.isSetSuccess();
        if (this_present_success || that_present_success) {
            if (!this_present_success || !that_present_success) {
                return false;
            }
            if (!this.success.equals(that.success)) {
                return false;
            }
        }
        final boolean this_present_exception = this.isSetException();
        final boolean that_present_exception = that.isSetException();
        if (this_present_exception || that_present_exception) {
            if (!this_present_exception || !that_present_exception) {
                return false;
            }
            if (!this.exception.equals(that.exception)) {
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
     * Objects of different classes are ordered by class name. Otherwise each field compares
     * presence first, where unset sorts before set because false precedes true, then values via
     * TBaseHelper. Example: this lacks success and other has it, so Boolean false compared with
     * true gives -1.
     */
    public int compareToTyped(final RegionalEdgeService$get_caller_id_result other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        lastComparison = Boolean.valueOf(this.isSetSuccess()).compareTo(other.isSetSuccess());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetSuccess()) {
            lastComparison = TBaseHelper.compareTo(this.success, other.success);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(this.isSetException()).compareTo(other.isSetException());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (this.isSetException()) {
            lastComparison = TBaseHelper.compareTo(this.exception, other.exception);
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
        RegionalEdgeService$get_caller_id_result.schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
    }
    
    @Override
    public void write(final TProtocol oprot) throws TException {
        RegionalEdgeService$get_caller_id_result.schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
    }
    
    @Override
    public String toString() {
        // Fields print under their wire names, so exception appears as e, giving for example
        // get_caller_id_result(success:null, e:null).
        final StringBuilder sb = new StringBuilder("get_caller_id_result(");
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
     * Only success is checked, and only when present; an absent success passes.
     */
    public void validate() throws TProtocolException {
        if (this.success != null) {
            this.success.validate();
        }
    }
    
    static {
        STRUCT_DESC = new TStruct("get_caller_id_result");
        SUCCESS_FIELD_DESC = new TField("success", (byte)12, (short)0);
        E_FIELD_DESC = new TField("e", (byte)12, (short)1);
        // Only StandardScheme and TupleScheme are put as keys, so no other scheme class resolves
        // to a serializer.
        schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();
        RegionalEdgeService$get_caller_id_result.schemeFactories.put(StandardScheme.class, new RegionalEdgeService$get_caller_id_result$get_caller_id_resultStandardSchemeFactory());
        RegionalEdgeService$get_caller_id_result.schemeFactories.put(TupleScheme.class, new RegionalEdgeService$get_caller_id_result$get_caller_id_resultTupleSchemeFactory());
        // EnumMap keeps the entries in _Fields order before the map is wrapped read-only. Both
        // fields use requirement code 3 (the default) and type 12, but e gets plain value metadata
        // instead of struct metadata naming its class.
        final Map<RegionalEdgeService$get_caller_id_result$_Fields, FieldMetaData> tmpMap = new EnumMap<RegionalEdgeService$get_caller_id_result$_Fields, FieldMetaData>(RegionalEdgeService$get_caller_id_result$_Fields.class);
        tmpMap.put(RegionalEdgeService$get_caller_id_result$_Fields.SUCCESS, new FieldMetaData("success", (byte)3, new StructMetaData((byte)12, GetCallerIdResponse.class)));
        tmpMap.put(RegionalEdgeService$get_caller_id_result$_Fields.E, new FieldMetaData("e", (byte)3, new FieldValueMetaData((byte)12)));
        metaDataMap = Collections.unmodifiableMap((Map<? extends RegionalEdgeService$get_caller_id_result$_Fields, ? extends FieldMetaData>)tmpMap);
        FieldMetaData.addStructMetaDataMap(RegionalEdgeService$get_caller_id_result.class, RegionalEdgeService$get_caller_id_result.metaDataMap);
    }

  /**
   * Maps a wire id to its constant, 0 to SUCCESS and 1 to E; any other id, such as 2, returns null
   * rather than throwing.
   */
  public RegionalEdgeService$get_caller_id_result$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 0:
        return RegionalEdgeService$get_caller_id_result$_Fields.SUCCESS;

      case 1:
        return RegionalEdgeService$get_caller_id_result$_Fields.E;

      default:
        return null;
    }
  }

  /**
   * Null is rejected with IllegalArgumentException; a constant from another struct's enum fails
   * the cast with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((RegionalEdgeService$get_caller_id_result$_Fields) field) {

      case SUCCESS:
        return isSetSuccess();

      case E:
        return isSetException();

    }
    throw new IllegalStateException();
  }

  /**
   * Returns the stored object itself, not a copy, and null for an unset field; a null field makes
   * the enum switch throw NullPointerException.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((RegionalEdgeService$get_caller_id_result$_Fields) field) {

      case SUCCESS:
        return this.success;

      case E:
        return this.exception;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast to the field's type, so a mismatched type throws ClassCastException; passing
   * null clears the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((RegionalEdgeService$get_caller_id_result$_Fields) field) {

      case SUCCESS:
        this.success = (GetCallerIdResponse) value;
        break;

      case E:
        this.exception = (ServerException) value;
        break;

    }
  }

  /**
   * Each present field is copied through its own deepCopy rather than shared by reference; absent
   * fields stay null.
   */
  public RegionalEdgeService$get_caller_id_result deepCopy() {
    RegionalEdgeService$get_caller_id_result copy = new RegionalEdgeService$get_caller_id_result();

    if (this.success != null) {
      copy.success = (GetCallerIdResponse) this.success.deepCopy();
    }

    if (this.exception != null) {
      copy.exception = (ServerException) this.exception.deepCopy();
    }

    return copy;
  }

  /**
   * Resets both fields to null, matching the state of a newly constructed instance.
   */
  public void clear() {

    this.success = null;

    this.exception = null;

  }
}
