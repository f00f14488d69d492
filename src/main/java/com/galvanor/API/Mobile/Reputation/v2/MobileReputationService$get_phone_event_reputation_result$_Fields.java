/*
 * Enumerates the two fields of the get_phone_event_reputation result struct. Each constant pairs a
 * Thrift field id with its wire name, so the struct's fieldForId, isSet, getFieldValue,
 * setFieldValue and metadata map can address a field by constant.
 */
package com.galvanor.API.Mobile.Reputation.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum MobileReputationService$get_phone_event_reputation_result$_Fields implements TFieldIdEnum {
    /**
     * SUCCESS takes id 0, Thrift's slot for a call's return value, and E takes id 1. The Java
     * field behind E is named serverException, while its wire name stays e.
     */
    SUCCESS((short) 0, "success"), E((short) 1, "e");

    private static final Map<String, MobileReputationService$get_phone_event_reputation_result$_Fields> byName = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
        for (MobileReputationService$get_phone_event_reputation_result$_Fields field : EnumSet.allOf(MobileReputationService$get_phone_event_reputation_result$_Fields.class))
            byName.put(field.getFieldName(), field);
    }

    /**
     * Both values are fixed per constant and returned unchanged by the two getters below.
     */
    private MobileReputationService$get_phone_event_reputation_result$_Fields(short thriftId, String fieldName)
    {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId()
    {
        return this.thriftId;
    }

    public String getFieldName()
    {
        return this.fieldName;
    }
}
