/*
 * Thrift struct holding one required list of NameInfo entries, used as the name branch of
 * MobileProfileFragment. Its read and write methods look up the protocol's scheme class in the
 * static schemes map and delegate to the standard or tuple codec. The field counts as set exactly
 * when nameInfos is non-null, with no separate flag. The standard codec calls validate on both
 * read and write to reject a missing list. Metadata registered at class load describes the field
 * as a REQUIRED list of NameInfo structs.
 */
package com.galvanor.api.mobileprofile.v1;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class NameFragment implements Serializable, Cloneable, TBase {
  static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("NameFragment");

  static final org.apache.thrift.protocol.TField NAME_INFOS_FIELD_DESC = new org.apache.thrift.protocol.TField("name_infos", org.apache.thrift.protocol.TType.LIST, (short)1);

  /**
   * Filled once in the static block, with keys StandardScheme and TupleScheme, so only these two
   * scheme kinds resolve.
   */
  private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory>();

  public static final Map<NameFragment$_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;

  /**
   * Null means unset; a non-null, even empty, list means set.
   */
  public List<NameInfo> nameInfos;

  static {
    schemes.put(StandardScheme.class, new NameFragment$NameFragmentStandardSchemeFactory());
    schemes.put(TupleScheme.class, new NameFragment$NameFragmentTupleSchemeFactory());
    Map<NameFragment$_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<NameFragment$_Fields, org.apache.thrift.meta_data.FieldMetaData>(NameFragment$_Fields.class);
    // REQUIRED here matches validate, which rejects a null list.
    tmpMap.put(NameFragment$_Fields.NAME_INFOS, new org.apache.thrift.meta_data.FieldMetaData("name_infos", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, NameInfo.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(NameFragment.class, metaDataMap);
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((NameFragment) other);
  }

  public List<NameInfo> getNameInfos() {
    return this.nameInfos;
  }

  /**
   * Stores the caller's list itself rather than a copy, and returns this so calls can be chained.
   */
  public NameFragment setNameInfos(List<NameInfo> nameInfos) {
    this.nameInfos = nameInfos;
    return this;
  }

  /** Returns true if field nameInfos is set (has been assigned a value) and false otherwise */
  public boolean isSetNameInfos() {
    return this.nameInfos != null;
  }

  /**
   * Since set-ness follows nullness, true has no effect and false clears the list.
   */
  public void setNameInfosIsSet(boolean n) {
    if (!n) {
      this.nameInfos = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof NameFragment)
      return this.deepEquals((NameFragment)that);
    return false;
  }

  public boolean deepEquals(NameFragment that) {
    if (that == null)
      return false;

    boolean this_present_nameInfos = true && this.isSetNameInfos();
    boolean that_present_nameInfos = true && that.isSetNameInfos();
    // Equal when both lack the list, or both have it and the lists are equal element by element;
    // one present and one absent is unequal.
    if (this_present_nameInfos || that_present_nameInfos) {
      if (!(this_present_nameInfos && that_present_nameInfos))
        return false;
      if (!this.nameInfos.equals(that.nameInfos))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public int compareTo(NameFragment other) {
    // Instances of different classes are ordered by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset list sorts before a set one (false before true). Two set lists are then compared by
    // TBaseHelper.
    lastComparison = Boolean.valueOf(isSetNameInfos()).compareTo(other.isSetNameInfos());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNameInfos()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.nameInfos, other.nameInfos);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The protocol reports its scheme class, which selects the factory and hence the standard or
    // tuple codec.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("NameFragment(");

    sb.append("name_infos:");
    if (this.nameInfos == null) {
      sb.append("null");
    } else {
      sb.append(this.nameInfos);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only presence is checked, so an empty list passes.
   */
  public void validate() throws org.apache.thrift.protocol.TProtocolException {
    // check for required fields
    if (nameInfos == null) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'name_infos' was not present! Struct: " + toString());
    }
  }

  /**
   * Only id 1 is known; every other id yields null.
   */
  public NameFragment$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return NameFragment$_Fields.NAME_INFOS;

      default:
        return null;
    }
  }

  /**
   * A null field is rejected up front; NAME_INFOS is the only constant, so the trailing throw is
   * reached only if a constant is added without a case.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((NameFragment$_Fields) field) {

      case NAME_INFOS:
        return isSetNameInfos();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((NameFragment$_Fields) field) {

      case NAME_INFOS:
        return this.nameInfos;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is stored as the list without checking element types; passing null clears the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((NameFragment$_Fields) field) {

      case NAME_INFOS:
        this.nameInfos = (List<NameInfo>) value;
        break;

    }
  }

  /**
   * Builds a new ArrayList and deep-copies each NameInfo, so the copy shares no elements with the
   * original; a null list stays null.
   */
  public NameFragment deepCopy() {
    NameFragment copy = new NameFragment();

    if (this.nameInfos != null) {
      copy.nameInfos = new java.util.ArrayList<NameInfo>();
      for (NameInfo element : this.nameInfos) {
        copy.nameInfos.add(element.deepCopy());
      }
    }

    return copy;
  }

  public void clear() {

    // Returns the struct to the unset state, which validate would reject until a list is set
    // again.
    this.nameInfos = null;

  }
}
