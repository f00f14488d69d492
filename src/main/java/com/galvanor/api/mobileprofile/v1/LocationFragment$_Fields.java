/*
 * Names the single LocationFragment field, locations, with wire id 1, and implements TFieldIdEnum
 * so Thrift code can get the id and name from the constant. A name-to-constant map is built once
 * when the enum loads.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * The id and name must match locationsFieldDesc and the metaDataMap key. getThriftFieldId() returns the id.
 */
public enum LocationFragment$_Fields implements TFieldIdEnum {
    LOCATIONS((short)1, "locations");
    /**
     * After the static block runs, this holds exactly one entry: "locations" mapped to LOCATIONS.
     */
    private static final Map<String, LocationFragment$_Fields> byName = new HashMap<String, LocationFragment$_Fields>();

    static {
        for (LocationFragment$_Fields field : EnumSet.allOf(LocationFragment$_Fields.class)) {
            byName.put(field.getFieldName(), field);
        }
    }
    private final short _thriftId;
    private final String _fieldName;

    LocationFragment$_Fields(short thriftId, String fieldName) {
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
