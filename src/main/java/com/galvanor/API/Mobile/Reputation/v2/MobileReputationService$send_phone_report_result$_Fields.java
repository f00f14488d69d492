/*
 * Enumerates the two fields of the send_phone_report result struct. Each constant pairs a Thrift
 * field id with its wire name, so the struct's fieldForId, isSet, getFieldValue, setFieldValue and
 * metadata map can reach a field by constant.
 */
package com.galvanor.API.Mobile.Reputation.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum MobileReputationService$send_phone_report_result$_Fields implements TFieldIdEnum {
    /**
     * SUCCESS takes id 0, Thrift's slot for a return value, and E takes id 1. The Java field
     * behind E is serverException.
     */
    SUCCESS((short) 0, "success"), E((short) 1, "e");

    private static final Map<String, MobileReputationService$send_phone_report_result$_Fields> byName = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
        for (MobileReputationService$send_phone_report_result$_Fields field : EnumSet.allOf(MobileReputationService$send_phone_report_result$_Fields.class))
            byName.put(field.getFieldName(), field);
    }

    /**
     * Both values are fixed per constant and returned unchanged by the getters below.
     */
    private MobileReputationService$send_phone_report_result$_Fields(short thriftId, String fieldName)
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
