/*
 * Holds three optional strings, company name, department and title, plus the Thrift plumbing
 * around them. A field counts as set exactly when it is non-null, so there is no bit field and
 * unsetting means storing null. read and write choose the standard or tuple scheme by the
 * protocol's scheme class, and those schemes read and write the public fields directly. Equality,
 * ordering, printing and both schemes skip fields that are null.
 */
package com.galvanor.api.mobile.callerid;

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
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class WorkInfo implements Serializable, Cloneable, TBase
{
    /**
     * Wire descriptors for writeStruct. Each TField's type 11 (STRING) and id must match the case
     * labels in the standard scheme's readStruct.
     */
    static final TStruct structDesc;
    static final TField companyNameField;
    static final TField departmentField;
    static final TField titleField;
    /**
     * Keyed by the StandardScheme or TupleScheme class. It is filled once in the static block and
     * consulted on every read and write.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories;
    public static final Map<WorkInfo$_Fields, FieldMetaData> metaDataMap;
    public String companyName;
    public String department;
    public String title;
    private WorkInfo$_Fields[] optionalFields;
    
    public WorkInfo() {
        this.optionalFields = new WorkInfo$_Fields[] { WorkInfo$_Fields.COMPANY_NAME, WorkInfo$_Fields.DEPARTMENT, WorkInfo$_Fields.TITLE };
    }
    
    @Override
    public int compareTo(final Object o) {
        return this.compareFields((WorkInfo)o);
    }
    
    public String getCompanyName() {
        return this.companyName;
    }
    
    public boolean isSetCompanyName() {
        return this.companyName != null;
    }
    
    /**
     * Passing false nulls the field. Passing true has no effect, because a field becomes set only
     * by assigning a non-null string.
     */
    public void setCompanyNameIsSet(final boolean b) {
        if (!b) {
            this.companyName = null;
        }
    }
    
    public String getDepartment() {
        return this.department;
    }
    
    public boolean isSetDepartment() {
        return this.department != null;
    }
    
    public void setDepartmentIsSet(final boolean b) {
        if (!b) {
            this.department = null;
        }
    }
    
    public String getTitle() {
        return this.title;
    }
    
    public boolean isSetTitle() {
        return this.title != null;
    }
    
    public void setTitleIsSet(final boolean b) {
        if (!b) {
            this.title = null;
        }
    }
    
    @Override
    public boolean equals(final Object o) {
        return o != null && o instanceof WorkInfo && this.isEqualTo((WorkInfo)o);
    }
    
    /**
     * Each field matches when it is unset on both sides, or set on both with equal text. For
     * example, a null title against a title of Sales is unequal even if everything else matches.
     */
    public boolean isEqualTo(final WorkInfo workInfo) {
        if (workInfo == null) {
            return false;
        }
        final boolean setCompanyName = this.isSetCompanyName();
        final boolean setCompanyName2 = workInfo.isSetCompanyName();
        if ((setCompanyName || setCompanyName2) && (!setCompanyName || !setCompanyName2 || !this.companyName.equals(workInfo.companyName))) {
            return false;
        }
        final boolean setDepartment = this.isSetDepartment();
        final boolean setDepartment2 = workInfo.isSetDepartment();
        if ((setDepartment || setDepartment2) && (!setDepartment || !setDepartment2 || !this.department.equals(workInfo.department))) {
            return false;
        }
        final boolean setTitle = this.isSetTitle();
        final boolean setTitle2 = workInfo.isSetTitle();
        return (!setTitle && !setTitle2) || (setTitle && setTitle2 && this.title.equals(workInfo.title));
    }
    
    /**
     * Returns 0 for every instance, keeping it consistent with equals whatever the strings hold.
     */
    @Override
    public int hashCode() {
        return 0;
    }
    
    /**
     * Orders by company name, then department, then title. At each step a missing field sorts
     * before a present one, as Boolean false precedes true, and present strings compare through
     * TBaseHelper. The argument must be non-null, since getClass is called on it.
     */
    public int compareFields(final WorkInfo workInfo) {
        // Objects of different runtime classes are ordered by class name alone.
        if (!this.getClass().equals(workInfo.getClass())) {
            return this.getClass().getName().compareTo(workInfo.getClass().getName());
        }
        int n = Boolean.valueOf(this.isSetCompanyName()).compareTo(Boolean.valueOf(workInfo.isSetCompanyName()));
        if (n != 0) {
            return n;
        }
        if (this.isSetCompanyName() && (n = TBaseHelper.compareTo(this.companyName, workInfo.companyName)) != 0) {
            return n;
        }
        n = Boolean.valueOf(this.isSetDepartment()).compareTo(Boolean.valueOf(workInfo.isSetDepartment()));
        if (n != 0) {
            return n;
        }
        if (this.isSetDepartment() && (n = TBaseHelper.compareTo(this.department, workInfo.department)) != 0) {
            return n;
        }
        n = Boolean.valueOf(this.isSetTitle()).compareTo(Boolean.valueOf(workInfo.isSetTitle()));
        if (n != 0) {
            return n;
        }
        if (this.isSetTitle() && (n = TBaseHelper.compareTo(this.title, workInfo.title)) != 0) {
            return n;
        }
        return 0;
    }
    
    // Reads this struct with the scheme matching the protocol.
    @Override
    public void read(final TProtocol tProtocol) throws TException {
        // Builds a new scheme object per call from the factory that matches the protocol's scheme
        // class. Only StandardScheme and TupleScheme have entries.
        WorkInfo.schemeFactories.get(tProtocol.getScheme()).getScheme().read(tProtocol, this);
    }
    
    // Writes this struct with the scheme matching the protocol.
    @Override
    public void write(final TProtocol tProtocol) throws TException {
        WorkInfo.schemeFactories.get(tProtocol.getScheme()).getScheme().write(tProtocol, this);
    }
    
    @Override
    public String toString() {
        // The b flag stays true until a field is printed, so commas only separate fields. For
        // example, a department of Sales alone prints WorkInfo(department:Sales).
        final StringBuilder sb = new StringBuilder("WorkInfo(");
        boolean b = true;
        if (this.isSetCompanyName()) {
            sb.append("company_name:");
            if (this.companyName == null) {
                sb.append("null");
            }
            else {
                sb.append(this.companyName);
            }
            b = false;
        }
        if (this.isSetDepartment()) {
            if (!b) {
                sb.append(", ");
            }
            sb.append("department:");
            if (this.department == null) {
                sb.append("null");
            }
            else {
                sb.append(this.department);
            }
            b = false;
        }
        if (this.isSetTitle()) {
            if (!b) {
                sb.append(", ");
            }
            sb.append("title:");
            if (this.title == null) {
                sb.append("null");
            }
            else {
                sb.append(this.title);
            }
        }
        sb.append(")");
        return sb.toString();
    }
    
    /**
     * Nothing is required, so there is nothing to check. The standard scheme still calls this on
     * both read and write.
     */
    public void validate() {
    }
    
    static {
        // Runs once at class load. It builds the wire descriptors, registers the two scheme
        // factories, and publishes read-only field metadata, which is also registered with
        // FieldMetaData for lookup by class. Requirement byte 2 is Thrift's OPTIONAL and value
        // type 11 is STRING.
        structDesc = new TStruct("WorkInfo");
        companyNameField = new TField("company_name", (byte)11, (short)1);
        departmentField = new TField("department", (byte)11, (short)2);
        titleField = new TField("title", (byte)11, (short)3);
        (schemeFactories = new HashMap<>()).put(StandardScheme.class, new WorkInfo$WorkInfoStandardSchemeFactory());
        WorkInfo.schemeFactories.put(TupleScheme.class, new WorkInfo$WorkInfoTupleSchemeFactory());
        final EnumMap<WorkInfo$_Fields, FieldMetaData> map = new EnumMap<>(WorkInfo$_Fields.class);
        map.put(WorkInfo$_Fields.COMPANY_NAME, new FieldMetaData("company_name", (byte)2, new FieldValueMetaData((byte)11)));
        map.put(WorkInfo$_Fields.DEPARTMENT, new FieldMetaData("department", (byte)2, new FieldValueMetaData((byte)11)));
        map.put(WorkInfo$_Fields.TITLE, new FieldMetaData("title", (byte)2, new FieldValueMetaData((byte)11)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(WorkInfo.class, WorkInfo.metaDataMap);
    }

  /**
   * Returns null for any id outside 1 to 3.
   */
  public WorkInfo$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return WorkInfo$_Fields.COMPANY_NAME;

      case 2:
        return WorkInfo$_Fields.DEPARTMENT;

      case 3:
        return WorkInfo$_Fields.TITLE;

      default:
        return null;
    }
  }

  /**
   * Null throws IllegalArgumentException. A field constant of another TFieldIdEnum type fails the
   * cast with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((WorkInfo$_Fields) field) {

      case COMPANY_NAME:
        return isSetCompanyName();

      case DEPARTMENT:
        return isSetDepartment();

      case TITLE:
        return isSetTitle();

    }
    throw new IllegalStateException();
  }

  /**
   * Returns the raw string, which is null when the field is unset.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((WorkInfo$_Fields) field) {

      case COMPANY_NAME:
        return this.companyName;

      case DEPARTMENT:
        return this.department;

      case TITLE:
        return this.title;

    }
    throw new IllegalStateException();
  }

  /**
   * Null unsets the field. A non-String value throws ClassCastException on the cast.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((WorkInfo$_Fields) field) {

      case COMPANY_NAME:
        this.companyName = (String) value;
        break;

      case DEPARTMENT:
        this.department = (String) value;
        break;

      case TITLE:
        this.title = (String) value;
        break;

    }
  }

  /**
   * Strings are immutable, so sharing them gives a full copy. The copy's set state follows, since
   * being set just means non-null.
   */
  public WorkInfo deepCopy() {
    WorkInfo copy = new WorkInfo();

    copy.companyName = this.companyName;

    copy.department = this.department;

    copy.title = this.title;

    return copy;
  }

  /**
   * Nulling all three strings leaves every field unset, as after construction.
   */
  public void clear() {

    this.companyName = null;

    this.department = null;

    this.title = null;

  }
}
