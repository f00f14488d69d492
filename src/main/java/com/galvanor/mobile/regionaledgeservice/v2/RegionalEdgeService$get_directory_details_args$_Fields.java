/*
 * Names the two fields of the directory-details request, ARGUMENTS with wire id 1 and CONTEXT with
 * id 2, and pairs each with its field name. The static block indexes every constant in BY_NAME by
 * that name, so the map holds exactly two entries once the enum is loaded.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum RegionalEdgeService$get_directory_details_args$_Fields implements TFieldIdEnum
{
    ARGUMENTS((short)1, "arguments"), 
    CONTEXT((short)2, "context");
    
    private static final Map<String, RegionalEdgeService$get_directory_details_args$_Fields> BY_NAME;
    /**
     * The id this field carries on the wire, fixed per constant.
     */
    private final short thriftId;
    private final String fieldName;
    
    private RegionalEdgeService$get_directory_details_args$_Fields(final short thriftId, final String fieldName) {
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
    
    static {
        BY_NAME = new HashMap<String, RegionalEdgeService$get_directory_details_args$_Fields>();
        for (final RegionalEdgeService$get_directory_details_args$_Fields field : EnumSet.allOf(RegionalEdgeService$get_directory_details_args$_Fields.class)) {
            RegionalEdgeService$get_directory_details_args$_Fields.BY_NAME.put(field.getFieldName(), field);
        }
    }
}
