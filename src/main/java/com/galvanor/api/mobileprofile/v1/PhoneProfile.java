/*
 * Models a phone profile made of five optional sub-structs and serializes it through Thrift. A
 * field counts as set exactly when it is non-null, so presence checks, equality, ordering,
 * toString, validation and copying all rest on null tests. read and write do no encoding
 * themselves: they look up a factory by the protocol's scheme class and hand this instance to the
 * scheme it creates. Static descriptors and the metadata map tie each field to its id, name and
 * struct type for the schemes and for Thrift's reflection helpers.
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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * PhoneProfile holds the optional components (NameFragment, JobFragment, PhotoFragment, LocationFragment) and the metadata of a phone profile.
 */
public class PhoneProfile implements Serializable, Cloneable, TBase {
  /**
   * The standard scheme passes this descriptor to writeStructBegin.
   */
  static final TStruct STRUCT_DESC = new TStruct("PhoneProfile");

  /**
   * Each descriptor holds the field name, the type byte 12 (equal to TType.STRUCT, which
   * readStruct expects for ids 1 to 5), and the field id written as the tag.
   */
  static final TField NAME_FRAGMENT_FIELD_DESC = new TField("name_fragment", (byte)12, (short)1);
  static final TField JOB_FRAGMENT_FIELD_DESC = new TField("job_fragment", (byte)12, (short)2);
  static final TField PHOTO_FRAGMENT_FIELD_DESC = new TField("photo_fragment", (byte)12, (short)3);
  static final TField LOCATION_FRAGMENT_FIELD_DESC = new TField("location_fragment", (byte)12, (short)4);
  static final TField METADATA_FIELD_DESC = new TField("metadata", (byte)12, (short)5);

  /**
   * Keyed by scheme class, and read and write look up the protocol's scheme here. Only the standard and
   * tuple schemes are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new PhoneProfile$PhoneProfileStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new PhoneProfile$PhoneProfileTupleSchemeFactory());
  }

  /**
   * These fields are public and can be assigned directly; assigning null is the same as unsetting,
   * since the isSet checks test only for null.
   */
  public NameFragment nameFragment; // optional
  public JobFragment jobFragment; // optional
  public PhotoFragment photoFragment; // optional
  public LocationFragment locationFragment; // optional
  public PhoneProfileMetadata metadata; // optional

  // fields that are optional
  private PhoneProfile$_Fields optionals[] = {PhoneProfile$_Fields.NAME_FRAGMENT,PhoneProfile$_Fields.JOB_FRAGMENT,PhoneProfile$_Fields.PHOTO_FRAGMENT,PhoneProfile$_Fields.LOCATION_FRAGMENT,PhoneProfile$_Fields.METADATA};
  /**
   * Built once in the static block below as an EnumMap, so iteration follows the enum's
   * declaration order; it is then wrapped as unmodifiable.
   */
  public static final Map<PhoneProfile$_Fields, FieldMetaData> META_DATA_MAP;
  static {
    Map<PhoneProfile$_Fields, FieldMetaData> tmpMap = new EnumMap<PhoneProfile$_Fields, FieldMetaData>(PhoneProfile$_Fields.class);
    tmpMap.put(PhoneProfile$_Fields.NAME_FRAGMENT, new FieldMetaData("name_fragment", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, NameFragment.class)));
    tmpMap.put(PhoneProfile$_Fields.JOB_FRAGMENT, new FieldMetaData("job_fragment", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, JobFragment.class)));
    tmpMap.put(PhoneProfile$_Fields.PHOTO_FRAGMENT, new FieldMetaData("photo_fragment", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, PhotoFragment.class)));
    tmpMap.put(PhoneProfile$_Fields.LOCATION_FRAGMENT, new FieldMetaData("location_fragment", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, LocationFragment.class)));
    tmpMap.put(PhoneProfile$_Fields.METADATA, new FieldMetaData("metadata", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, PhoneProfileMetadata.class)));
    META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    // Registers the map under PhoneProfile.class so Thrift's metadata lookups by class can find
    // these field descriptions.
    FieldMetaData.addStructMetaDataMap(PhoneProfile.class, META_DATA_MAP);
  }

  @Override
  public int compareTo(Object other) {
    // Casts and delegates, so an argument of another class throws ClassCastException here before
    // the typed overload's class-name comparison can run.
    return compareTo((PhoneProfile) other);
  }

  public NameFragment getNameFragment() {
    return this.nameFragment;
  }

  /** Returns true if field nameFragment is set (has been assigned a value) and false otherwise */
  public boolean isSetNameFragment() {
    return this.nameFragment != null;
  }

  /**
   * Passing false clears the field; passing true changes nothing, since being set just means being
   * non-null, so the caller must assign the value itself.
   */
  public void setNameFragmentIsSet(boolean value) {
    if (!value) {
      this.nameFragment = null;
    }
  }

  public JobFragment getJobFragment() {
    return this.jobFragment;
  }

  /** Returns true if field jobFragment is set (has been assigned a value) and false otherwise */
  public boolean isSetJobFragment() {
    return this.jobFragment != null;
  }

  public void setJobFragmentIsSet(boolean value) {
    if (!value) {
      this.jobFragment = null;
    }
  }

  public PhotoFragment getPhotoFragment() {
    return this.photoFragment;
  }

  /** Returns true if field photoFragment is set (has been assigned a value) and false otherwise */
  public boolean isSetPhotoFragment() {
    return this.photoFragment != null;
  }

  public void setPhotoFragmentIsSet(boolean value) {
    if (!value) {
      this.photoFragment = null;
    }
  }

  public LocationFragment getLocationFragment() {
    return this.locationFragment;
  }

  /** Returns true if field locationFragment is set (has been assigned a value) and false otherwise */
  public boolean isSetLocationFragment() {
    return this.locationFragment != null;
  }

  public void setLocationFragmentIsSet(boolean value) {
    if (!value) {
      this.locationFragment = null;
    }
  }

  /** Returns true if field metadata is set (has been assigned a value) and false otherwise */
  public boolean isSetMetadata() {
    return this.metadata != null;
  }

  public void setMetadataIsSet(boolean value) {
    if (!value) {
      this.metadata = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PhoneProfile)
      return this.deepEquals((PhoneProfile)that);
    return false;
  }

  /**
   * Compares field by field in id order: a field both lack is skipped, a field only one has gives
   * false, and a field both have is decided by the nested objects. For example, two profiles
   * holding only equal metadata are equal even though every fragment is null. A null argument
   * gives false.
   */
  public boolean deepEquals(PhoneProfile that) {
    if (that == null)
      return false;

    boolean this_present_nameFragment = true && this.isSetNameFragment();
    boolean that_present_nameFragment = true && that.isSetNameFragment();
    if (this_present_nameFragment || that_present_nameFragment) {
      if (!(this_present_nameFragment && that_present_nameFragment))
        return false;
      if (!this.nameFragment.deepEquals(that.nameFragment))
        return false;
    }

    boolean this_present_jobFragment = true && this.isSetJobFragment();
    boolean that_present_jobFragment = true && that.isSetJobFragment();
    if (this_present_jobFragment || that_present_jobFragment) {
      if (!(this_present_jobFragment && that_present_jobFragment))
        return false;
      if (!this.jobFragment.deepEquals(that.jobFragment))
        return false;
    }

    boolean this_present_photoFragment = true && this.isSetPhotoFragment();
    boolean that_present_photoFragment = true && that.isSetPhotoFragment();
    if (this_present_photoFragment || that_present_photoFragment) {
      if (!(this_present_photoFragment && that_present_photoFragment))
        return false;
      if (!this.photoFragment.deepEquals(that.photoFragment))
        return false;
    }

    boolean this_present_locationFragment = true && this.isSetLocationFragment();
    boolean that_present_locationFragment = true && that.isSetLocationFragment();
    if (this_present_locationFragment || that_present_locationFragment) {
      if (!(this_present_locationFragment && that_present_locationFragment))
        return false;
      if (!this.locationFragment.isEqualTo(that.locationFragment))
        return false;
    }

    boolean this_present_metadata = true && this.isSetMetadata();
    boolean that_present_metadata = true && that.isSetMetadata();
    if (this_present_metadata || that_present_metadata) {
      if (!(this_present_metadata && that_present_metadata))
        return false;
      if (!this.metadata.deepEquals(that.metadata))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * When the classes differ, orders by class name; otherwise compares field by field in id order,
   * checking presence before value. Boolean ordering puts false before true, so a profile missing
   * nameFragment sorts before one that has it: FALSE.compareTo(TRUE) is -1 and is returned at
   * once. The first nonzero result wins.
   */
  public int compareTo(PhoneProfile other) {
    // A null argument throws NullPointerException at other.getClass().
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetNameFragment()).compareTo(other.isSetNameFragment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // The value check runs only when this has the field; once the presence check above has passed,
    // other has it too.
    if (isSetNameFragment()) {
      lastComparison = TBaseHelper.compareTo(this.nameFragment, other.nameFragment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetJobFragment()).compareTo(other.isSetJobFragment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetJobFragment()) {
      lastComparison = TBaseHelper.compareTo(this.jobFragment, other.jobFragment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPhotoFragment()).compareTo(other.isSetPhotoFragment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPhotoFragment()) {
      lastComparison = TBaseHelper.compareTo(this.photoFragment, other.photoFragment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocationFragment()).compareTo(other.isSetLocationFragment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocationFragment()) {
      lastComparison = TBaseHelper.compareTo(this.locationFragment, other.locationFragment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMetadata()).compareTo(other.isSetMetadata());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMetadata()) {
      lastComparison = TBaseHelper.compareTo(this.metadata, other.metadata);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /** Reads this struct from the protocol. */
  @Override
  public void read(TProtocol iprot) throws TException {
    // The scheme class reported by the protocol selects the factory from SCHEME_FACTORIES, and a
    // new scheme object is created for each call before it decodes into this instance.
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /** Writes this struct to the protocol. */
  @Override
  public void write(TProtocol oprot) throws TException {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Only set fields are printed, and first tracks whether a ", " separator is needed. For
    // example, with just jobFragment and metadata set, the output is
    // PhoneProfile(job_fragment:..., metadata:...), each value rendered by its own toString.
    StringBuilder sb = new StringBuilder("PhoneProfile(");
    boolean first = true;

    if (isSetNameFragment()) {
      sb.append("name_fragment:");
      if (this.nameFragment == null) {
        sb.append("null");
      } else {
        sb.append(this.nameFragment);
      }
      first = false;
    }
    if (isSetJobFragment()) {
      if (!first) sb.append(", ");
      sb.append("job_fragment:");
      if (this.jobFragment == null) {
        sb.append("null");
      } else {
        sb.append(this.jobFragment);
      }
      first = false;
    }
    if (isSetPhotoFragment()) {
      if (!first) sb.append(", ");
      sb.append("photo_fragment:");
      if (this.photoFragment == null) {
        sb.append("null");
      } else {
        sb.append(this.photoFragment);
      }
      first = false;
    }
    if (isSetLocationFragment()) {
      if (!first) sb.append(", ");
      sb.append("location_fragment:");
      if (this.locationFragment == null) {
        sb.append("null");
      } else {
        sb.append(this.locationFragment);
      }
      first = false;
    }
    if (isSetMetadata()) {
      if (!first) sb.append(", ");
      sb.append("metadata:");
      if (this.metadata == null) {
        sb.append("null");
      } else {
        sb.append(this.metadata);
      }
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * No field is required, so an empty profile passes. Each non-null sub-struct validates itself,
   * and any TProtocolException it throws propagates uncaught.
   */
  public void validate() throws TProtocolException {
    // check for sub-struct validity
    if (nameFragment != null) {
      nameFragment.validate();
    }
    if (jobFragment != null) {
      jobFragment.validate();
    }
    if (photoFragment != null) {
      photoFragment.validate();
    }
    if (locationFragment != null) {
      locationFragment.validate();
    }
    if (metadata != null) {
      metadata.validate();
    }
  }

  /**
   * Maps ids 1 to 5 to their enum constants and returns null for any other id, so callers must
   * handle null for unknown fields.
   */
  public PhoneProfile$_Fields fieldForId(int fieldId) {
    switch (fieldId) {

      case 1:
        return PhoneProfile$_Fields.NAME_FRAGMENT;

      case 2:
        return PhoneProfile$_Fields.JOB_FRAGMENT;

      case 3:
        return PhoneProfile$_Fields.PHOTO_FRAGMENT;

      case 4:
        return PhoneProfile$_Fields.LOCATION_FRAGMENT;

      case 5:
        return PhoneProfile$_Fields.METADATA;

      default:
        return null;
    }
  }

  /**
   * Dispatches to the per-field isSet check. A null field throws IllegalArgumentException, and a
   * TFieldIdEnum of another type fails the cast with ClassCastException.
   */
  public boolean isSet(org.apache.thrift.TFieldIdEnum field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch ((PhoneProfile$_Fields) field) {

      case NAME_FRAGMENT:
        return isSetNameFragment();

      case JOB_FRAGMENT:
        return isSetJobFragment();

      case PHOTO_FRAGMENT:
        return isSetPhotoFragment();

      case LOCATION_FRAGMENT:
        return isSetLocationFragment();

      case METADATA:
        return isSetMetadata();

    }
    // Reached only if the switch matches no case; each of the five constants returns above.
    throw new IllegalStateException();
  }

  /**
   * Returns the raw field value, which is null when unset. Unlike isSet, a null field argument is
   * not checked and throws NullPointerException at the switch.
   */
  public Object getFieldValue(org.apache.thrift.TFieldIdEnum field) {
    switch ((PhoneProfile$_Fields) field) {

      case NAME_FRAGMENT:
        return this.nameFragment;

      case JOB_FRAGMENT:
        return this.jobFragment;

      case PHOTO_FRAGMENT:
        return this.photoFragment;

      case LOCATION_FRAGMENT:
        return this.locationFragment;

      case METADATA:
        return this.metadata;

    }
    throw new IllegalStateException();
  }

  /**
   * The value is cast to the field's type, so an object of the wrong type throws
   * ClassCastException; passing null unsets the field.
   */
  public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value) {
    switch ((PhoneProfile$_Fields) field) {

      case NAME_FRAGMENT:
        this.nameFragment = (NameFragment) value;
        break;

      case JOB_FRAGMENT:
        this.jobFragment = (JobFragment) value;
        break;

      case PHOTO_FRAGMENT:
        this.photoFragment = (PhotoFragment) value;
        break;

      case LOCATION_FRAGMENT:
        this.locationFragment = (LocationFragment) value;
        break;

      case METADATA:
        this.metadata = (PhoneProfileMetadata) value;
        break;

    }
  }

  /**
   * Starts from an empty instance and fills in only the non-null fields, each from its own
   * deepCopy cast back to the field type; unset fields stay null in the copy.
   */
  public PhoneProfile deepCopy() {
    PhoneProfile copy = new PhoneProfile();

    if (this.nameFragment != null) {
      copy.nameFragment = (NameFragment) this.nameFragment.deepCopy();
    }

    if (this.jobFragment != null) {
      copy.jobFragment = (JobFragment) this.jobFragment.deepCopy();
    }

    if (this.photoFragment != null) {
      copy.photoFragment = (PhotoFragment) this.photoFragment.deepCopy();
    }

    if (this.locationFragment != null) {
      copy.locationFragment = (LocationFragment) this.locationFragment.deepCopy();
    }

    if (this.metadata != null) {
      copy.metadata = (PhoneProfileMetadata) this.metadata.deepCopy();
    }

    return copy;
  }

  /**
   * Nulls all five fields, after which every isSet check returns false and the standard scheme
   * writes only the stop marker.
   */
  public void clear() {

    this.nameFragment = null;

    this.jobFragment = null;

    this.photoFragment = null;

    this.locationFragment = null;

    this.metadata = null;

  }
}
