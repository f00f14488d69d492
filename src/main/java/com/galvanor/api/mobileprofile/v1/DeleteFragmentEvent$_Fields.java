/*
 * Enumerates the fields of DeleteFragmentEvent, pairing each Thrift field id with its wire name;
 * fieldForId and the generic isSet, getFieldValue and setFieldValue methods switch on these
 * constants.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum DeleteFragmentEvent$_Fields implements TFieldIdEnum
{
    FRAGMENT_TYPE((short)1, "fragment_type"), ;
    
    private static final Map<String, DeleteFragmentEvent$_Fields> byName;
    private final short thriftFieldId;
    private final String fieldName;
    
    private DeleteFragmentEvent$_Fields(final short thriftFieldId, final String fieldName) {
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
        // Filled once at class load from every constant and keyed by wire name, so each field name
        // maps to its constant.
        byName = new HashMap<String, DeleteFragmentEvent$_Fields>();
        for (final DeleteFragmentEvent$_Fields field : EnumSet.allOf(DeleteFragmentEvent$_Fields.class)) {
            DeleteFragmentEvent$_Fields.byName.put(field.getFieldName(), field);
        }
    }
}
