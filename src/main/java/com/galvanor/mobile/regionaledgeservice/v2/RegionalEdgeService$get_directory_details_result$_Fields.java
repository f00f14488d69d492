/*
 * Names the two fields of the directory-details result, SUCCESS with wire id 0 and E with id 1,
 * each paired with its field name. When the enum loads, the static block indexes every constant by
 * that name in BY_NAME, giving two entries, success and e.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum RegionalEdgeService$get_directory_details_result$_Fields implements TFieldIdEnum
{
    SUCCESS((short)0, "success"), 
    E((short)1, "e");
    
    private static final Map<String, RegionalEdgeService$get_directory_details_result$_Fields> BY_NAME;
    /**
     * The id this field carries on the wire; 0 marks the success slot.
     */
    private final short thriftId;
    private final String fieldName;
    
    private RegionalEdgeService$get_directory_details_result$_Fields(final short thriftId, final String fieldName) {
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
        BY_NAME = new HashMap<String, RegionalEdgeService$get_directory_details_result$_Fields>();
        for (final RegionalEdgeService$get_directory_details_result$_Fields field : EnumSet.allOf(RegionalEdgeService$get_directory_details_result$_Fields.class)) {
            RegionalEdgeService$get_directory_details_result$_Fields.BY_NAME.put(field.getFieldName(), field);
        }
    }
}
