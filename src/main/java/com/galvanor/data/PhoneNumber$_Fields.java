package com.galvanor.data;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * The set of fields this struct contains, along with methods for finding them.
 */
public enum PhoneNumber$_Fields implements TFieldIdEnum {
    /**
     * Wire ids. They must match PARSED_FIELD_DESC and RAW_FIELD_DESC in PhoneNumber and the switch
     * below.
     */
    PARSED((short) 1, "parsed"),
    RAW((short) 2, "raw");

    /**
     * Name-to-constant lookup, filled once when the enum loads.
     */
    private static final Map<String, PhoneNumber$_Fields> BY_NAME = new HashMap<String, PhoneNumber$_Fields>();

    static {
        for (PhoneNumber$_Fields field : EnumSet.allOf(PhoneNumber$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }
    private final short thriftId;
    private final String fieldName;
    PhoneNumber$_Fields(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * Find the PhoneNumber$_Fields constant that matches fieldId, or null if its not found.
     */
    public static PhoneNumber$_Fields findByThriftId(int fieldId) {
        // Ids other than 1 and 2 return null.
        switch(fieldId) {
            case 1: // PARSED
                return PARSED;
            case 2: // RAW
                return RAW;
            default:
                return null;
        }
    }

    /**
     * Find the PhoneNumber$_Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static PhoneNumber$_Fields findByThriftIdOrThrow(int fieldId) {
        PhoneNumber$_Fields fields = findByThriftId(fieldId);
        if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
    }

    @Override
    public short getThriftFieldId() {
        return thriftId;
    }

    public String getFieldName() {
        return fieldName;
    }
}
