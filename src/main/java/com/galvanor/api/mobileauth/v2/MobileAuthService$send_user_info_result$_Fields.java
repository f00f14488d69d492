/*
 * Maps the two fields of the send_user_info_result struct to their wire ids and names for generic
 * Thrift access. SUCCESS uses id 0 and E uses id 1, the same ids as the struct's descriptors,
 * metadata, fieldForId and both schemes. E travels under the wire name "e", while the struct holds
 * its value in a field called exception.
 */
package com.galvanor.api.mobileauth.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum MobileAuthService$send_user_info_result$_Fields implements TFieldIdEnum
{
    SUCCESS((short) 0, "success"),
    E((short) 1, "e");

    private static final Map<String, MobileAuthService$send_user_info_result$_Fields> fieldsByName = new HashMap();

    private final short thriftFieldId;

    private final String fieldName;

    private MobileAuthService$send_user_info_result$_Fields(short thriftFieldId, String fieldName)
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
        // Runs once when the enum loads, keying each constant by its wire name; the names
        // "success" and "e" differ, so the map holds two entries.
        Iterator iterator = EnumSet.allOf(MobileAuthService$send_user_info_result$_Fields.class).iterator();

        while (iterator.hasNext()) {
            MobileAuthService$send_user_info_result$_Fields field = (MobileAuthService$send_user_info_result$_Fields) iterator.next();
            fieldsByName.put(field.getFieldName(), field);
        }

    }
}
