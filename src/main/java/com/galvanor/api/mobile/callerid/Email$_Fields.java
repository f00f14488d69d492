/*
 * Names the single Email field for Thrift's reflective API, pairing wire id 1 with the name
 * email_address; fieldForId, isSet and the metadata map in Email key on this constant.
 */
package com.galvanor.api.mobile.callerid;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum Email$_Fields implements TFieldIdEnum {
    EMAIL_ADDRESS((short) 1, "email_address");

    /**
     * Filled once by the static block below, from every constant, keyed by field name.
     */
    private static final Map<String, Email$_Fields> byName = new HashMap<String, Email$_Fields>();

    Email$_Fields(short thriftId, String fieldName) { this.thriftId = thriftId; this.fieldName = fieldName; }

    static {
        for (Email$_Fields field : EnumSet.allOf(Email$_Fields.class)) {
            byName.put(field.getFieldName(), field);
        }

    }

    private final short thriftId;
    private final String fieldName;

    @Override
    public short getThriftFieldId() {
        return thriftId;
    }

    public String getFieldName() {
        return fieldName;
    }
}
