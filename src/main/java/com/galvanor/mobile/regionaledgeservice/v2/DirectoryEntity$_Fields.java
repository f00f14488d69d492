/*
 * Names the one member of the DirectoryEntity union, pairing Thrift id 1 with business, and maps
 * ids back to constants. findByThriftId returns null for unknown ids so callers can skip them,
 * while findByThriftIdOrThrow turns that null into an exception.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum DirectoryEntity$_Fields implements TFieldIdEnum {
    BUSINESS((short) 1, "business");
    
    private static final Map<String, DirectoryEntity$_Fields> byName = new HashMap<>();
    private final String _fieldName;
    private final short _thriftId;

    static {
        Iterator it = EnumSet.allOf(DirectoryEntity$_Fields.class).iterator();
        while (it.hasNext()) {
            DirectoryEntity$_Fields field = (DirectoryEntity$_Fields) it.next();
            // Keys by field name, so byName maps business to BUSINESS.
            byName.put(field.getFieldName(), field);
        }
    }

    public static DirectoryEntity$_Fields findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return BUSINESS;
            default:
                return null;
        }
    }

    /**
     * For example, id 7 misses in findByThriftId and throws IllegalArgumentException with the
     * message Field 7 doesn't exist!
     */
    public static DirectoryEntity$_Fields findByThriftIdOrThrow(int fieldId) {
        DirectoryEntity$_Fields fields = findByThriftId(fieldId);
        if (fields != null) {
            return fields;
        }
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    }

    private DirectoryEntity$_Fields(short thriftId, String fieldName) {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
        return this._thriftId;
    }

    public String getFieldName() {
        return this._fieldName;
    }
}
