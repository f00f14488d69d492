/*
 * Names the two fields of get_phone_top_spammers_result for Thrift's generic field API and pairs
 * each with its wire id and wire name.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum RegionalEdgeService$get_phone_top_spammers_result$_Fields
        implements TFieldIdEnum
{
    /**
     * Ids 0 and 1 must match SUCCESS_FIELD_DESC, E_FIELD_DESC and fieldForId in the result class.
     * The exception field goes by the wire name "e".
     */
    SUCCESS((short) 0, "success"),
    E((short) 1, "e");

    private static final Map<String, RegionalEdgeService$get_phone_top_spammers_result$_Fields> byName = new HashMap();
    private final short thriftId;
    private final String fieldName;

    /**
     * Indexes every constant by its field name when the enum loads, so byName holds the keys
     * "success" and "e".
     */
    static
    {
        Iterator localIterator = EnumSet.allOf(RegionalEdgeService$get_phone_top_spammers_result$_Fields.class).iterator();
        while (localIterator.hasNext())
        {
            RegionalEdgeService$get_phone_top_spammers_result$_Fields local_Fields = (RegionalEdgeService$get_phone_top_spammers_result$_Fields) localIterator.next();
            byName.put(local_Fields.getFieldName(), local_Fields);
        }
    }

    private RegionalEdgeService$get_phone_top_spammers_result$_Fields(short paramShort, String paramString)
    {
        this.thriftId = paramShort;
        this.fieldName = paramString;
    }

    @Override
    public short getThriftFieldId()
    {
        return this.thriftId;
    }

    public String getFieldName()
    {
        return this.fieldName;
    }
}
