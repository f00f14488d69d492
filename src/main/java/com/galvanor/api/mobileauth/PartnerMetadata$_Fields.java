/*
 * Names the two alternatives of the PartnerMetadata union with their wire ids and field names, and
 * maps ids back to them either leniently or strictly.
 */
package com.galvanor.api.mobileauth;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum PartnerMetadata$_Fields
        implements TFieldIdEnum {
    SAMSUNG_METADATA((short) 1, "samsungMetadata"),
    ZTE_METADATA((short) 2, "zteMetadata");

    private static final Map<String, PartnerMetadata$_Fields> byName = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
        for (PartnerMetadata$_Fields field : EnumSet.allOf(PartnerMetadata$_Fields.class)) {
            byName.put(field.getFieldName(), field);
        }
    }

    /**
     * Returns null for any id other than 1 or 2; PartnerMetadata's standard-scheme reader uses
     * that null to skip unknown alternatives instead of failing.
     */
    public static PartnerMetadata$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return SAMSUNG_METADATA;
            case 2:
                return ZTE_METADATA;
        }
        return null;
    }

    /**
     * Strict lookup: for example, id 7 throws IllegalArgumentException with "Field 7 doesn't
     * exist!". PartnerMetadata's short-id fieldForId goes through here.
     */
    public static PartnerMetadata$_Fields findByThriftIdOrThrow(int fieldId) {
        PartnerMetadata$_Fields fields = findByThriftId(fieldId);
        if (fields == null) {
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }
        return fields;
    }

    private PartnerMetadata$_Fields(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    // Thrift field id
    @Override
    public short getThriftFieldId() {
        return this.thriftId;
    }

    public String getFieldName() {
        return this.fieldName;
    }
}
