/*
 * Lists the two RawPhoneNumber fields, pairing each wire id with its field name. The ids 1 and 2
 * must match the field descriptors and the reader's switch cases in RawPhoneNumber.
 */
package com.galvanor.data;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum RawPhoneNumber$_Fields
    implements TFieldIdEnum
{
    RAW_PHONE((short)1, "raw_phone"),
    HINTS((short)2, "hints");

    /**
     * Filled once in the static block from every constant, keyed by field name such as raw_phone.
     */
    private static final Map<String, RawPhoneNumber$_Fields> BY_NAME = new HashMap<String, RawPhoneNumber$_Fields>();
    private final short thriftId;
    private final String fieldName;

    static 
    {
        for (RawPhoneNumber$_Fields field : EnumSet.allOf(RawPhoneNumber$_Fields.class))
        {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    RawPhoneNumber$_Fields(short thriftId, String fieldName)
    {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    // Thrift field id
    @Override
    public short getThriftFieldId()
    {
        return thriftId;
    }

    public String getFieldName()
    {
        return fieldName;
    }
}
