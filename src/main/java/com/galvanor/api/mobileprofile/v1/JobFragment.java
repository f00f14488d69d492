/*
 * Holds a required list of JobInfo entries and carries it over Thrift protocols. read and write
 * pick a standard or tuple scheme by the protocol's scheme class and let it fill or emit jobInfos.
 * The list counts as present when non-null, and validate rejects a null list, so standard read and
 * write both fail without it while an empty list is accepted. Equality, ordering, copying and
 * field access all branch on that one reference.
 */
package com.galvanor.api.mobileprofile.v1;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class JobFragment
  implements Serializable, Cloneable, TBase
{
  /**
   * Header for field id 1 with Thrift type 15 (list); the standard reader expects the same id and
   * type.
   */
  static final TField JOB_INFOS_FIELD_DESC = new TField("job_infos", (byte) 15, (short) 1);
  static final TStruct STRUCT_DESC = new TStruct("JobFragment");

  /**
   * Looked up by read and write with the protocol's scheme class; only the standard and tuple
   * classes have entries.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES;

  static
  {
    SCHEMES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    SCHEMES.put(StandardScheme.class, new JobFragmentStandardSchemeFactory());
    SCHEMES.put(TupleScheme.class, new JobFragmentTupleSchemeFactory());
  }

  public static final Map<JobFragment._Fields, FieldMetaData> metaDataMap;
  /**
   * Public and mutable; null means unset, which validate rejects.
   */
  public List<JobInfo> jobInfos;

  static
  {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
    // Requirement byte 1 marks the field required, and the list metadata records type 15 with
    // struct (12) elements of JobInfo.
    tmpMap.put(_Fields.JOB_INFOS, new FieldMetaData("job_infos", (byte) 1, new ListMetaData((byte) 15, new StructMetaData((byte) 12, JobInfo.class))));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(JobFragment.class, metaDataMap);
  }

  public JobFragment()
  {
  }

  public int compareTo(Object other)
  {
    return compareToTyped((JobFragment)other);
  }

  /**
   * Returns the live list, not a copy, so edits made through it change this struct.
   */
  public List<JobInfo> getJobInfos()
  {
    return this.jobInfos;
  }

  public boolean isSetJobInfos() {
    return this.jobInfos != null;
  }

  public void setJobInfosIsSet(boolean value) {
    // Only false has an effect; the readers assign the list before calling this with true.
    if (!value)
      this.jobInfos = null;
  }

  public boolean equals(Object that)
  {
    return (that != null) && ((that instanceof JobFragment)) && (deepEquals((JobFragment)that));
  }

  /**
   * Both unset counts as equal and exactly one set as unequal. When both are set, List.equals
   * requires the same size and pairwise equal elements in order. Example: two empty lists are
   * equal, but an empty list and null are not.
   */
  public boolean deepEquals(JobFragment that)
  {
    if (that == null) {
      return false;
    }
    boolean this_present_jobInfos = isSetJobInfos();
    boolean that_present_jobInfos = that.isSetJobInfos();
    if ((this_present_jobInfos) || (that_present_jobInfos)) {
      if (!this_present_jobInfos) {
        return false;
      }
      if (!that_present_jobInfos) {
        return false;
      }
      if (!this.jobInfos.equals(that.jobInfos)) {
        return false;
      }
    }
    return true;
  }

  public int hashCode() {
    return 0;
  }

  /**
   * Orders by class name if the classes differ, then unset before set, then by the lists through
   * TBaseHelper.
   */
  public int compareToTyped(JobFragment other)
  {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int lastComparison = Boolean.valueOf(isSetJobInfos()).compareTo(Boolean.valueOf(other.isSetJobInfos()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobInfos()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.jobInfos, other.jobInfos);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Reads this struct with the scheme matching the protocol
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  // Writes this struct with the scheme matching the protocol
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Always prints the field, so an unset fragment shows as JobFragment(job_infos:null).
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("JobFragment(");

    sb.append("job_infos:");
    if (this.jobInfos == null)
      sb.append("null");
    else {
      sb.append(this.jobInfos);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only presence is checked: an empty list passes, and the JobInfo elements are not validated
   * here.
   */
  public void validate()
    throws org.apache.thrift.protocol.TProtocolException
  {
    if (this.jobInfos == null)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'job_infos' was not present! Struct: " + toString());
  }

  /**
   * Holds the single constant JOB_INFOS with id 1, matching the field header; byName maps its wire
   * name back to it.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    JOB_INFOS((short) 1, "job_infos");

    private static final Map<String, _Fields> byName = new HashMap();

    private final short _thriftId;

    private final String _fieldName;

    @Override
    public short getThriftFieldId()
    {
      return this._thriftId;
    }

    public String getFieldName()
    {
      return this._fieldName;
    }

    private _Fields(short thriftId, String fieldName)
    {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }
  }

  /**
   * Any id other than 1 returns null.
   */
  public JobFragment._Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return JobFragment._Fields.JOB_INFOS;

      default:
        return null;
    }
  }

  /**
   * Null throws IllegalArgumentException, and a TFieldIdEnum of another type fails the cast.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((JobFragment._Fields) field) {

      case JOB_INFOS:
        return isSetJobInfos();

    }
    throw new IllegalStateException();
  }

  /**
   * Returns the live list; a null field makes the switch throw NullPointerException.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((JobFragment._Fields) field) {

      case JOB_INFOS:
        return this.jobInfos;

    }
    throw new IllegalStateException();
  }

  /**
   * The generic cast is unchecked, so a List of other elements is accepted here and fails later
   * when its elements are used as JobInfo. A non-List throws ClassCastException, and null unsets
   * the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((JobFragment._Fields) field) {

      case JOB_INFOS:
        this.jobInfos = (List<JobInfo>) value;
        break;

    }
  }

  /**
   * Deep-copies each element with JobInfo.deepCopy into a new ArrayList, keeping their order. A
   * null element throws NullPointerException, and an unset list stays unset.
   */
  public JobFragment deepCopy() {
    JobFragment copy = new JobFragment();

    if (this.jobInfos != null) {
      copy.jobInfos = new java.util.ArrayList<JobInfo>();
      for (JobInfo element : this.jobInfos) {
        copy.jobInfos.add(element.deepCopy());
      }
    }

    return copy;
  }

  /**
   * Leaves the fragment unset, so validate fails until a list is assigned.
   */
  public void clear() {

    this.jobInfos = null;

  }
}
