/*
 * Holds a job record with three optional values, company, position and a nested SourceInfo, and
 * supports Thrift serialization, ordering, copying and access to fields by enum. A field counts as
 * set exactly when it is non-null, and the boolean setters can only clear a field. read and write
 * pick a scheme by the protocol's scheme class and hand off to the standard or tuple scheme
 * classes, which use the public fields and package-visible descriptors directly. equals, compareTo
 * and toString all walk the fields in id order.
 */
package com.galvanor.api.mobileprofile.v1;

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

public class JobInfo implements Serializable, Cloneable, TBase {
    /**
     * The standard scheme passes this struct name to writeStructBegin.
     */
    static final TStruct structDesc = new TStruct("JobInfo");

    /**
     * Each descriptor gives the name, type and id written in a field header; each id must match a
     * case number in the standard scheme's readStruct.
     */
    static final TField companyFieldDesc = new TField("company", (byte) 11, (short)1);
    static final TField positionFieldDesc = new TField("position", (byte) 11, (short)2);
    static final TField sourceInfoFieldDesc = new TField("source_info", (byte) 12, (short)3);

    /**
     * read() and write() look up a factory here by the value of the protocol's getScheme(). Only these two scheme
     * classes are registered, so any other value makes get return null and the call throws
     * NullPointerException.
     */
    private static final Map<java.lang.Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<java.lang.Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new JobInfo$JobInfoStandardSchemeFactory());
        schemes.put(TupleScheme.class, new JobInfo$JobInfoTupleSchemeFactory());
    }

    /**
     * The schemes assign these public fields directly, and null means unset.
     */
    public String company;
    public String position;
    public SourceInfo sourceInfo;

    public static final Map<JobInfo$_Fields, FieldMetaData> metaDataMap;
    static {
        // An EnumMap keeps its entries in enum order; all three entries use the same requirement
        // value, 2.
        Map<JobInfo$_Fields, FieldMetaData> tmpMap = new EnumMap<JobInfo$_Fields, FieldMetaData>(JobInfo$_Fields.class);
        tmpMap.put(JobInfo$_Fields.COMPANY, new FieldMetaData("company", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(JobInfo$_Fields.POSITION, new FieldMetaData("position", (byte) 2,
                new FieldValueMetaData((byte) 11)));
        tmpMap.put(JobInfo$_Fields.SOURCE_INFO, new FieldMetaData("source_info", (byte) 2,
                new StructMetaData((byte) 12, SourceInfo.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under JobInfo.class, so Thrift metadata lookups by class can find it.
        FieldMetaData.addStructMetaDataMap(JobInfo.class, metaDataMap);
    }

    private JobInfo$_Fields[] allFields = {JobInfo$_Fields.COMPANY, JobInfo$_Fields.POSITION, JobInfo$_Fields.SOURCE_INFO};

    @Override
    public int compareTo(Object other) {
        // A non-JobInfo argument makes the cast throw ClassCastException, and a null argument
        // throws NullPointerException at other.getClass() in compareToTyped.
        return compareToTyped((JobInfo)other);
    }

    public String getCompany() {
        return this.company;
    }

    public boolean isSetCompany() {
        // Presence is just this null test; there is no separate flag.
        return company != null;
    }

    public void setCompany(boolean set) {
        // Passing true does nothing; only false changes state, by clearing the value.
        if (!set)
            this.company = null;
    }

    public String getPosition() {
        return this.position;
    }

    public boolean isSetPosition() {
        return position != null;
    }

    public void setPosition(boolean set) {
        if (!set)
            this.position = null;
    }

    public boolean isSetSourceInfo() {
        return sourceInfo != null;
    }

    public void setSourceInfo(boolean set) {
        if (!set)
            this.sourceInfo = null;
    }

    @Override
    public boolean equals(Object that) {
        // instanceof already rejects null; an instance of a subclass passes this check and is
        // compared field by field.
        if (that == null || !(that instanceof JobInfo))
        return false;

        return isEqualTo((JobInfo)that);
    }

    public boolean isEqualTo(JobInfo that) {
        if (that == null) {
            return false;
        }

        // For each field: both absent counts as equal, exactly one present counts as unequal, and
        // both present compares the values with equals.
        boolean this_present_company = this.isSetCompany();
        boolean that_present_company = that.isSetCompany();
        if (this_present_company || that_present_company) {
            if (this_present_company && that_present_company) {
                if (!this.company.equals(that.company)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        boolean this_present_position = this.isSetPosition();
        boolean that_present_position = that.isSetPosition();
        if (this_present_position || that_present_position) {
            if (this_present_position && that_present_position) {
                if (!this.position.equals(that.position)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        boolean this_present_sourceInfo = this.isSetSourceInfo();
        boolean that_present_sourceInfo = that.isSetSourceInfo();
        if (this_present_sourceInfo || that_present_sourceInfo) {
            if (this_present_sourceInfo && that_present_sourceInfo) {
                if (!this.sourceInfo.equals(that.sourceInfo)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with isEqualTo, since equal objects always share it.
        return 0;
    }

    public int compareToTyped(JobInfo other) {
        int lastComparison = 0;

        // Objects of different runtime classes are ordered by class name before any field is
        // examined.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        // Boolean ordering puts an unset field before a set one. For example, with this.company
        // null and other.company "x", false.compareTo(true) gives -1, and that is returned.
        lastComparison = Boolean.valueOf(isSetCompany()).compareTo(other.isSetCompany());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Values are compared only when both sides are set; otherwise the presence comparison
        // above has already returned.
        if (isSetCompany()) {
            lastComparison = TBaseHelper.compareTo(this.company, other.company);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPosition()).compareTo(other.isSetPosition());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPosition()) {
            lastComparison = TBaseHelper.compareTo(this.position, other.position);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSourceInfo()).compareTo(other.isSetSourceInfo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSourceInfo()) {
            lastComparison = TBaseHelper.compareTo(this.sourceInfo, other.sourceInfo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    // reads this struct
    @Override
    public void read(TProtocol iprot) throws TException {
        // Each call gets a new scheme object from the factory, so no scheme state carries over
        // between calls.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    // writes this struct
    @Override
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Unset fields are omitted, and first decides whether a separator is needed. For example,
        // with company "A" and sourceInfo set but position null, the result is "JobInfo(company:A,
        // source_info:" followed by sourceInfo's toString and ")".
        StringBuilder sb = new StringBuilder("JobInfo(");
        boolean first = true;

        if (isSetCompany()) {
            sb.append("company:");
            if (this.company == null) {
                sb.append("null");
            } else {
                sb.append(this.company);
            }
            first = false;
        }
        if (isSetPosition()) {
            if (!first) sb.append(", ");
            sb.append("position:");
            if (this.position == null) {
                sb.append("null");
            } else {
                sb.append(this.position);
            }
            first = false;
        }
        if (isSetSourceInfo()) {
            if (!first) sb.append(", ");
            sb.append("source_info:");
            if (this.sourceInfo == null) {
                sb.append("null");
            } else {
                sb.append(this.sourceInfo);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only the nested struct is checked, so company and position may both be null without failing.
     */
    public void validate() {
        // check that fields of type struct have their own validate methods
        if (sourceInfo != null) {
            sourceInfo.validate();
        }
    }

  /**
   * Ids outside 1 to 3 return null rather than throwing.
   */
  public JobInfo$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return JobInfo$_Fields.COMPANY;

      case 2:
        return JobInfo$_Fields.POSITION;

      case 3:
        return JobInfo$_Fields.SOURCE_INFO;

      default:
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    // A null field is rejected up front, and a TFieldIdEnum from another enum fails the cast with
    // ClassCastException.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((JobInfo$_Fields) field) {

      case COMPANY:
        return isSetCompany();

      case POSITION:
        return isSetPosition();

      case SOURCE_INFO:
        return isSetSourceInfo();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    // A null field makes this switch throw NullPointerException.
    switch ((JobInfo$_Fields) field) {

      case COMPANY:
        return this.company;

      case POSITION:
        return this.position;

      case SOURCE_INFO:
        return this.sourceInfo;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast to the field's type, so a value of the wrong type throws ClassCastException,
   * and null clears the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((JobInfo$_Fields) field) {

      case COMPANY:
        this.company = (String) value;
        break;

      case POSITION:
        this.position = (String) value;
        break;

      case SOURCE_INFO:
        this.sourceInfo = (SourceInfo) value;
        break;

    }
  }

  public JobInfo deepCopy() {
    JobInfo copy = new JobInfo();

    // The strings are shared, since String is immutable; only sourceInfo is passed through its own
    // deepCopy.
    copy.company = this.company;

    copy.position = this.position;

    if (this.sourceInfo != null) {
      copy.sourceInfo = (SourceInfo) this.sourceInfo.deepCopy();
    }

    return copy;
  }

  /**
   * After this, every isSet method returns false.
   */
  public void clear() {

    this.company = null;

    this.position = null;

    this.sourceInfo = null;

  }
}
