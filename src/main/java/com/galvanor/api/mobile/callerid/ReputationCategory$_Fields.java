/*
 * Lists the three serializable fields of ReputationCategory with their Thrift ids 1 to 3 and their
 * wire names. These ids match the cases in the schemes' read switch and in the struct's
 * fieldForId, so a change to one has to be carried into the others. The static block indexes every
 * constant by its wire name once the constants exist.
 */
package com.galvanor.api.mobile.callerid;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ReputationCategory$_Fields implements TFieldIdEnum {
    CATEGORY_CODE((short)1, "category_code"),
    CATEGORY_NAME((short)2, "category_name"),
    DESCRIPTION((short)3, "description");

    private static final Map<String, ReputationCategory$_Fields> byName = new HashMap();
    private final short thriftFieldId;
    private final String fieldName;

    private ReputationCategory$_Fields(short thriftFieldId, String fieldName) {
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
        Iterator iterator = EnumSet.allOf(ReputationCategory$_Fields.class).iterator();

        while(iterator.hasNext()) {
            ReputationCategory$_Fields field = (ReputationCategory$_Fields)iterator.next();
            byName.put(field.getFieldName(), field);
        }

    }
}
