/*
 * Holds a response made of a required list of caller-id entities and an optional reputation
 * record, encoded with Apache Thrift. read and write pick a codec from the schemes map by the
 * protocol's scheme class: the standard scheme writes tagged fields, while the tuple scheme writes
 * a compact positional form. A field counts as set when its reference is non-null, so the isSet,
 * equals, compare, toString and copy logic all key on null checks. The standard scheme calls
 * validate before writing and after reading, which enforces that caller_ids is present.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.api.mobile.callerid.ReputationInfo;
import com.galvanor.api.mobile.callerid.v2.CallerIdEntity;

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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

@SuppressWarnings({ "serial", "rawtypes", "unchecked", "unused" })
public class GetCallerIdResponse
    implements Serializable, Cloneable, TBase
{
  // Field descriptors used by the standard scheme; type 15 is a Thrift list and 12 a struct, with
  // ids 1 and 2 matching the _Fields enum.
  static final TStruct STRUCT_DESC = new TStruct("GetCallerIdResponse");
  static final TField CALLER_IDS_FIELD_DESC = new TField("caller_ids", (byte)15, (short)1);
  static final TField REPUTATION_INFO_FIELD_DESC = new TField("reputation_info", (byte)12, (short)2);
  // Required on the wire: validate throws if it is null, and null is also how the field reads as
  // unset.
  public List<CallerIdEntity> callerIds;
  public ReputationInfo reputationInfo;

  // Keyed by the scheme class a protocol reports from getScheme; read and write look up their
  // codec here.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

  public static final Map<GetCallerIdResponse$_Fields, FieldMetaData> metaDataMap;
  // The static block registers both codecs and builds the field metadata, where requirement code 1
  // marks caller_ids required and 2 marks reputation_info optional.
  private GetCallerIdResponse$_Fields[] optionalFields = { GetCallerIdResponse$_Fields.REPUTATION_INFO }; static { schemes.put(StandardScheme.class, new GetCallerIdResponseStandardSchemeFactory());

    schemes.put(TupleScheme.class, new GetCallerIdResponseTupleSchemeFactory());

    Map tmpMap = new EnumMap(GetCallerIdResponse$_Fields.class);
    tmpMap.put(GetCallerIdResponse$_Fields.CALLER_IDS, new FieldMetaData("caller_ids", (byte)1, 
      new ListMetaData((byte)15, 
      new StructMetaData((byte)12, CallerIdEntity.class))));
    tmpMap.put(GetCallerIdResponse$_Fields.REPUTATION_INFO, new FieldMetaData("reputation_info", (byte)2, 
      new StructMetaData((byte)12, ReputationInfo.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);

    // Publishes the map in FieldMetaData's registry keyed by this class, where
    // FieldMetaData.getStructMetaDataMap can return it.
    FieldMetaData.addStructMetaDataMap(GetCallerIdResponse.class, metaDataMap);
  }

  @Override
  public int compareTo(Object other)
  {
    return compareFields((GetCallerIdResponse)other);
  }

  public boolean isSetCallerIds()
  {
    return this.callerIds != null;
  }

  // Passing true does nothing, since being set means being non-null; only false clears the list.
  public void setCallerIdsIsSet(boolean value) {
    if (!value)
      this.callerIds = null;
  }

  public ReputationInfo getReputationInfo()
  {
    return this.reputationInfo;
  }

  public boolean isSetReputationInfo() {
    return this.reputationInfo != null;
  }

  public void setReputationInfoIsSet(boolean value) {
    if (!value)
      this.reputationInfo = null;
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null) {
      return false;
    }
    if ((that instanceof GetCallerIdResponse))
      return equals((GetCallerIdResponse)that);
    return false;
  }

  public boolean equals(GetCallerIdResponse that) {
    if (that == null) {
      return false;
    }

    boolean this_present_callerIds = isSetCallerIds();
    boolean that_present_callerIds = that.isSetCallerIds();
    // A field absent on both sides counts as equal; present on exactly one side makes the objects
    // unequal.
    if ((this_present_callerIds) || (that_present_callerIds)) {
      if ((!this_present_callerIds) || (!that_present_callerIds))
        return false;
      if (!this.callerIds.equals(that.callerIds))
        return false;
    }

    boolean this_present_reputationInfo = isSetReputationInfo();
    boolean that_present_reputationInfo = that.isSetReputationInfo();
    if ((this_present_reputationInfo) || (that_present_reputationInfo)) {
      if ((!this_present_reputationInfo) || (!that_present_reputationInfo))
        return false;
      if (!this.reputationInfo.equals(that.reputationInfo))
        return false;
    }

    return true;
  }
  @Override
  public int hashCode() {
    return 0;
  }

  // Orders first by class name, then field by field in id order. An unset field sorts before a set
  // one because Boolean false compares below true, so no caller_ids against some gives -1; only
  // when both are set are the values compared.
  public int compareFields(GetCallerIdResponse other)
  {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    lastComparison = Boolean.valueOf(isSetCallerIds()).compareTo(Boolean.valueOf(other.isSetCallerIds()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetCallerIds()) {
      lastComparison = TBaseHelper.compareTo(this.callerIds, other.callerIds);
      if (lastComparison != 0)
        return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetReputationInfo()).compareTo(Boolean.valueOf(other.isSetReputationInfo()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetReputationInfo()) {
      lastComparison = TBaseHelper.compareTo(this.reputationInfo, other.reputationInfo);
      if (lastComparison != 0)
        return lastComparison;
    }
    return 0;
  }

  // Looks up the codec by the protocol's scheme class; a scheme with no registered factory yields
  // null and a NullPointerException.
  @Override
  public void read(TProtocol iprot)
    throws TException
  {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot)
    throws TException
  {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("GetCallerIdResponse(");
    sb.append("caller_ids:");
    if (this.callerIds == null) {
      sb.append("null");
    } else {
      sb.append(this.callerIds);
    }
    // caller_ids is always printed, even as null, while reputation_info appears only when set,
    // matching its optional status.
    if (isSetReputationInfo()) {
      sb.append(", ");
      sb.append("reputation_info:");
      if (this.reputationInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.reputationInfo);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  // Throws when the required list is missing, then delegates to the nested reputation record's own
  // checks; the list's entities are not validated here.
  public void validate()
    throws TProtocolException
  {
    if (this.callerIds == null) {
      throw new TProtocolException("Required field 'caller_ids' was not present! Struct: " + toString());
    }

    if (this.reputationInfo != null)
      this.reputationInfo.validate();
  }

  // Maps a wire id to its enum constant, returning null for unknown ids rather than throwing.
  public GetCallerIdResponse$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return GetCallerIdResponse$_Fields.CALLER_IDS;

      case 2:
        return GetCallerIdResponse$_Fields.REPUTATION_INFO;

      default:
        return null;
    }
  }

  // Null is rejected up front; a field of another enum type fails the cast with
  // ClassCastException.
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((GetCallerIdResponse$_Fields) field) {

      case CALLER_IDS:
        return isSetCallerIds();

      case REPUTATION_INFO:
        return isSetReputationInfo();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((GetCallerIdResponse$_Fields) field) {

      case CALLER_IDS:
        return this.callerIds;

      case REPUTATION_INFO:
        return this.reputationInfo;

    }
    throw new IllegalStateException();
  }

  // Storing null clears the field, because set-ness is judged by null.
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((GetCallerIdResponse$_Fields) field) {

      case CALLER_IDS:
        this.callerIds = (List<CallerIdEntity>) value;
        break;

      case REPUTATION_INFO:
        this.reputationInfo = (ReputationInfo) value;
        break;

    }
  }

  // Rebuilds the list and copies each entity and the reputation record through their deepCopy
  // methods; unset fields stay null in the copy.
  public GetCallerIdResponse deepCopy() {
    GetCallerIdResponse copy = new GetCallerIdResponse();

    if (this.callerIds != null) {
      copy.callerIds = new java.util.ArrayList<CallerIdEntity>();
      for (CallerIdEntity element : this.callerIds) {
        copy.callerIds.add(element.deepCopy());
      }
    }

    if (this.reputationInfo != null) {
      copy.reputationInfo = (ReputationInfo) this.reputationInfo.deepCopy();
    }

    return copy;
  }

  // Resets both fields to null, leaving the object invalid until caller_ids is set again.
  public void clear() {

    this.callerIds = null;

    this.reputationInfo = null;

  }
}
