/*
 * Enumerates the two fields of the get_phone_report_categories result struct, pairing each Thrift
 * field id with its wire name: success is id 0 and e is id 1, the same ids as the result class's
 * TField descriptors.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum RegionalEdgeService$get_phone_report_categories_result$_Fields implements TFieldIdEnum
{
    SUCCESS((short)0, "success"), 
    E((short)1, "e");
    
    /**
     * Filled once at class load from every constant and keyed by field name, so names must stay
     * unique or a later constant would overwrite an earlier entry.
     */
    private static final Map<String, RegionalEdgeService$get_phone_report_categories_result$_Fields> BY_NAME;
    private final String _fieldName;
    private final short _thriftId;
    
    static {
        BY_NAME = new HashMap<String, RegionalEdgeService$get_phone_report_categories_result$_Fields>();
        for (final RegionalEdgeService$get_phone_report_categories_result$_Fields fields : EnumSet.allOf(RegionalEdgeService$get_phone_report_categories_result$_Fields.class)) {
            BY_NAME.put(fields.getFieldName(), fields);
        }
    }
    
    private RegionalEdgeService$get_phone_report_categories_result$_Fields(final short thriftId, final String fieldName) {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }
    
    // thrift field id
    @Override
    public short getThriftFieldId() {
        return this._thriftId;
    }
    
    public String getFieldName() {
        return this._fieldName;
    }
}
