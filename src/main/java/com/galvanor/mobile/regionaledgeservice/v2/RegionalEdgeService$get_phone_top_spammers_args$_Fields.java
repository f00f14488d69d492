/*
 * Enumerates the two fields of the get_phone_top_spammers request, pairing Thrift field ids with
 * wire names: arguments is 1 and context is 2, the ids the standard scheme switches on when
 * reading.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum RegionalEdgeService$get_phone_top_spammers_args$_Fields implements TFieldIdEnum
{
    ARGUMENTS((short)1, "arguments"), 
    CONTEXT((short)2, "context");
    
    /**
     * Filled once in the static block from every constant and keyed by wire name.
     */
    private static final Map<String, RegionalEdgeService$get_phone_top_spammers_args$_Fields> BY_NAME;
    private final String _fieldName;
    private final short _thriftId;
    
    static {
        BY_NAME = new HashMap<String, RegionalEdgeService$get_phone_top_spammers_args$_Fields>();
        for (final RegionalEdgeService$get_phone_top_spammers_args$_Fields fields : EnumSet.allOf(RegionalEdgeService$get_phone_top_spammers_args$_Fields.class)) {
            BY_NAME.put(fields.getFieldName(), fields);
        }
    }
    
    private RegionalEdgeService$get_phone_top_spammers_args$_Fields(final short thriftId, final String fieldName) {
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
