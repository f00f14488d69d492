/*
 * Enumerates the three JobInfo fields, pairing each with its short wire id and its name. It
 * implements TFieldIdEnum so Thrift code can get both from a constant, and it builds a
 * name-to-constant map when the enum loads.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * The ids and names here must match JobInfo's TField descriptors and metaDataMap keys. getThriftFieldId() returns
 * the id.
 */
public enum JobInfo$_Fields implements TFieldIdEnum {
    /**
     * Ids 1 to 3 are the same numbers that readStruct switches on and that fieldForId maps back to
     * these constants.
     */
    COMPANY((short)1, "company"),
    POSITION((short)2, "position"),
    SOURCE_INFO((short)3, "source_info");
    /**
     * The static block below fills this once, with one entry per constant; for example,
     * "source_info" maps to SOURCE_INFO.
     */
    private static final Map<String, JobInfo$_Fields> byName = new HashMap<String, JobInfo$_Fields>();

    static {
        for (JobInfo$_Fields field : EnumSet.allOf(JobInfo$_Fields.class)) {
            byName.put(field.getFieldName(), field);
        }
    }
    private final short _thriftId;
    private final String _fieldName;

    JobInfo$_Fields(short thriftId, String fieldName) {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
        return _thriftId;
    }

    public String getFieldName() {
        return _fieldName;
    }
}
