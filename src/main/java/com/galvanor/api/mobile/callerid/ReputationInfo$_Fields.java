/*
 * Names ReputationInfo's two fields with their Thrift ids and wire names. These ids must match the
 * TField constants and the case labels in the standard scheme and fieldForId. A static map from
 * wire name to constant is built once when the enum class loads, after all constants exist.
 */
package com.galvanor.api.mobile.callerid;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ReputationInfo$_Fields implements TFieldIdEnum
{
    RISK_SCORE((short)1, "risk_score"), 
    REPUTATION_CATEGORY((short)2, "reputation_category");
    
    private static final Map<String, ReputationInfo$_Fields> byName;
    private final short thriftId;
    private final String fieldName;
    
    static {
        byName = new HashMap<>();
        for (final ReputationInfo$_Fields reputationInfo$_Fields : EnumSet.allOf(ReputationInfo$_Fields.class)) {
            ReputationInfo$_Fields.byName.put(reputationInfo$_Fields.getFieldName(), reputationInfo$_Fields);
        }
    }
    
    private ReputationInfo$_Fields(final short thriftId, final String fieldName) {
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
