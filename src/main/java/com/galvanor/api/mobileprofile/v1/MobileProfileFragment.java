/*
 * Thrift union that holds exactly one of four profile fragment structs (name, job, photo or
 * location), tagged by field ids 1 to 4. The TUnion base class keeps the pair setField_ and
 * value_. Each typed setter replaces both together, and checkType guards the generic path. Reading
 * maps the incoming field id through MobileProfileFragment$_Fields.findByThriftId and decodes the
 * matching struct. Writing switches on setField_ and hands value_ to that struct's own write, so
 * the nested struct picks its codec from the protocol. The static block publishes field metadata
 * for generic Thrift tooling when the class loads.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TUnion;

public class MobileProfileFragment extends TUnion {
  /**
   * All four field descriptors carry type STRUCT with ids 1 to 4. The standard-scheme read
   * compares an incoming field's type against them, and getFieldDesc returns them for field
   * headers.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("MobileProfileFragment");
  private static final org.apache.thrift.protocol.TField NAME_FRAGMENT_FIELD_DESC = new org.apache.thrift.protocol.TField("name_fragment", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  private static final org.apache.thrift.protocol.TField JOB_FRAGMENT_FIELD_DESC = new org.apache.thrift.protocol.TField("job_fragment", org.apache.thrift.protocol.TType.STRUCT, (short)2);
  private static final org.apache.thrift.protocol.TField PHOTO_FRAGMENT_FIELD_DESC = new org.apache.thrift.protocol.TField("photo_fragment", org.apache.thrift.protocol.TType.STRUCT, (short)3);
  private static final org.apache.thrift.protocol.TField LOCATION_FRAGMENT_FIELD_DESC = new org.apache.thrift.protocol.TField("location_fragment", org.apache.thrift.protocol.TType.STRUCT, (short)4);

  /**
   * Unmodifiable after the static block. Every branch uses DEFAULT requirement, because a union's
   * branches are alternatives, and each names the fragment class it holds.
   */
  public static final Map<MobileProfileFragment$_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<MobileProfileFragment$_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<MobileProfileFragment$_Fields, org.apache.thrift.meta_data.FieldMetaData>(MobileProfileFragment$_Fields.class);
    tmpMap.put(MobileProfileFragment$_Fields.NAME_FRAGMENT, new org.apache.thrift.meta_data.FieldMetaData("name_fragment", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, NameFragment.class)));
    tmpMap.put(MobileProfileFragment$_Fields.JOB_FRAGMENT, new org.apache.thrift.meta_data.FieldMetaData("job_fragment", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, JobFragment.class)));
    tmpMap.put(MobileProfileFragment$_Fields.PHOTO_FRAGMENT, new org.apache.thrift.meta_data.FieldMetaData("photo_fragment", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, PhotoFragment.class)));
    tmpMap.put(MobileProfileFragment$_Fields.LOCATION_FRAGMENT, new org.apache.thrift.meta_data.FieldMetaData("location_fragment", org.apache.thrift.TFieldRequirementType.DEFAULT,
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, LocationFragment.class)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under this class, so FieldMetaData lookups for
    // MobileProfileFragment find these four entries.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(MobileProfileFragment.class, metaDataMap);
  }

  @Override
  protected org.apache.thrift.protocol.TField getFieldDesc(TFieldIdEnum setField) {
    // The cast accepts only this union's enum; any other TFieldIdEnum fails with
    // ClassCastException before the switch.
    return getFieldDesc((MobileProfileFragment$_Fields) setField);
  }

  @Override
  protected TFieldIdEnum enumForId(short id) {
    // Uses the throwing lookup. An unknown id such as 9 raises IllegalArgumentException here,
    // while the public fieldForId(int) returns null for the same id.
    return fieldForId(id);
  }

  @Override
  public int compareTo(Object other) {
    return compareTo((MobileProfileFragment) other);
  }

  @Override
  protected Object standardSchemeReadValue(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.protocol.TField field) throws org.apache.thrift.TException {
    // Standard encoding carries each field's id and wire type. An id outside 1 to 4
    // (findByThriftId returns null) falls to the else branch, which skips the value's bytes so the
    // stream stays aligned, and returns null to signal that no branch was read.
    MobileProfileFragment$_Fields setField = MobileProfileFragment$_Fields.findByThriftId(field.id);
    if (setField != null) {
      switch (setField) {
        case NAME_FRAGMENT:
          // The id alone is not trusted: field 1 arriving with, say, a LIST type is skipped rather
          // than parsed as a NameFragment, and null is returned.
          if (field.type == NAME_FRAGMENT_FIELD_DESC.type) {
            NameFragment name_fragment;
            name_fragment = new NameFragment();
            name_fragment.read(iprot);
            return name_fragment;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case JOB_FRAGMENT:
          if (field.type == JOB_FRAGMENT_FIELD_DESC.type) {
            JobFragment job_fragment;
            job_fragment = new JobFragment();
            job_fragment.read(iprot);
            return job_fragment;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case PHOTO_FRAGMENT:
          if (field.type == PHOTO_FRAGMENT_FIELD_DESC.type) {
            PhotoFragment photo_fragment;
            photo_fragment = new PhotoFragment();
            photo_fragment.read(iprot);
            return photo_fragment;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        case LOCATION_FRAGMENT:
          if (field.type == LOCATION_FRAGMENT_FIELD_DESC.type) {
            LocationFragment location_fragment;
            location_fragment = new LocationFragment();
            location_fragment.read(iprot);
            return location_fragment;
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            return null;
          }
        default:
          // Unreachable while the enum has exactly the four constants handled above; a new
          // constant without a case here lands on this exception.
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
      return null;
    }
  }

  @Override
  protected void standardSchemeWriteValue(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // The field header is written by the base class, so only the struct body goes out here. The
    // cast of value_ relies on setters and checkType keeping the tag and the value's class in
    // step.
    switch ((MobileProfileFragment$_Fields) setField_) {
      case NAME_FRAGMENT:
        NameFragment name_fragment = (NameFragment)value_;
        name_fragment.write(oprot);
        return;
      case JOB_FRAGMENT:
        JobFragment job_fragment = (JobFragment)value_;
        job_fragment.write(oprot);
        return;
      case PHOTO_FRAGMENT:
        PhotoFragment photo_fragment = (PhotoFragment)value_;
        photo_fragment.write(oprot);
        return;
      case LOCATION_FRAGMENT:
        LocationFragment location_fragment = (LocationFragment)value_;
        location_fragment.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  @Override
  protected Object tupleSchemeReadValue(org.apache.thrift.protocol.TProtocol iprot, short fieldID) throws org.apache.thrift.TException {
    // Tuple encoding sends only the field id before the value, with no wire type, so there is
    // nothing to compare and the struct is read directly.
    MobileProfileFragment$_Fields setField = MobileProfileFragment$_Fields.findByThriftId(fieldID);
    if (setField != null) {
      switch (setField) {
        case NAME_FRAGMENT:
          NameFragment name_fragment;
          name_fragment = new NameFragment();
          name_fragment.read(iprot);
          return name_fragment;
        case JOB_FRAGMENT:
          JobFragment job_fragment;
          job_fragment = new JobFragment();
          job_fragment.read(iprot);
          return job_fragment;
        case PHOTO_FRAGMENT:
          PhotoFragment photo_fragment;
          photo_fragment = new PhotoFragment();
          photo_fragment.read(iprot);
          return photo_fragment;
        case LOCATION_FRAGMENT:
          LocationFragment location_fragment;
          location_fragment = new LocationFragment();
          location_fragment.read(iprot);
          return location_fragment;
        default:
          throw new IllegalStateException("setField wasn't null, but didn't match any of the case statements!");
      }
    } else {
      // Without a wire type, an unknown id's value length cannot be known, so it cannot be skipped
      // as in the standard read and decoding fails instead.
      throw new org.apache.thrift.protocol.TProtocolException("Couldn't find a field with field id " + fieldID);
    }
  }

  @Override
  protected void tupleSchemeWriteValue(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same dispatch as the standard write: the nested struct's write chooses its own tuple codec
    // from the protocol's scheme.
    switch ((MobileProfileFragment$_Fields) setField_) {
      case NAME_FRAGMENT:
        NameFragment name_fragment = (NameFragment)value_;
        name_fragment.write(oprot);
        return;
      case JOB_FRAGMENT:
        JobFragment job_fragment = (JobFragment)value_;
        job_fragment.write(oprot);
        return;
      case PHOTO_FRAGMENT:
        PhotoFragment photo_fragment = (PhotoFragment)value_;
        photo_fragment.write(oprot);
        return;
      case LOCATION_FRAGMENT:
        LocationFragment location_fragment = (LocationFragment)value_;
        location_fragment.write(oprot);
        return;
      default:
        throw new IllegalStateException("Cannot write union with unknown field " + setField_);
    }
  }

  /**
   * Maps a branch constant to the descriptor whose name, type and id the base class writes as the
   * field header.
   */
  protected org.apache.thrift.protocol.TField getFieldDesc(MobileProfileFragment$_Fields setField) {
    switch (setField) {
      case NAME_FRAGMENT:
        return NAME_FRAGMENT_FIELD_DESC;
      case JOB_FRAGMENT:
        return JOB_FRAGMENT_FIELD_DESC;
      case PHOTO_FRAGMENT:
        return PHOTO_FRAGMENT_FIELD_DESC;
      case LOCATION_FRAGMENT:
        return LOCATION_FRAGMENT_FIELD_DESC;
      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  @Override
  protected org.apache.thrift.protocol.TStruct getStructDesc() {
    return STRUCT_DESC;
  }

  /**
   * Throwing lookup used by enumForId; the int overload at the end of the class is the
   * null-returning form.
   */
  protected MobileProfileFragment$_Fields fieldForId(short id) {
    return MobileProfileFragment$_Fields.findByThriftIdOrThrow(id);
  }

  /**
   * Null is rejected before anything changes. Otherwise the tag and value are replaced together,
   * dropping whichever branch was held before; the other three setters follow the same rule.
   */
  public void setNameFragment(NameFragment value) {
    if (value == null) throw new NullPointerException();
    setField_ = MobileProfileFragment$_Fields.NAME_FRAGMENT;
    value_ = value;
  }

  public void setJobFragment(JobFragment value) {
    if (value == null) throw new NullPointerException();
    setField_ = MobileProfileFragment$_Fields.JOB_FRAGMENT;
    value_ = value;
  }

  public void setPhotoFragment(PhotoFragment value) {
    if (value == null) throw new NullPointerException();
    setField_ = MobileProfileFragment$_Fields.PHOTO_FRAGMENT;
    value_ = value;
  }

  public void setLocationFragment(LocationFragment value) {
    if (value == null) throw new NullPointerException();
    setField_ = MobileProfileFragment$_Fields.LOCATION_FRAGMENT;
    value_ = value;
  }

  @Override
  public boolean equals(Object other) {
    // Any non-MobileProfileFragment, including null, is unequal; otherwise equality is deepEquals.
    if (other instanceof MobileProfileFragment) {
      return deepEquals((MobileProfileFragment)other);
    } else {
      return false;
    }
  }

  public boolean deepEquals(MobileProfileFragment other) {
    // Equal only when both hold the same branch and the held values are equal by their own equals;
    // a name fragment never equals a job fragment even with matching contents.
    return other != null && getSetField() == other.getSetField() && getFieldValue().equals(other.getFieldValue());
  }

  public int compareTo(MobileProfileFragment other) {
    // Orders first by which branch is set, in enum declaration order, then by the values. A
    // NAME_FRAGMENT union sorts before a JOB_FRAGMENT one whatever their contents.
    int lastComparison = org.apache.thrift.TBaseHelper.compareTo((Comparable) getSetField(), (Comparable) other.getSetField());
    if (lastComparison == 0) {
      return org.apache.thrift.TBaseHelper.compareTo(getFieldValue(), other.getFieldValue());
    }
    return lastComparison;
  }


  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  protected void checkType(org.apache.thrift.TFieldIdEnum setField, Object value) throws ClassCastException {
    // Called by the base class's generic setter to keep tag and value consistent. For example,
    // JOB_FRAGMENT given a NameFragment throws ClassCastException naming the expected and actual
    // types.
    switch ((MobileProfileFragment$_Fields) setField) {

      case NAME_FRAGMENT:
        if (value instanceof NameFragment) {
          break;
        }
        throw new ClassCastException("Was expecting value of type NameFragment for field NAME_FRAGMENT, but got " + value.getClass().getSimpleName());

      case JOB_FRAGMENT:
        if (value instanceof JobFragment) {
          break;
        }
        throw new ClassCastException("Was expecting value of type JobFragment for field JOB_FRAGMENT, but got " + value.getClass().getSimpleName());

      case PHOTO_FRAGMENT:
        if (value instanceof PhotoFragment) {
          break;
        }
        throw new ClassCastException("Was expecting value of type PhotoFragment for field PHOTO_FRAGMENT, but got " + value.getClass().getSimpleName());

      case LOCATION_FRAGMENT:
        if (value instanceof LocationFragment) {
          break;
        }
        throw new ClassCastException("Was expecting value of type LocationFragment for field LOCATION_FRAGMENT, but got " + value.getClass().getSimpleName());

      default:
        throw new IllegalArgumentException("Unknown field id " + setField);
    }
  }

  public MobileProfileFragment() {
    super();
  }

  /**
   * Delegates to the TUnion copy constructor, which copies the other union's set field and value.
   */
  public MobileProfileFragment(MobileProfileFragment other) {
    super(other);
  }

  public MobileProfileFragment deepCopy() {
    // Returns an independent union through the copy constructor.
    return new MobileProfileFragment(this);
  }

  /**
   * Public lookup that returns null for an unknown id, such as 0 or 5, instead of throwing.
   */
  public MobileProfileFragment$_Fields fieldForId(int fieldId) {
    return MobileProfileFragment$_Fields.findByThriftId(fieldId);
  }
}
