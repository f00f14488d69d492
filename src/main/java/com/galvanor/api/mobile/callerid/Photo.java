/*
 * Holds an optional photo url as a Thrift struct and routes serialization through the scheme
 * factories registered in its static block. write and read look up the factory for the protocol's
 * scheme class, standard or tuple, and let that scheme move url in or out. Presence of url is
 * judged only by whether it is null, so a null url and an unset url are the same state. Equality
 * and ordering both treat two absent urls as equal and otherwise compare the strings.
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

public class Photo implements Serializable, Cloneable, TBase {
    static final TStruct structDesc = new TStruct("Photo");
    /**
     * Type byte 11 is Thrift's string type, and id 1 is what the readers switch on.
     */
    static final TField urlField = new TField("url", (byte)11, (short)1);
    /**
     * Keyed by scheme class; filled once in the static block and consulted by write and read.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();

    public String url;

    private Photo$_Fields[] optionalFields = new Photo$_Fields[]{Photo$_Fields.URL};
    public static final Map<Photo$_Fields, FieldMetaData> metaDataMap;

    public Photo() {
    }

    @Override
    public int compareTo(Object other) {
        return this.compareToPhoto((Photo)other);
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isSetUrl() {
        return this.url != null;
    }

    /**
     * Passing true changes nothing, because presence comes from url itself; the readers call this
     * after assigning url.
     */
    public void setUrlIsSet(boolean isSet) {
        if(!isSet) {
            this.url = null;
        }

    }

    public boolean equals(Object other) {
        return other != null && other instanceof Photo?this.isEqualTo((Photo)other):false;
    }

    public boolean isEqualTo(Photo other) {
        if(other == null) {
            return false;
        } else {
            boolean thisHasUrl = this.isSetUrl();
            boolean otherHasUrl = other.isSetUrl();
            // True when both urls are absent, or when both are present and equal; a set url
            // against an absent one gives false.
            return !thisHasUrl && !otherHasUrl || thisHasUrl && otherHasUrl && this.url.equals(other.url);
        }
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public int compareToPhoto(Photo other) {
        // Objects of different runtime classes are ordered by class name before any field is
        // looked at.
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int result;
            // Boolean ordering puts an unset url before a set one, e.g. null against "a" gives a
            // negative result.
            int comparison = Boolean.valueOf(this.isSetUrl()).compareTo(other.isSetUrl());
            if(comparison != 0) {
                result = comparison;
            } else if(this.isSetUrl()) {
                result = TBaseHelper.compareTo(this.url, other.url);
                if(result != 0) {
                    comparison = result;
                    return comparison;
                }

                result = 0;
            } else {
                result = 0;
            }

            comparison = result;
            return comparison;
        }
    }

    @Override
    public void write(TProtocol protocol) throws TException {
        // If the protocol reports a scheme class with no registered factory, get returns null and
        // the call throws NullPointerException.
        schemeFactories.get(protocol.getScheme()).getScheme().write(protocol, this);
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        schemeFactories.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    @Override
    public String toString() {
        // Produces Photo() when url is absent and Photo(url:value) when it is present.
        StringBuilder builder = new StringBuilder("Photo(");
        if(this.isSetUrl()) {
            builder.append("url:");
            if(this.url == null) {
                builder.append("null");
            } else {
                builder.append(this.url);
            }
        }

        builder.append(")");
        return builder.toString();
    }

    public void validate() {
    }

    static {
        schemeFactories.put(StandardScheme.class, new Photo$PhotoStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new Photo$PhotoTupleSchemeFactory());
        Map map = new EnumMap(Photo$_Fields.class);
        // Requirement byte 2 marks url as optional, and value type 11 is string. The unmodifiable
        // map is also registered with FieldMetaData under Photo.class so other Thrift code can
        // look it up.
        map.put(Photo$_Fields.URL, new FieldMetaData("url", (byte)2, new FieldValueMetaData((byte)11)));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(Photo.class, metaDataMap);
    }

  /**
   * Maps wire id 1 to URL; any other id returns null instead of throwing.
   */
  public Photo$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return Photo$_Fields.URL;

      default:
        return null;
    }
  }

  /**
   * A null field throws IllegalArgumentException; otherwise the answer comes from isSetUrl.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((Photo$_Fields) field) {

      case URL:
        return isSetUrl();

    }
    throw new IllegalStateException();
  }

  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((Photo$_Fields) field) {

      case URL:
        return this.url;

    }
    throw new IllegalStateException();
  }

  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((Photo$_Fields) field) {

      case URL:
        // Assigning null here unsets url, since presence is derived from the field. A non-String
        // value fails the cast with ClassCastException.
        this.url = (String) value;
        break;

    }
  }

  public Photo deepCopy() {
    Photo copy = new Photo();

    // Sharing the reference still gives an independent copy, because String is immutable.
    copy.url = this.url;

    return copy;
  }

  public void clear() {

    // Leaves the object in the same state as a new Photo().
    this.url = null;

  }
}
