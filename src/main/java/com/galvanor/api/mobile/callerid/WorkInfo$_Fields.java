/*
 * Names WorkInfo's three fields with Thrift ids 1 to 3 and their wire names. The ids must agree
 * with the TField constants, fieldForId and the standard scheme's case labels. A static map from
 * wire name to constant is built once when the enum loads, after every constant exists.
 */
package com.galvanor.api.mobile.callerid;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum WorkInfo$_Fields implements TFieldIdEnum
{
    COMPANY_NAME((short)1, "company_name"), 
    DEPARTMENT((short)2, "department"), 
    TITLE((short)3, "title");
    
    private static final Map<String, WorkInfo$_Fields> byName;
    private final short thriftId;
    private final String fieldName;
    
    static {
        byName = new HashMap<>();
        for (final WorkInfo$_Fields workInfo$_Fields : EnumSet.allOf(WorkInfo$_Fields.class)) {
            WorkInfo$_Fields.byName.put(workInfo$_Fields.getFieldName(), workInfo$_Fields);
        }
    }
    
    private WorkInfo$_Fields(final short thriftId, final String fieldName) {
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
