/*
 * Names the single field of GetMobileProfileArgs, id 1 with wire name e164_phone_number;
 * fieldForId, isSet, getFieldValue and setFieldValue switch on this constant.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum GetMobileProfileArgs$_Fields implements TFieldIdEnum
{
    E164_PHONE_NUMBER((short)1, "e164_phone_number"), ;
    
    private static final Map<String, GetMobileProfileArgs$_Fields> byName;
    private final short thriftFieldId;
    private final String fieldName;
    
    private GetMobileProfileArgs$_Fields(final short thriftFieldId, final String fieldName) {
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
        // Built once at class load from every constant, keyed by wire name.
        byName = new HashMap<String, GetMobileProfileArgs$_Fields>();
        for (final GetMobileProfileArgs$_Fields field : EnumSet.allOf(GetMobileProfileArgs$_Fields.class)) {
            GetMobileProfileArgs$_Fields.byName.put(field.getFieldName(), field);
        }
    }
}
