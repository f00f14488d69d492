/*
 * Enumerates Photo's single serializable field, pairing Thrift field id 1 with the wire name url.
 * A static block fills a name-to-constant map from every constant.
 */
package com.galvanor.api.mobile.callerid;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum Photo$_Fields implements TFieldIdEnum {
    URL((short)1, "url");

    /**
     * Filled in the static block below, which runs after the enum constants exist, because
     * constants are initialised before later static initialisers.
     */
    private static final Map<String, Photo$_Fields> byName = new HashMap();
    private final short thriftFieldId;
    private final String fieldName;

    private Photo$_Fields(short thriftFieldId, String fieldName) {
        this.thriftFieldId = thriftFieldId;
        this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
        return this.thriftFieldId;
    }

    public String getFieldName() {
        return this.fieldName;
    }

    static {
        Iterator iterator = EnumSet.allOf(Photo$_Fields.class).iterator();

        while(iterator.hasNext()) {
            Photo$_Fields field = (Photo$_Fields)iterator.next();
            byName.put(field.getFieldName(), field);
        }

    }
}
