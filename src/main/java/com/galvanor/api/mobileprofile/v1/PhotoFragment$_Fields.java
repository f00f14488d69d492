/*
 * Names PhotoFragment's single field, photos, with Thrift id 1, the id its schemes match on. The
 * static block indexes each constant in BY_NAME by its wire name, once, when the enum class loads.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum PhotoFragment$_Fields implements TFieldIdEnum {
    PHOTOS((short)1, "photos");

    private static final Map<String, PhotoFragment$_Fields> BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    private PhotoFragment$_Fields(short thriftId, String fieldName) {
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
        for (PhotoFragment$_Fields field : EnumSet.allOf(PhotoFragment$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }

    }
}
