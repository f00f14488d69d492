/*
 * Names the one field of DirectoryDetailsResponse, pairing Thrift id 1 with the name
 * directory_details, the same id and name as DIRECTORY_DETAILS_FIELD_DESC. Class initialisation
 * fills byName from every constant, keyed by field name.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum DirectoryDetailsResponse$_Fields implements TFieldIdEnum {
    DIRECTORY_DETAILS((short) 1, "directory_details");
    
    private static final Map<String, DirectoryDetailsResponse$_Fields> byName = new HashMap<>();
    private final String _fieldName;
    private final short _thriftId;

    static {
        Iterator it = EnumSet.allOf(DirectoryDetailsResponse$_Fields.class).iterator();
        while (it.hasNext()) {
            DirectoryDetailsResponse$_Fields field = (DirectoryDetailsResponse$_Fields) it.next();
            // A later constant with the same name would replace the earlier entry; with one
            // constant the map holds one entry.
            byName.put(field.getFieldName(), field);
        }
    }

    private DirectoryDetailsResponse$_Fields(short thriftId, String fieldName) {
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
