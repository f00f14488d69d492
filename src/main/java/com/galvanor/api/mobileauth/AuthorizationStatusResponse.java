/*
 * Holds the reply to an authorization-status request: an optional map from a string key to a
 * ProviderAccountStatus and an optional list of Error structs, each absent when null. read and
 * write look up the protocol's scheme class in a table filled by the static block, then pass the
 * struct to the matching standard or tuple scheme. The other methods give field-id based access,
 * equality, ordering, printing and copying, and all of them treat null as unset.
 */
package com.galvanor.api.mobileauth;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class AuthorizationStatusResponse implements Serializable, Cloneable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("AuthorizationStatusResponse");
  static final TField STATUS_FIELD_DESC = new TField("status", (byte)13, (short)1);
  static final TField ERRORS_FIELD_DESC = new TField("errors", (byte)15, (short)2);

  /**
   * Keyed by scheme class; only the two classes registered in the static block are served, so a
   * protocol that reports any other scheme finds no factory.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();

  public static final Map<AuthorizationStatusResponse$_Fields, FieldMetaData> META_DATA;
  public Map<String, ProviderAccountStatus> status;
  public List<Error> errors;
  private AuthorizationStatusResponse$_Fields[] optionalFields = { AuthorizationStatusResponse$_Fields.STATUS, AuthorizationStatusResponse$_Fields.ERRORS };

  @Override
  public int compareTo(Object other) {
    return compareToTyped((AuthorizationStatusResponse)other);
  }

  /**
   * Presence is nothing but non-null; there is no separate flag.
   */
  public boolean isSetStatus() {
    return this.status != null;
  }

  /**
   * Passing false clears the field. Passing true changes nothing, because a field already counts
   * as set once it is non-null, so the schemes can call this after assigning.
   */
  public void setStatusIsSet(boolean value) {
    if (!value)
      this.status = null;
  }

  public boolean isSetErrors() {
    return this.errors != null;
  }

  public void setErrorsIsSet(boolean value) {
    if (!value)
      this.errors = null;
  }

  @Override
  public boolean equals(Object that)
  {
    return ((that != null) && ((that instanceof AuthorizationStatusResponse)) && (equalsTo((AuthorizationStatusResponse)that)));
  }

  public boolean equalsTo(AuthorizationStatusResponse that)
  {
    if (that == null) {
      return false;
    }

    // Two unset fields count as equal, one set and one unset differ, and two set fields defer to
    // the map's own equals.
    boolean thisStatus = isSetStatus();
    boolean thatStatus = that.isSetStatus();
    if (((thisStatus) || (thatStatus)) && (
      (!thisStatus) || (!thatStatus) || (!this.status.equals(that.status))))
    {
      return false;
    }

    boolean thisErrors = isSetErrors();
    boolean thatErrors = that.isSetErrors();
    if (((thisErrors) || (thatErrors)) && (
      (!thisErrors) || (!thatErrors) || (!this.errors.equals(that.errors))))
    {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode()
  {
    return 0; } 
  public int compareToTyped(AuthorizationStatusResponse other) { 
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set because false compares below true; if only this instance has status,
    // the result is 1.
    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(Boolean.valueOf(other.isSetStatus()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      lastComparison = TBaseHelper.compareTo(this.status, other.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetErrors()).compareTo(Boolean.valueOf(other.isSetErrors()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetErrors()) {
      lastComparison = TBaseHelper.compareTo(this.errors, other.errors);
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
    // The scheme is chosen from the protocol, so the same struct can travel over either encoding
    // without knowing which one is in use.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("AuthorizationStatusResponse(");
    boolean first = true;
    if (isSetStatus()) {
      sb.append("status:");
      if (this.status == null)
        sb.append("null");
      else {
        sb.append(this.status);
      }
      first = false;
    }
    if (isSetErrors()) {
      // The separator is written only when status was printed; with just errors set, the result is
      // AuthorizationStatusResponse(errors:[...]).
      if (!first) sb.append(", ");
      sb.append("errors:");
      if (this.errors == null)
        sb.append("null");
      else
        sb.append(this.errors);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate()
  {
  }

  static
  {
    SCHEME_FACTORIES.put(StandardScheme.class, new AuthorizationStatusResponse$AuthorizationStatusResponseStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new AuthorizationStatusResponse$AuthorizationStatusResponseTupleSchemeFactory());

    // The metadata records both fields as optional (requirement 2), status as a map from string to
    // struct and errors as a list of structs.
    Map tmpMap = new EnumMap(AuthorizationStatusResponse$_Fields.class);
    tmpMap.put(AuthorizationStatusResponse$_Fields.STATUS, new FieldMetaData("status", (byte)2, new MapMetaData((byte)13, new FieldValueMetaData((byte)11), new StructMetaData((byte)12, ProviderAccountStatus.class))));

    tmpMap.put(AuthorizationStatusResponse$_Fields.ERRORS, new FieldMetaData("errors", (byte)2, new ListMetaData((byte)15, new StructMetaData((byte)12, Error.class))));

    META_DATA = Collections.unmodifiableMap(tmpMap);
    // Registers the frozen map globally under this class, so Thrift's reflective tools can find
    // the field descriptions.
    FieldMetaData.addStructMetaDataMap(AuthorizationStatusResponse.class, META_DATA);
  }

  /**
   * Maps wire ids to constants; any id other than 1 or 2 yields null rather than an error.
   */
  public AuthorizationStatusResponse$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return AuthorizationStatusResponse$_Fields.STATUS;

      case 2:
        return AuthorizationStatusResponse$_Fields.ERRORS;

      default:
        return null;
    }
  }

  /**
   * A null field is rejected up front, and a field constant from another struct's enum fails the
   * cast with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((AuthorizationStatusResponse$_Fields) field) {

      case STATUS:
        return isSetStatus();

      case ERRORS:
        return isSetErrors();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((AuthorizationStatusResponse$_Fields) field) {

      case STATUS:
        return this.status;

      case ERRORS:
        return this.errors;

    }
    throw new IllegalStateException();
  }

  /**
   * The cast checks only the raw Map or List type and not the element types, so a map with other
   * value types is accepted.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((AuthorizationStatusResponse$_Fields) field) {

      case STATUS:
        this.status = (Map<String, ProviderAccountStatus>) value;
        break;

      case ERRORS:
        this.errors = (List<Error>) value;
        break;

    }
  }

  /**
   * Map values and list elements are copied with their own deepCopy, while keys are reused because
   * strings are immutable; an unset field stays null in the copy.
   */
  public AuthorizationStatusResponse deepCopy() {
    AuthorizationStatusResponse copy = new AuthorizationStatusResponse();

    if (this.status != null) {
      copy.status = new java.util.HashMap<String, ProviderAccountStatus>();
      for (java.util.Map.Entry<String, ProviderAccountStatus> entry : this.status.entrySet()) {
        copy.status.put(entry.getKey(), entry.getValue().deepCopy());
      }
    }

    if (this.errors != null) {
      copy.errors = new java.util.ArrayList<Error>();
      for (Error element : this.errors) {
        copy.errors.add(element.deepCopy());
      }
    }

    return copy;
  }

  /**
   * Leaves both fields unset, the same state a newly constructed instance has.
   */
  public void clear() {

    this.status = null;

    this.errors = null;

  }
}
