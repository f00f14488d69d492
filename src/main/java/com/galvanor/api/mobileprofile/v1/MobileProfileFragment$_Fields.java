package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/** The set of fields this struct contains, along with methods for finding them by id. */
public enum MobileProfileFragment$_Fields implements TFieldIdEnum {
  /**
   * Ids go on the wire and names into metadata. Both must stay aligned with the FIELD_DESC
   * constants in MobileProfileFragment.
   */
  NAME_FRAGMENT((short)1, "name_fragment"),
  JOB_FRAGMENT((short)2, "job_fragment"),
  PHOTO_FRAGMENT((short)3, "photo_fragment"),
  LOCATION_FRAGMENT((short)4, "location_fragment");

  private static final Map<String, MobileProfileFragment$_Fields> byName = new HashMap<String, MobileProfileFragment$_Fields>();

  static {
    for (MobileProfileFragment$_Fields field : EnumSet.allOf(MobileProfileFragment$_Fields.class)) {
      byName.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, or null if its not found.
   */
  public static MobileProfileFragment$_Fields findByThriftId(int fieldId) {
    // Keep every constant above in this switch, because a missing case returns null and that field
    // is then treated as unknown when read.
    switch(fieldId) {
      case 1: // NAME_FRAGMENT
        return NAME_FRAGMENT;
      case 2: // JOB_FRAGMENT
        return JOB_FRAGMENT;
      case 3: // PHOTO_FRAGMENT
        return PHOTO_FRAGMENT;
      case 4: // LOCATION_FRAGMENT
        return LOCATION_FRAGMENT;
      default:
        return null;
    }
  }

  /**
   * Find the _Fields constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static MobileProfileFragment$_Fields findByThriftIdOrThrow(int fieldId) {
    MobileProfileFragment$_Fields fields = findByThriftId(fieldId);
    // For example, id 7 gives "Field 7 doesn't exist!".
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  private final short _thriftId;
  private final String _fieldName;

  MobileProfileFragment$_Fields(short thriftId, String fieldName) {
    _thriftId = thriftId;
    _fieldName = fieldName;
  }

  @Override
  public short getThriftFieldId() {
    return _thriftId;
  }

  public String getFieldName() {
    return _fieldName;
  }
}
