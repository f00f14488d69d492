/*
 * Enumerates PhoneProfile's five fields and pairs each with its Thrift field id and name string;
 * ids 1 to 5 match the read switch in the standard scheme and PhoneProfile.fieldForId.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/** The set of fields this struct contains. */
public enum PhoneProfile$_Fields implements TFieldIdEnum {
    NAME_FRAGMENT((short)1, "name_fragment"),
    JOB_FRAGMENT((short)2, "job_fragment"),
    PHOTO_FRAGMENT((short)3, "photo_fragment"),
    LOCATION_FRAGMENT((short)4, "location_fragment"),
    METADATA((short)5, "metadata");

    /**
     * The static block below fills this once, keying every constant by its name string; for
     * example, "metadata" maps to METADATA. The five names are distinct, so no entry overwrites
     * another.
     */
    private static final Map<String, PhoneProfile$_Fields> BY_NAME = new HashMap<String, PhoneProfile$_Fields>();

    static {
      for (PhoneProfile$_Fields field : EnumSet.allOf(PhoneProfile$_Fields.class)) {
        BY_NAME.put(field.getFieldName(), field);
      }
    }

    private final short _thriftId;
    private final String _fieldName;

    PhoneProfile$_Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /** Returns the Thrift field id. */
    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }
