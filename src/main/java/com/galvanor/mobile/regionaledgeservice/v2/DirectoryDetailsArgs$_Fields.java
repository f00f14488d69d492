/*
 * Names the two DirectoryDetailsArgs fields with their wire ids, 1 and 2. These ids must match the
 * field descriptors and the case labels in the tagged reader and in fieldForId.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum DirectoryDetailsArgs$_Fields
    implements TFieldIdEnum
{
    DIRECTORY_ID((short)1, "directory_id"),
    LANGUAGE_TAG((short)2, "language_tag");

    /**
     * Built once in the static block from all constants, mapping names such as language_tag to
     * their constant.
     */
    private static final Map<String, DirectoryDetailsArgs$_Fields> BY_NAME = new HashMap<String, DirectoryDetailsArgs$_Fields>();
    private final short thriftId;
    private final String fieldName;

    static 
    {
        for (DirectoryDetailsArgs$_Fields field : EnumSet.allOf(DirectoryDetailsArgs$_Fields.class))
        {
            BY_NAME.put(field.getFieldName(), field);
        }
    }

    DirectoryDetailsArgs$_Fields(short thriftId, String fieldName)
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
