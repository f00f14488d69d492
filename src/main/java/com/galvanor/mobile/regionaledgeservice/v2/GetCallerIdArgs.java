/*
 * Carries the arguments of a caller-id request: a required CommunicationEventData for the event
 * and a required language tag. Both fields are objects, so presence means non-null and no bit
 * field is kept. read and write route through the schemes map to the standard or tuple scheme.
 * validate enforces both fields before tagged writes and after tagged reads. Equality, ordering,
 * copying and the generic accessors follow the same rule that null means absent.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.API.Mobile.Reputation.CommunicationEventData;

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

public class GetCallerIdArgs
  implements Serializable, Cloneable, TBase
{
  static final TStruct STRUCT_DESC = new TStruct("GetCallerIdArgs");
  /**
   * Type 12 marks a nested struct and 11 a string, and the ids 1 and 2 match the _Fields
   * constants.
   */
  static final TField EVENT_DETAILS_FIELD_DESC = new TField("event_details", (byte)12, (short)1);
  static final TField LANGUAGE_TAG_FIELD_DESC = new TField("language_tag", (byte)11, (short)2);
  /**
   * Filled in the static block, keyed by the scheme class a protocol reports.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
  public static final Map<GetCallerIdArgs$_Fields, FieldMetaData> metaDataMap;
  public CommunicationEventData eventDetails;
  public String languageTag;
  
  @Override
  public int compareTo(Object other)
  {
    return compareToStruct((GetCallerIdArgs)other);
  }
  
  public GetCallerIdArgs() {}
  
  /**
   * Stores both references as given without checking them; validate checks them only when a scheme
   * reads or writes.
   */
  public GetCallerIdArgs(CommunicationEventData paramCommunicationEventData, String paramString)
  {
    this();
    eventDetails = paramCommunicationEventData;
    languageTag = paramString;
  }
  
  public boolean isSetEventDetails()
  {
    return eventDetails != null;
  }
  
  /**
   * Presence is the null test, so only false changes state, by dropping the event.
   */
  public void setEventDetailsIsSet(boolean paramBoolean)
  {
    if (!paramBoolean) {
      eventDetails = null;
    }
  }
  
  public boolean isSetLanguageTag()
  {
    return languageTag != null;
  }
  
  public void setLanguageTagIsSet(boolean paramBoolean)
  {
    if (!paramBoolean) {
      languageTag = null;
    }
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    if (paramObject == null) {
      return false;
    }
    if ((paramObject instanceof GetCallerIdArgs)) {
      return isEqualTo((GetCallerIdArgs)paramObject);
    }
    return false;
  }
  
  /**
   * Event details are compared first through CommunicationEventData.equals, then the language tag;
   * both absent counts as equal, but one absent and one present does not.
   */
  public boolean isEqualTo(GetCallerIdArgs paramGetCallerIdArgs)
  {
    if (paramGetCallerIdArgs == null) {
      return false;
    }
    boolean thisPresent = isSetEventDetails();
    boolean thatPresent = paramGetCallerIdArgs.isSetEventDetails();
    if (((!thisPresent) && (!thatPresent)) || ((thisPresent) && (thatPresent) && (eventDetails.equals(paramGetCallerIdArgs.eventDetails))))
    {
      thisPresent = isSetLanguageTag();
      thatPresent = paramGetCallerIdArgs.isSetLanguageTag();
      if (((!thisPresent) && (!thatPresent)) || ((thisPresent) && (thatPresent) && (languageTag.equals(paramGetCallerIdArgs.languageTag)))) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public int hashCode()
  {
    return 0;
  }
  
  /**
   * Differing classes are ordered by class name; otherwise each field sorts absent before present,
   * then by value, and the first nonzero comparison is returned.
   */
  public int compareToStruct(GetCallerIdArgs paramGetCallerIdArgs)
  {
    int comparison;
    if (!getClass().equals(paramGetCallerIdArgs.getClass())) {
      return getClass().getName().compareTo(paramGetCallerIdArgs.getClass().getName());
    }
    comparison = Boolean.valueOf(isSetEventDetails()).compareTo(Boolean.valueOf(paramGetCallerIdArgs.isSetEventDetails()));
    if (comparison != 0) {
      return comparison;
    }
    if (isSetEventDetails())
    {
      comparison = TBaseHelper.compareTo(eventDetails, paramGetCallerIdArgs.eventDetails);
      if (comparison != 0) {
        return comparison;
      }
    }
    comparison = Boolean.valueOf(isSetLanguageTag()).compareTo(Boolean.valueOf(paramGetCallerIdArgs.isSetLanguageTag()));
    if (comparison != 0) {
      return comparison;
    }
    if (isSetLanguageTag())
    {
      comparison = TBaseHelper.compareTo(languageTag, paramGetCallerIdArgs.languageTag);
      if (comparison != 0) {
        return comparison;
      }
    }
    return 0;
  }
  
  @Override
  public void read(TProtocol paramTProtocol)
    throws TException
  {
    // A protocol whose scheme class is not registered gets null from the map, which makes this
    // line throw NullPointerException.
    schemes.get(paramTProtocol.getScheme()).getScheme().read(paramTProtocol, this);
  }
  
  @Override
  public void write(TProtocol paramTProtocol)
    throws TException
  {
    schemes.get(paramTProtocol.getScheme()).getScheme().write(paramTProtocol, this);
  }
  
  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder("GetCallerIdArgs(");
    localStringBuilder.append("event_details:");
    if (eventDetails == null) {
      localStringBuilder.append("null");
    } else {
      localStringBuilder.append(eventDetails);
    }
    localStringBuilder.append(", ");
    localStringBuilder.append("language_tag:");
    if (languageTag == null) {
      localStringBuilder.append("null");
    } else {
      localStringBuilder.append(languageTag);
    }
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }
  
  /**
   * Event details are checked before the language tag, so when both are missing the exception
   * names event_details.
   */
  public void validate()
    throws TProtocolException
  {
    if (eventDetails == null) {
      throw new TProtocolException("Required field 'event_details' was not present! Struct: " + toString());
    }
    if (languageTag == null) {
      throw new TProtocolException("Required field 'language_tag' was not present! Struct: " + toString());
    }
  }
  
  static
  {
    schemes.put(StandardScheme.class, new GetCallerIdArgs$GetCallerIdArgsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new GetCallerIdArgs$GetCallerIdArgsTupleSchemeFactory());
    Map<GetCallerIdArgs$_Fields, FieldMetaData> localEnumMap = new EnumMap<>(GetCallerIdArgs$_Fields.class);
    // Requirement 1 marks both fields as required in the registered metadata.
    localEnumMap.put(GetCallerIdArgs$_Fields.EVENT_DETAILS, new FieldMetaData("event_details", (byte)1, new StructMetaData((byte)12, CommunicationEventData.class)));
    localEnumMap.put(GetCallerIdArgs$_Fields.LANGUAGE_TAG, new FieldMetaData("language_tag", (byte)1, new FieldValueMetaData((byte)11)));
    metaDataMap = Collections.unmodifiableMap(localEnumMap);
    FieldMetaData.addStructMetaDataMap(GetCallerIdArgs.class, metaDataMap);
  }

  /**
   * Returns null for any id other than 1 or 2.
   */
  public GetCallerIdArgs$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return GetCallerIdArgs$_Fields.EVENT_DETAILS;

      case 2:
        return GetCallerIdArgs$_Fields.LANGUAGE_TAG;

      default:
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((GetCallerIdArgs$_Fields) field) {

      case EVENT_DETAILS:
        return isSetEventDetails();

      case LANGUAGE_TAG:
        return isSetLanguageTag();

    }
    // Reached only for a constant without a case, which neither current constant is.
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((GetCallerIdArgs$_Fields) field) {

      case EVENT_DETAILS:
        return this.eventDetails;

      case LANGUAGE_TAG:
        return this.languageTag;

    }
    throw new IllegalStateException();
  }

  /**
   * With no presence bits to maintain, assigning null simply makes the field absent; a value of
   * the wrong type throws ClassCastException.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((GetCallerIdArgs$_Fields) field) {

      case EVENT_DETAILS:
        this.eventDetails = (CommunicationEventData) value;
        break;

      case LANGUAGE_TAG:
        this.languageTag = (String) value;
        break;

    }
  }

  /**
   * The event details are copied through their own deepCopy and cast back to
   * CommunicationEventData, while the language tag reference is shared, since Strings are
   * immutable.
   */
  public GetCallerIdArgs deepCopy() {
    GetCallerIdArgs copy = new GetCallerIdArgs();

    if (this.eventDetails != null) {
      copy.eventDetails = (CommunicationEventData) this.eventDetails.deepCopy();
    }

    copy.languageTag = this.languageTag;

    return copy;
  }

  /**
   * Leaves both fields absent, so validate fails until they are set again.
   */
  public void clear() {

    this.eventDetails = null;

    this.languageTag = null;

  }
}
