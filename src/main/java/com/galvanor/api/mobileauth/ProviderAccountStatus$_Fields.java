/*
 * Lists ProviderAccountStatus's seven Thrift fields, each pairing a numeric id with its wire field
 * name. The ids are the case labels used by the standard scheme's read switch, and a static map
 * indexes each constant by its field name.
 */
package com.galvanor.api.mobileauth;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ProviderAccountStatus$_Fields implements TFieldIdEnum {
    SOURCE_ID((short) 1, "source_id"), SOURCE_NAME((short) 2, "source_name"), STATUS((short) 3,
            "status"), EMAIL((short) 4, "email"), USERNAME((short) 5, "username"), PERSON_NAME(
            (short) 6, "person_name"), CHECK_DETAILS((short) 7, "check_details");

    /**
     * Keys are the field names such as "source_id", and values are the constants.
     */
    private static final Map<String, ProviderAccountStatus$_Fields> BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
        // The map is filled once, when the class is initialized; since all seven names differ, no
        // entry overwrites another.
        for (ProviderAccountStatus$_Fields field : EnumSet
                .allOf(ProviderAccountStatus$_Fields.class))
            BY_NAME.put(field.getFieldName(), field);
    }

    private ProviderAccountStatus$_Fields(short thriftId, String fieldName) {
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
}
