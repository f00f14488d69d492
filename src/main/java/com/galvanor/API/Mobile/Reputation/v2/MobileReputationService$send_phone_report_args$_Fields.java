/*
 * Enumerates the two fields of the send_phone_report argument struct. Each constant pairs a Thrift
 * field id with its wire name, so the struct's fieldForId, isSet, getFieldValue, setFieldValue and
 * metadata map can reach a field by constant.
 */
package com.galvanor.API.Mobile.Reputation.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum MobileReputationService$send_phone_report_args$_Fields implements TFieldIdEnum {
    /**
     * Ids 1 and 2 must match the struct's TField descriptors and the case labels in the standard
     * scheme's read switch.
     */
    ARGUMENTS((short) 1, "arguments"), CONTEXT((short) 2, "context");

    private static final Map<String, MobileReputationService$send_phone_report_args$_Fields> byName = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
        for (MobileReputationService$send_phone_report_args$_Fields field : EnumSet.allOf(MobileReputationService$send_phone_report_args$_Fields.class))
            byName.put(field.getFieldName(), field);
    }

    /**
     * Both values are fixed per constant and returned unchanged by the two getters below.
     */
    private MobileReputationService$send_phone_report_args$_Fields(short thriftId, String fieldName)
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
