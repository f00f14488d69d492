/*
 * Carries a single required list of PhotoInfo as a Thrift struct. The static block fills a
 * registry of scheme factories keyed by scheme class, and read and write look up the protocol's
 * scheme there and pass this instance to it. Presence of the list means only a non-null reference.
 * validate, equality, ordering and deepCopy all build on that test, and validate rejects a struct
 * whose list is null.
 */
package com.galvanor.api.mobileprofile.v1;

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

/**
 * Thrift struct holding one required list of PhotoInfo (field 1, type 15 LIST).
 */
public class PhotoFragment implements Serializable, Cloneable, TBase {
    static final TStruct structDesc = new TStruct("PhotoFragment");
    /**
     * Id 1 must agree with the case in fieldForId and the PHOTOS key of metaDataMap.
     */
    static final TField photosField = new TField("photos", (byte) 15, (short) 1);
    /**
     * Filled once in the static block. read and write index it by iprot.getScheme(), so it holds
     * one entry per supported scheme class.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories
            = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    public static final Map<PhotoFragment$_Fields, FieldMetaData> metaDataMap;
    /**
     * Public and mutable. A null value is what makes the field unset and makes validate throw.
     */
    public List<PhotoInfo> photos;

    public PhotoFragment() {
    }

    @Override
    public int compareTo(Object other) {
        return this.compareToTyped((PhotoFragment) other);
    }

    /**
     * Returns the held list itself, so changes made through it change this struct.
     */
    public List<PhotoInfo> getPhotos() {
        return this.photos;
    }

    /**
     * Presence means non-null, so an empty list counts as set.
     */
    public boolean isSetPhotos() {
        return this.photos != null;
    }

    /**
     * Passing true does nothing, because set-ness is derived from the list being non-null and
     * cannot be forced without a list.
     */
    public void setPhotosIsSet(boolean value) {
        if (!value) {
            this.photos = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        return that == null?false:(that instanceof PhotoFragment?this.deepEquals((PhotoFragment) that):false);
    }

    /**
     * Both lists absent counts as equal. Otherwise List.equals compares the lists element by
     * element in order.
     */
    public boolean deepEquals(PhotoFragment that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_photos = this.isSetPhotos();
            boolean that_present_photos = that.isSetPhotos();
            // For example, both lists null gives true, exactly one null gives false, and two empty
            // lists give true.
            return !this_present_photos && !that_present_photos?true:!this_present_photos || !that_present_photos?false:this.photos.equals(that.photos);
        }
    }

    /**
     * Every instance hashes to 0, which agrees with deepEquals for any pair.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Instances of different classes are ordered by class name. An unset list sorts before a set
     * one, and then the lists are compared through TBaseHelper.
     */
    public int compareToTyped(PhotoFragment other) {
        int lastComparison = 0;
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            lastComparison = Boolean.valueOf(this.isSetPhotos()).compareTo(Boolean.valueOf(other.isSetPhotos()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetPhotos()) {
                    lastComparison = TBaseHelper.compareTo(this.photos, other.photos);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                return 0;
            }
        }
    }

    /**
     * The protocol's scheme must be StandardScheme or TupleScheme, otherwise the factory lookup
     * yields null.
     */
    @Override
    public void write(TProtocol iprot) throws TException {
        ((SchemeFactory) schemeFactories.get(iprot.getScheme())).getScheme().write(iprot, this);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * An unset list prints as "PhotoFragment(photos:null)". Otherwise the list's own toString is
     * used, which formats each PhotoInfo through its toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PhotoFragment(");
        sb.append("photos:");
        if(this.photos == null) {
            sb.append("null");
        } else {
            sb.append(this.photos);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Throws only when photos is null, so an empty list passes. Standard read and write both call
     * this.
     */
    public void validate() throws TProtocolException {
        if(this.photos == null) {
            throw new TProtocolException("Required field \'photos\' was not present! Struct: " + this.toString());
        }
    }

    static {
        // Runs once when the class loads, so both factories exist before any read or write can
        // dispatch through the map.
        schemeFactories.put(StandardScheme.class, new PhotoFragment$PhotoFragmentStandardSchemeFactory());
        schemeFactories.put(TupleScheme.class, new PhotoFragment$PhotoFragmentTupleSchemeFactory());
        EnumMap tmpMap = new EnumMap(PhotoFragment$_Fields.class);
        // Requirement byte 1 marks photos required. Element metadata is type 12 STRUCT of
        // PhotoInfo.
        tmpMap.put(PhotoFragment$_Fields.PHOTOS, new FieldMetaData("photos", (byte) 1, new ListMetaData((byte) 15, new StructMetaData((byte) 12, PhotoInfo.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Once registered, FieldMetaData.getStructMetaDataMap(PhotoFragment.class) returns this
        // same unmodifiable map.
        FieldMetaData.addStructMetaDataMap(PhotoFragment.class, metaDataMap);
    }

  /**
   * Any id other than 1, such as 2, yields null rather than an exception.
   */
  public PhotoFragment$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return PhotoFragment$_Fields.PHOTOS;

      default:
        return null;
    }
  }

  /**
   * A null field is rejected up front, and a constant with no case falls through to
   * IllegalStateException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((PhotoFragment$_Fields) field) {

      case PHOTOS:
        return isSetPhotos();

    }
    throw new IllegalStateException();
  }

  /**
   * A field from another struct's enum fails on the cast with ClassCastException.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((PhotoFragment$_Fields) field) {

      case PHOTOS:
        return this.photos;

    }
    throw new IllegalStateException();
  }

  /**
   * The cast to List is unchecked, so element types are not verified here. A null value clears the
   * field, which leaves the struct failing validate.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((PhotoFragment$_Fields) field) {

      case PHOTOS:
        this.photos = (List<PhotoInfo>) value;
        break;

    }
  }

  /**
   * Each element is copied through its own deepCopy into a fresh ArrayList, so the copy shares no
   * PhotoInfo with the original. A null list stays null.
   */
  public PhotoFragment deepCopy() {
    PhotoFragment copy = new PhotoFragment();

    if (this.photos != null) {
      copy.photos = new java.util.ArrayList<PhotoInfo>();
      for (PhotoInfo element : this.photos) {
        copy.photos.add(element.deepCopy());
      }
    }

    return copy;
  }

  /**
   * After clear, the struct counts as unset and validate throws until a list is assigned.
   */
  public void clear() {

    this.photos = null;

  }
}
