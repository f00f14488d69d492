/*
 * Names the six DirectorySearchArgs fields with their Thrift ids 1 to 6 and their wire names. It
 * implements TFieldIdEnum, so the metadata map, isSet, getFieldValue and setFieldValue can refer
 * to fields generically.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum DirectorySearchArgs_Fields implements TFieldIdEnum {
    KEYWORD((short) 1, "keyword"),
    COORDINATES((short) 2, "coordinates"),
    INDEX((short) 3, "index"),
    COUNT((short) 4, "count"),
    SEARCH_ID((short) 5, "search_id"),
    LANGUAGE_TAG((short) 6, "language_tag");
    private static final Map<String, DirectorySearchArgs_Fields> BY_NAME = new HashMap<String, DirectorySearchArgs_Fields>();
    private final short thriftId;
    private final String fieldName;

    static {
        // Fills BY_NAME once at class load, mapping each wire name, such as search_id, to its
        // constant.
        for (DirectorySearchArgs_Fields field : EnumSet.allOf(DirectorySearchArgs_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    private DirectorySearchArgs_Fields(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
        return this.thriftId;
    }

    public String getFieldName() {
        return this.fieldName;
    }
}
