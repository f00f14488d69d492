/*
 * Maps each field of the send_user_info_args struct to its wire id and wire name, so generic
 * Thrift code can address fields through TFieldIdEnum. The ids must stay in step with the argument
 * struct's descriptors, metadata, fieldForId and the case labels in both schemes.
 */
package com.galvanor.api.mobileauth.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum MobileAuthService$send_user_info_args$_Fields implements TFieldIdEnum
{
    SEND_USER_INFO_ARGS((short) 1, "send_user_info_args"),
    CONTEXT((short) 2, "context");

    private static final Map<String, MobileAuthService$send_user_info_args$_Fields> fieldsByName = new HashMap();

    private final short thriftFieldId;

    private final String fieldName;

    private MobileAuthService$send_user_info_args$_Fields(short thriftFieldId, String fieldName)
    {
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId()
    {
        return thriftFieldId;
    }

    public String getFieldName()
    {
        return fieldName;
    }

    static {
        // Runs once when the enum loads, keying each constant by its wire name; the two names
        // differ, so the map holds two entries.
        Iterator iterator = EnumSet.allOf(MobileAuthService$send_user_info_args$_Fields.class).iterator();

        while (iterator.hasNext()) {
            MobileAuthService$send_user_info_args$_Fields field = (MobileAuthService$send_user_info_args$_Fields) iterator.next();
            fieldsByName.put(field.getFieldName(), field);
        }

    }
}
