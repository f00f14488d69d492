/*
 * Holds a Thrift struct with one required string field, the installation token, where null means
 * unset. The static block registers one scheme factory per scheme type. Read and write then pick
 * the factory matching the protocol, so the same object serializes in either the field-tagged or
 * the tuple form. The isSet check, equals, compareTo and validate all rest on the same non-null
 * test.
 */
package com.galvanor.api.mobileauth;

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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class SendUserInfoResponse implements Serializable, Cloneable, TBase {
  static final TStruct STRUCT_DESC = new TStruct("SendUserInfoResponse");

  /**
   * Field id 1 with type 11, Thrift's string type, is what the standard scheme writes as the field
   * header.
   */
  static final TField INSTALLATION_TOKEN_FIELD_DESC = new TField("installation_token", (byte)11, (short)1);

  /**
   * Keyed by the scheme class a protocol reports, so that read and write can find the matching
   * serializer.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();

  public String installationToken;

  public static final Map<SendUserInfoResponse$_Fields, FieldMetaData> metaDataMap;

  static
  {
    schemeFactories.put(StandardScheme.class, new SendUserInfoResponse$SendUserInfoResponseStandardSchemeFactory());

    schemeFactories.put(TupleScheme.class, new SendUserInfoResponse$SendUserInfoResponseTupleSchemeFactory());

    Map tmpMap = new EnumMap(SendUserInfoResponse$_Fields.class);
    // Requirement type 1 marks the field as required, which matches the null check in validate.
    tmpMap.put(SendUserInfoResponse$_Fields.INSTALLATION_TOKEN, new FieldMetaData("installation_token", (byte)1, new FieldValueMetaData((byte)11)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);

    FieldMetaData.addStructMetaDataMap(SendUserInfoResponse.class, metaDataMap);
  }

  @Override
  public int compareTo(Object o)
  {
    return compareToTyped((SendUserInfoResponse)o);
  }

  public boolean isSetInstallationToken() {
    return this.installationToken != null;
  }

  public void setInstallationTokenIsSet(boolean value)
  {
    // Passing true changes nothing, because presence is the non-null value itself. Passing false
    // clears the token.
    if (!value)
      this.installationToken = null;
  }

  @Override
  public boolean equals(Object that)
  {
    if ((that == null) || (!(that instanceof SendUserInfoResponse))) {
      return false;
    }
    return deepEquals((SendUserInfoResponse)that);
  }

  public boolean deepEquals(SendUserInfoResponse that) {
    if (that == null) {
      return false;
    }
    boolean this_present_installationToken = isSetInstallationToken();
    boolean that_present_installationToken = that.isSetInstallationToken();
    // Two unset tokens count as equal. Exactly one set, or both set with different strings, counts
    // as unequal.
    if ((this_present_installationToken != that_present_installationToken) || ((this_present_installationToken) && (that_present_installationToken) && (!this.installationToken.equals(that.installationToken))))
    {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode()
  {
    // Every instance returns 0, so any two objects that deepEquals accepts share a hash code.
    int hashCode = 0;
    return hashCode;
  }

  public int compareToTyped(SendUserInfoResponse typedOther) {
    int lastComparison = 0;

    // Objects of different runtime classes are ordered by class name before any field is compared.
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    // Unset sorts before set. If only this token is set, Boolean.TRUE.compareTo(Boolean.FALSE)
    // gives 1, and this object sorts after the other.
    lastComparison = Boolean.valueOf(isSetInstallationToken()).compareTo(Boolean.valueOf(typedOther.isSetInstallationToken()));
    if (lastComparison != 0)
    {
      return lastComparison;
    }if (isSetInstallationToken())
    {
      // Reached only when both tokens are set, so the string comparison never sees null.
      lastComparison = TBaseHelper.compareTo(this.installationToken, typedOther.installationToken);
      if (lastComparison != 0)
      {
        return lastComparison;
      }
    }
    return 0;
  }

  // Reads this struct using the scheme matching the protocol
  @Override
  public void read(TProtocol iprot) throws TException
  {
    // Each call gets a new scheme from the factory. The standard scheme validates after reading;
    // the tuple scheme does not.
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  // Writes this struct using the scheme matching the protocol
  @Override
  public void write(TProtocol oprot) throws TException {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("SendUserInfoResponse(");
    sb.append("installation_token:");
    if (this.installationToken == null)
      sb.append("null");
    else {
      sb.append(this.installationToken);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TProtocolException
  {
    // The standard scheme calls this both before writing and after reading, so a null token fails
    // in either direction.
    if (this.installationToken == null)
      throw new TProtocolException("Required field 'installation_token' was not present! Struct: " + toString());
  }

  public SendUserInfoResponse$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return SendUserInfoResponse$_Fields.INSTALLATION_TOKEN;

      default:
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    // A null field throws IllegalArgumentException. A constant from another struct's field enum
    // fails this cast with ClassCastException.
    switch ((SendUserInfoResponse$_Fields) field) {

      case INSTALLATION_TOKEN:
        return isSetInstallationToken();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((SendUserInfoResponse$_Fields) field) {

      case INSTALLATION_TOKEN:
        return this.installationToken;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast to String, so any other type throws ClassCastException. Passing null unsets
   * the token.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((SendUserInfoResponse$_Fields) field) {

      case INSTALLATION_TOKEN:
        this.installationToken = (String) value;
        break;

    }
  }

  public SendUserInfoResponse deepCopy() {
    SendUserInfoResponse copy = new SendUserInfoResponse();

    // The String reference is shared, which suffices because Java strings are immutable.
    copy.installationToken = this.installationToken;

    return copy;
  }

  public void clear() {

    this.installationToken = null;

  }
}
