/*
 * Names Sha256Hash's fields for Thrift reflection; each constant pairs the numeric field id used
 * on the wire with the field's Java name. The static block fills BY_NAME from every constant,
 * keyed by that name. It runs after all constants are built, so getFieldName is ready.
 */
package com.galvanor.mobile.toolserver;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum Sha256Hash$_Fields implements TFieldIdEnum {
    /**
     * Id 1 must match HEX_STRING_FIELD_DESC and the case that the standard scheme and fieldForId
     * switch on.
     */
    HEX_STRING(((short) 1), "hexString");

    private static final Map<String, Sha256Hash$_Fields> BY_NAME;
    private final String fieldName;
    private final short thriftId;

    static {
        BY_NAME = new HashMap();
        Iterator iterator = EnumSet.allOf(Sha256Hash$_Fields.class).iterator();
        while (iterator.hasNext()) {
            Object field = iterator.next();
            BY_NAME.put(((Sha256Hash$_Fields) field).getFieldName(), ((Sha256Hash$_Fields) field));
        }
    }

    private Sha256Hash$_Fields(short thriftId, String fieldName) {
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
