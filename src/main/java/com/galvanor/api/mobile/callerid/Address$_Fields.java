/*
 * Enumerates the nine Address fields, pairing each Thrift field id from 1 to 9 with its wire name,
 * and indexes the constants by wire name in a static map.
 */
package com.galvanor.api.mobile.callerid;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum Address$_Fields implements TFieldIdEnum
{
    CITY((short)1, "city"),
    CITY_ID((short)2, "city_id"),
    STATE((short)3, "state"),
    STATE_ID((short)4, "state_id"),
    COUNTRY((short)5, "country"),
    COUNTRY_CODE((short)6, "country_code"),
    POSTAL_CODE((short)7, "postal_code"),
    LATLONG((short)8, "latlong"),
    STREET_ADDRESS((short)9, "street_address");

    /**
     * Filled once by the static block below, which Java runs only after every enum constant has
     * been constructed, so all nine entries are present; the keys are the snake_case wire names,
     * such as city_id.
     */
    private static final Map<String, Address$_Fields> byName = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static
    {
        Iterator iterator = EnumSet.allOf(Address$_Fields.class).iterator();
        while (iterator.hasNext())
        {
            Address$_Fields field = (Address$_Fields)iterator.next();
            byName.put(field.getFieldName(), field);
        }
    }

    private Address$_Fields(short thriftId, String fieldName)
    {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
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
