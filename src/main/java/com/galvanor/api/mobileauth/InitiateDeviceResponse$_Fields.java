/*
 * Names the four fields of InitiateDeviceResponse, pairing each with the Thrift id used on the
 * wire and the field name used in metadata.
 */
package com.galvanor.api.mobileauth;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum InitiateDeviceResponse$_Fields
        implements TFieldIdEnum {
    /**
     * These ids must match the ones in the field descriptors and in the scheme switches, or
     * encoded data would decode into the wrong fields.
     */
    TOKEN((short) 1, "token"),
    EXISTS((short) 2, "exists"),
    ERRORS((short) 3, "errors"),
    INFO((short) 4, "info");

    /**
     * Filled once in the static block below, keyed by field name; for example, "exists" maps to
     * EXISTS.
     */
    private static final Map<String, InitiateDeviceResponse$_Fields> byName = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
        for (InitiateDeviceResponse$_Fields field : EnumSet.allOf(InitiateDeviceResponse$_Fields.class)) {
            byName.put(field.getFieldName(), field);
        }
    }

    InitiateDeviceResponse$_Fields(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    // Thrift field id
    @Override
    public short getThriftFieldId() {
        return this.thriftId;
    }

    public String getFieldName() {
        return this.fieldName;
    }
}
