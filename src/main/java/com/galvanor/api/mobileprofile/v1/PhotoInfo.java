/*
 * Holds a photo's url and optional source details as a Thrift struct, and sends its serialization
 * to one of two schemes chosen by the protocol's scheme class. A field counts as set exactly when
 * it is non-null, so the IsSet setters can only clear values. Equality, ordering, printing and
 * copying all follow that rule. The static block registers the schemes and field metadata before
 * any instance is read or written.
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

public class PhotoInfo implements Serializable, Cloneable, TBase {
  public String url;
  public SourceInfo sourceInfo;
  /**
   * These descriptors are used by the standard scheme. Type 11 is a string and 12 a struct, paired
   * with field ids 1 and 2.
   */
  static final TStruct STRUCT_DESC = new TStruct("PhotoInfo");
  static final TField URL_FIELD_DESC = new TField("url", (byte) 11, (short) 1);
  static final TField SOURCE_INFO_FIELD_DESC = new TField("source_info", (byte) 12, (short) 2);
  /**
   * Keyed by scheme class and filled in the static block; read and write look up their encoder
   * here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  private PhotoInfo$_Fields[] optionals = {PhotoInfo$_Fields.URL, PhotoInfo$_Fields.SOURCE_INFO};
  public static final Map<PhotoInfo$_Fields, FieldMetaData> metaDataMap;

  @Override
  public int compareTo(Object that) {
    return this.compareToTyped((PhotoInfo)that);
  }

  public String getUrl() { return this.url; }
  public boolean isSetUrl() { return this.url != null; }

  /**
   * Passing true changes nothing, because url counts as set only when it is non-null; the read
   * schemes call this after assigning. Passing false clears url.
   */
  public void setUrlIsSet(boolean value) {
    if (!value) {
      this.url = null;
    }
  }

  public boolean isSetSourceInfo()  { return this.sourceInfo != null; }
  public void setSourceInfoIsSet(boolean value) {
    if (!value) {
      this.sourceInfo = null;
    }
  }

  @Override
  public boolean equals(Object that)  {
    if (that == null || !(that instanceof PhotoInfo)) return false;
    return deepEquals((PhotoInfo)that);
  }

  /**
   * Two fields match when both are unset, or both are set with equal values. If url is unset on
   * one side and set on the other, the objects are unequal.
   */
  public boolean deepEquals(PhotoInfo that) {
    if (that == null) return false;
    boolean this_present_url = isSetUrl();
    boolean that_present_url = that.isSetUrl();
    if (!((!this_present_url && !that_present_url) || (this_present_url && that_present_url && this.url.equals(that.url)))) return false;

    boolean this_present_sourceInfo = isSetSourceInfo();
    boolean that_present_sourceInfo = that.isSetSourceInfo();
    return (!this_present_sourceInfo && !that_present_sourceInfo) || (this_present_sourceInfo && that_present_sourceInfo && this.sourceInfo.equals(that.sourceInfo));
  }

  @Override
  public int hashCode() { return 0; }

  /**
   * Compares field by field, url first. For each field, an unset value sorts before a set one
   * because false compares below true, so a PhotoInfo without url precedes one with url. Values
   * are compared only when set on both sides.
   */
  public int compareToTyped(PhotoInfo other) {
    if (!getClass().equals(other.getClass())) return getClass().getName().compareTo(other.getClass().getName());
    int lastComparison = 0;
    PhotoInfo typedOther = (PhotoInfo)other;
    lastComparison = Boolean.valueOf(isSetUrl()).compareTo(Boolean.valueOf(typedOther.isSetUrl()));
    if (lastComparison != 0) return lastComparison;

    if (isSetUrl()) {
      lastComparison = TBaseHelper.compareTo(this.url, typedOther.url);
      if (lastComparison != 0) return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetSourceInfo()).compareTo(Boolean.valueOf(typedOther.isSetSourceInfo()));
    if (lastComparison != 0) return lastComparison;

    if (isSetSourceInfo()) {
      lastComparison = TBaseHelper.compareTo(this.sourceInfo, typedOther.sourceInfo);
      return lastComparison;
    }
    return 0;
  }

  /**
   * Looks up the scheme factory by the protocol's scheme class, so the same struct writes tagged
   * fields or a tuple depending on the protocol.
   */
  @Override
  public void write(TProtocol iprot) throws TException {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().write(iprot, this);
  }

  @Override
  public void read(TProtocol iprot) throws TException { ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this); }

  /**
   * Prints only set fields. A struct with only url shows as PhotoInfo(url:...) with no separator.
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("PhotoInfo(");
    boolean first = true;
    if (isSetUrl()) {
      sb.append("url:"); if (this.url == null) sb.append("null"); else sb.append(this.url);
      first = false;
    }
    if (isSetSourceInfo()) {
      if (!first) sb.append(", ");
      sb.append("source_info:"); if (this.sourceInfo == null) sb.append("null"); else sb.append(this.sourceInfo);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no checks of its own; it only passes validation down to a present source info.
   */
  public void validate()
  {
    if (this.sourceInfo != null) this.sourceInfo.validate();
  }

  static {
    // Both schemes must be registered here before any read or write, since those methods fetch
    // their factory from this map.
    schemes.put(StandardScheme.class, new PhotoInfo$PhotoInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PhotoInfo$PhotoInfoTupleSchemeFactory());

    Map<PhotoInfo$_Fields, FieldMetaData> tmpMap = new EnumMap<>(PhotoInfo$_Fields.class);
    // Requirement code 2 marks each field optional in the metadata. The registration below makes
    // the map reachable through FieldMetaData by class.
    tmpMap.put(PhotoInfo$_Fields.URL, new FieldMetaData("url", (byte) 2, new FieldValueMetaData((byte) 11)));
    tmpMap.put(PhotoInfo$_Fields.SOURCE_INFO, new FieldMetaData("source_info", (byte) 2, new StructMetaData((byte) 12, SourceInfo.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);

    FieldMetaData.addStructMetaDataMap(PhotoInfo.class, metaDataMap);
  }

  /**
   * Maps a wire field id to its enum constant, returning null for any id other than 1 or 2.
   */
  public PhotoInfo$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return PhotoInfo$_Fields.URL;

      case 2:
        return PhotoInfo$_Fields.SOURCE_INFO;

      default:
        return null;
    }
  }

  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((PhotoInfo$_Fields) field) {

      case URL:
        return isSetUrl();

      case SOURCE_INFO:
        return isSetSourceInfo();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((PhotoInfo$_Fields) field) {

      case URL:
        return this.url;

      case SOURCE_INFO:
        return this.sourceInfo;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((PhotoInfo$_Fields) field) {

      case URL:
        this.url = (String) value;
        break;

      case SOURCE_INFO:
        this.sourceInfo = (SourceInfo) value;
        break;

    }
  }

  /**
   * The immutable url string is shared, while a present source info is replaced by the result of
   * its own deepCopy.
   */
  public PhotoInfo deepCopy() {
    PhotoInfo copy = new PhotoInfo();

    copy.url = this.url;

    if (this.sourceInfo != null) {
      copy.sourceInfo = (SourceInfo) this.sourceInfo.deepCopy();
    }

    return copy;
  }

  public void clear() {

    this.url = null;

    this.sourceInfo = null;

  }
}
