/*
 * Holds a business category as two required strings, an id and a name, and plugs them into
 * Thrift's TBase machinery. Static descriptors and a metadata map describe both fields, and a
 * static map chooses the scheme that read and write delegate to, based on the protocol's scheme
 * class. A field counts as set exactly when it is non-null, so validate, equality, ordering and
 * toString all turn on null. The fields are public and can be assigned directly, so validate is
 * where missing values are caught.
 */
package com.galvanor.api.mobile.callerid.v2;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class BusinessCategory implements Serializable, Cloneable, TBase {
  /**
   * The descriptors give name, wire type and id to the standard scheme's write; their ids must
   * match the cases in its read switch.
   */
  static final TStruct STRUCT_DESC = new TStruct("BusinessCategory");

  static final TField CATEGORY_ID_FIELD_DESC = new TField("category_id", TType.STRING, (short)1);
  static final TField CATEGORY_NAME_FIELD_DESC = new TField("category_name", TType.STRING, (short)2);

  /**
   * Keyed by the scheme class a protocol reports from getScheme; only the standard and tuple
   * scheme classes have entries.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemeFactories.put(StandardScheme.class, new BusinessCategory$BusinessCategoryStandardSchemeFactory());
    schemeFactories.put(TupleScheme.class, new BusinessCategory$BusinessCategoryTupleSchemeFactory());
  }

  /**
   * Null means unset; validate rejects a null in either field.
   */
  public String categoryId; // required
  public String categoryName; // required

  public static final Map<BusinessCategory$_Fields, FieldMetaData> metaDataMap;
  static {
    // The EnumMap keeps entries in field order; the result is wrapped unmodifiable and registered
    // with FieldMetaData under this class.
    Map<BusinessCategory$_Fields, FieldMetaData> tmpMap = new EnumMap<BusinessCategory$_Fields, FieldMetaData>(BusinessCategory$_Fields.class);
    tmpMap.put(BusinessCategory$_Fields.CATEGORY_ID, new FieldMetaData("category_id", TFieldRequirementType.REQUIRED,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(BusinessCategory$_Fields.CATEGORY_NAME, new FieldMetaData("category_name", TFieldRequirementType.REQUIRED,
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(BusinessCategory.class, metaDataMap);
  }

  /** Returns true if field CATEGORY_ID is set (has been assigned a value) and false otherwise */
  public boolean isSetCategoryId() {
    return this.categoryId != null;
  }

  /**
   * Only false has an effect, clearing the field to null; true is a no-op because set-ness is just
   * non-null.
   */
  public void setCategoryIdIsSet(boolean value) {
    if (!value) {
      this.categoryId = null;
    }
  }

  public String getCategoryName() {
    return this.categoryName;
  }

  /** Returns true if field CATEGORY_NAME is set (has been assigned a value) and false otherwise */
  public boolean isSetCategoryName() {
    return this.categoryName != null;
  }

  public void setCategoryNameIsSet(boolean value) {
    if (!value) {
      this.categoryName = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof BusinessCategory) {
      return this.deepEquals((BusinessCategory)that);
    }
    return false;
  }

  /**
   * Two instances are equal when each field is null in both or equal by String.equals; for example
   * ids "a" and "a" with both names null are equal, while names null and "x" are not.
   */
  public boolean deepEquals(BusinessCategory that) {
    if (that == null) {
      return false;
    }

    boolean this_present_category_id = true && this.isSetCategoryId();
    boolean that_present_category_id = true && that.isSetCategoryId();
    // Comparing values only when at least one side is set lets two unset fields match without
    // dereferencing null.
    if (this_present_category_id || that_present_category_id) {
      if (!(this_present_category_id && that_present_category_id)) {
        return false;
      }
      if (!this.categoryId.equals(that.categoryId)) {
        return false;
      }
    }

    boolean this_present_category_name = true && this.isSetCategoryName();
    boolean that_present_category_name = true && that.isSetCategoryName();
    if (this_present_category_name || that_present_category_name) {
      if (!(this_present_category_name && that_present_category_name)) {
        return false;
      }
      if (!this.categoryName.equals(that.categoryName)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    return compareToTyped((BusinessCategory) other);
  }

  /**
   * Orders by class name when classes differ, then field by field in id order: an unset field
   * sorts before a set one because Boolean false is below true, and two set fields compare as
   * strings. For example id null against id "a" returns a negative result before the names are
   * looked at.
   */
  public int compareToTyped(BusinessCategory other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetCategoryId()).compareTo(other.isSetCategoryId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCategoryId()) {
      lastComparison = TBaseHelper.compareTo(this.categoryId, other.categoryId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCategoryName()).compareTo(other.isSetCategoryName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCategoryName()) {
      lastComparison = TBaseHelper.compareTo(this.categoryName, other.categoryName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // The protocol's getScheme picks the standard or tuple scheme, so the encoding choice comes
    // from the protocol and not from this class.
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Null fields print as the word null, for example BusinessCategory(category_id:7,
    // category_name:null).
    StringBuilder sb = new StringBuilder("BusinessCategory(");

    sb.append("category_id:");
    if (this.categoryId == null) {
      sb.append("null");
    } else {
      sb.append(this.categoryId);
    }
    sb.append(", ");
    sb.append("category_name:");
    if (this.categoryName == null) {
      sb.append("null");
    } else {
      sb.append(this.categoryName);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * The standard scheme calls this after reading and before writing; the message embeds toString
   * so the offending struct is shown.
   */
  public void validate() throws TProtocolException {
    if (categoryId == null) {
      throw new TProtocolException("Required field 'category_id' was not present! Struct: " + toString());
    }
    if (categoryName == null) {
      throw new TProtocolException("Required field 'category_name' was not present! Struct: " + toString());
    }
  }

  /**
   * Maps wire ids 1 and 2 to their enum constants; any other id returns null.
   */
  public BusinessCategory$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return BusinessCategory$_Fields.CATEGORY_ID;

      case 2:
        return BusinessCategory$_Fields.CATEGORY_NAME;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException, and the cast throws ClassCastException for an
   * enum constant belonging to another struct.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((BusinessCategory$_Fields) field) {

      case CATEGORY_ID:
        return isSetCategoryId();

      case CATEGORY_NAME:
        return isSetCategoryName();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((BusinessCategory$_Fields) field) {

      case CATEGORY_ID:
        return this.categoryId;

      case CATEGORY_NAME:
        return this.categoryName;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast to String, so a non-string value throws ClassCastException, while null
   * clears the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((BusinessCategory$_Fields) field) {

      case CATEGORY_ID:
        this.categoryId = (String) value;
        break;

      case CATEGORY_NAME:
        this.categoryName = (String) value;
        break;

    }
  }

  /**
   * Copies the references; String is immutable, so the copy shares no mutable state with this
   * instance.
   */
  public BusinessCategory deepCopy() {
    BusinessCategory copy = new BusinessCategory();

    copy.categoryId = this.categoryId;

    copy.categoryName = this.categoryName;

    return copy;
  }

  /**
   * Leaves both fields null, so validate fails until they are assigned again.
   */
  public void clear() {

    this.categoryId = null;

    this.categoryName = null;

  }
}
