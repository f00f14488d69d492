/*
 * Enumerates the struct's five fields, pairing each Thrift field id with its wire name. The ids 1
 * to 5 match the switch cases in the standard codec and in fieldForId. The static block fills
 * byName from every constant, keyed by field name, once when the enum class initializes. Enum
 * constants are built before other static initializers run, so every constant already has its name
 * when byName is filled.
 */
package com.galvanor.api.mobileauth;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SamsungMetadata$_Fields
        implements TFieldIdEnum
{
    CALLER_ID_ENABLED((short) 1, "caller_id_enabled"),
    SPAM_ENABLED((short) 2, "spam_enabled"),
    DIRECTORY_ENABLED((short) 3, "directory_enabled"),
    SHARE_EVENT_DETAILS((short) 4, "share_event_details"),
    SHARE_USER_DETAILS((short) 5, "share_user_details");

    private static final Map<String, SamsungMetadata$_Fields> byName = new HashMap<String, SamsungMetadata$_Fields>();
    private final short _thriftId;
    private final String _fieldName;

    public short getThriftFieldId()
    {
        return this._thriftId;
    }

    public String getFieldName() {
        return this._fieldName;
    }

    static {
        Iterator iterator = EnumSet.allOf(SamsungMetadata$_Fields.class).iterator(); while (iterator.hasNext()) { SamsungMetadata$_Fields field = (SamsungMetadata$_Fields)iterator.next();
            byName.put(field.getFieldName(), field); }
    }

    private SamsungMetadata$_Fields(short thriftId, String fieldName)
    {
        this._thriftId = thriftId;
        this._fieldName = fieldName;
    }
}
