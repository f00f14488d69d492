/*
 * Lists the two PhoneProfileMetadata fields with their Thrift ids and wire names, the same ids the
 * schemes switch on: 1 for device_id and 2 for timestamp. The static block fills BY_NAME with each
 * constant keyed by its wire name once the enum class loads.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum PhoneProfileMetadata$_Fields implements TFieldIdEnum {
    DEVICE_ID((short)1, "device_id"),
    TIMESTAMP((short)2, "timestamp");

    private static final Map<String, PhoneProfileMetadata$_Fields> BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    private PhoneProfileMetadata$_Fields(short thriftId, String fieldName) {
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

    static {
        for (PhoneProfileMetadata$_Fields field : EnumSet.allOf(PhoneProfileMetadata$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }

    }
}
