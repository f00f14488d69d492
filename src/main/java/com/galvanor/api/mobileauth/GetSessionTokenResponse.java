/*
 * Holds a session token and an optional expiration time, and converts itself to and from Thrift
 * wire data. read and write look up the protocol's scheme class in the schemes table and hand the
 * work to the matching field-tagged or tuple scheme. Those schemes fill the public fields directly
 * and set the presence flags. The token counts as present when it is non-null, while the
 * expiration uses a bit in __isset_bitfield because a long cannot be null. validate requires the
 * token, and equals, compareTo and toString all follow these presence rules.
 */
package com.galvanor.api.mobileauth;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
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

public class GetSessionTokenResponse implements Serializable, Cloneable, TBase {
  static final TStruct STRUCT_DESC = new TStruct("GetSessionTokenResponse");

  // field type codes: 11 = string, 10 = i64
  static final TField SESSION_TOKEN_FIELD_DESC = new TField("session_token", (byte) 11, (short)1);
  static final TField EXPIRATION_TIME_FIELD_DESC = new TField("expiration_time", (byte) 10, (short)2);

  /**
   * Keyed by the scheme class a protocol reports. A protocol whose scheme class is not one of the
   * two registered here gets null from the lookup in read or write.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new GetSessionTokenResponse$GetSessionTokenResponseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetSessionTokenResponse$GetSessionTokenResponseTupleSchemeFactory());
  }

  public String sessionToken; // required
  /**
   * Meaningful only when bit 0 of __isset_bitfield is set; a value of 0 alone does not mean
   * absent.
   */
  public long expirationTime; // optional

  // isset id assignments
  private static final int __EXPIRATIONTIME_ISSET_ID = 0;
  /**
   * Bit 0 (__EXPIRATIONTIME_ISSET_ID) records whether expirationTime has been assigned.
   */
  private byte __isset_bitfield = 0;
  private GetSessionTokenResponse$_Fields optionals[] = {GetSessionTokenResponse$_Fields.EXPIRATION_TIME};
  public static final Map<GetSessionTokenResponse$_Fields, FieldMetaData> metaDataMap;

  static {
    // requirement codes: 1 = required, 2 = optional
    Map<GetSessionTokenResponse$_Fields, FieldMetaData> tmpMap = new EnumMap<GetSessionTokenResponse$_Fields, FieldMetaData>(GetSessionTokenResponse$_Fields.class);
    tmpMap.put(GetSessionTokenResponse$_Fields.SESSION_TOKEN, new FieldMetaData("session_token", (byte) 1, 
        new FieldValueMetaData((byte) 11)));
    tmpMap.put(GetSessionTokenResponse$_Fields.EXPIRATION_TIME, new FieldMetaData("expiration_time", (byte) 2, 
        new FieldValueMetaData((byte) 10)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registered globally so Thrift code can find field metadata by class; the map is
    // unmodifiable.
    FieldMetaData.addStructMetaDataMap(GetSessionTokenResponse.class, metaDataMap);
  }

  public GetSessionTokenResponse() {
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((GetSessionTokenResponse) other);
  }

  /** Returns true if field sessionToken is set (has been assigned a value) and false otherwise */
  public boolean isSetSessionToken() {
    return this.sessionToken != null;
  }

  /**
   * Passing true has no effect, because the token's presence is defined by being non-null; only
   * false clears it.
   */
  public void setSessionTokenIsSet(boolean value) {
    if (!value) {
      this.sessionToken = null;
    }
  }

  /** Returns true if field expirationTime is set (has been assigned a value) and false otherwise */
  public boolean isSetExpirationTime() {
    return EncodingUtils.testBit(__isset_bitfield, __EXPIRATIONTIME_ISSET_ID);
  }

  public void setExpirationTimeIsSet(boolean value) {
    // For example, starting from 0, passing true makes the bitfield 1. Passing false clears that
    // bit again but leaves expirationTime unchanged.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EXPIRATIONTIME_ISSET_ID, value);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetSessionTokenResponse)
      return this.isEqualTo((GetSessionTokenResponse)that);
    return false;
  }

  public boolean isEqualTo(GetSessionTokenResponse that) {
    if (that == null)
      return false;

    boolean this_present_sessionToken = true && this.isSetSessionToken();
    boolean that_present_sessionToken = true && that.isSetSessionToken();
    // A field present on one side only makes the objects unequal. A field absent on both sides is
    // skipped, so two unset expirations match whatever longs they store.
    if (this_present_sessionToken || that_present_sessionToken) {
      if (!(this_present_sessionToken && that_present_sessionToken))
        return false;
      if (!this.sessionToken.equals(that.sessionToken))
        return false;
    }

    boolean this_present_expirationTime = true && this.isSetExpirationTime();
    boolean that_present_expirationTime = true && that.isSetExpirationTime();
    if (this_present_expirationTime || that_present_expirationTime) {
      if (!(this_present_expirationTime && that_present_expirationTime))
        return false;
      if (this.expirationTime != that.expirationTime)
        return false;
    }

    return true;
  }

  /**
   * Always 0, so equal objects always share a hash code.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  public int compareTo(GetSessionTokenResponse other) {
    // Only an exact class match goes on to compare fields; otherwise the class names decide the
    // order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    GetSessionTokenResponse typedOther = (GetSessionTokenResponse)other;

    // Boolean ordering puts an unset field before a set one, since false compares below true.
    lastComparison = Boolean.valueOf(isSetSessionToken()).compareTo(typedOther.isSetSessionToken());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSessionToken()) {
      lastComparison = TBaseHelper.compareTo(this.sessionToken, typedOther.sessionToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExpirationTime()).compareTo(typedOther.isSetExpirationTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExpirationTime()) {
      lastComparison = TBaseHelper.compareTo(this.expirationTime, typedOther.expirationTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // reads this struct from the protocol
  @Override
  public void read(TProtocol iprot) throws TException {
    // The protocol's own scheme picks the entry, so one struct can be read with either encoding.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  // writes this struct to the protocol
  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("GetSessionTokenResponse(");
    boolean first = true;

    sb.append("session_token:");
    if (this.sessionToken == null) {
      sb.append("null");
    } else {
      sb.append(this.sessionToken);
    }
    // The token is always printed, even as the text null. That makes first false from here on, so
    // a set expiration always gets a comma before it.
    first = false;
    if (isSetExpirationTime()) {
      if (!first) sb.append(", ");
      sb.append("expiration_time:");
      sb.append(this.expirationTime);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TProtocolException {
    // check for required fields
    if (sessionToken == null) {
      // The message includes toString, e.g. GetSessionTokenResponse(session_token:null,
      // expiration_time:5).
      throw new TProtocolException("Required field 'session_token' was not present! Struct: " + toString());
    }
  }

  public GetSessionTokenResponse$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return GetSessionTokenResponse$_Fields.SESSION_TOKEN;

      case 2:
        return GetSessionTokenResponse$_Fields.EXPIRATION_TIME;

      default:
        // Ids other than 1 and 2, such as 3, give null rather than throwing.
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((GetSessionTokenResponse$_Fields) field) {

      case SESSION_TOKEN:
        return isSetSessionToken();

      case EXPIRATION_TIME:
        return isSetExpirationTime();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((GetSessionTokenResponse$_Fields) field) {

      case SESSION_TOKEN:
        return this.sessionToken;

      case EXPIRATION_TIME:
        // The long is boxed and returned whatever the isset bit says, e.g. 0 on a fresh object.
        return this.expirationTime;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((GetSessionTokenResponse$_Fields) field) {

      case SESSION_TOKEN:
        // Storing null here marks the token unset, since presence is judged by being non-null.
        this.sessionToken = (String) value;
        break;

      case EXPIRATION_TIME:
        // Null clears the isset bit but leaves the old long in place. Any other value must be a
        // Long, or the cast throws ClassCastException.
        if (value == null) {
          setExpirationTimeIsSet(false);
        } else {
          this.expirationTime = (Long) value;
          setExpirationTimeIsSet(true);
        }
        break;

    }
  }

  public GetSessionTokenResponse deepCopy() {
    GetSessionTokenResponse copy = new GetSessionTokenResponse();

    // Copying the bitfield carries over whether the expiration is set, not only its value.
    copy.__isset_bitfield = this.__isset_bitfield;

    copy.sessionToken = this.sessionToken;

    copy.expirationTime = this.expirationTime;

    return copy;
  }

  public void clear() {

    this.sessionToken = null;

    // Clearing the bit and zeroing the long together return the expiration to its freshly
    // constructed state.
    setExpirationTimeIsSet(false);

    this.expirationTime = 0L;

  }
}
