/*
 * Enumerates DeviceInfo's six fields, pairing each wire id with its schema name. The ids match
 * DeviceInfo's TField descriptors and fieldForId, and the names are indexed in a static map.
 */
package com.galvanor.data;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * The set of fields this struct contains.
 */
public enum DeviceInfo$_Fields implements TFieldIdEnum {
    PHONE_NUMBER((short) 1, "phone_number"),
    NAME((short) 2, "name"),
    EMAIL_ADDRESSES((short) 3, "email_addresses"),
    REGISTERED_LOCALE((short) 4, "registered_locale"),
    LAST_KNOWN_LOCATIONS((short) 5, "last_known_locations"),
    LOCALE((short) 6, "locale");

    /**
     * Filled by the static block below, which runs after all constants exist, so every field name
     * maps to its constant.
     */
    private static final Map<String, DeviceInfo$_Fields> byName = new HashMap<String, DeviceInfo$_Fields>();

    static {
        for (DeviceInfo$_Fields field : EnumSet.allOf(DeviceInfo$_Fields.class)) {
            byName.put(field.getFieldName(), field);
        }
    }

    private final short id;
    private final String fieldName;

    DeviceInfo$_Fields(short id, String fieldName) {
        this.id = id;
        this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
        return id;
    }

    public String getFieldName() {
        return fieldName;
    }
}
