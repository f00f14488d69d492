/*
 * Lists Person's nine wire fields, pairing each numeric id used by the standard scheme's switch
 * with its wire name, and fills a name lookup map once when the enum class initializes.
 */
package com.galvanor.api.mobile.callerid.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum Person$_Fields implements TFieldIdEnum {
    PERSON_NAME((short)1, "person_name"),
    ADDRESSES((short)2, "addresses"),
    EMAILS((short)3, "emails"),
    PHONES((short)4, "phones"),
    PHOTOS((short)5, "photos"),
    WORK_INFOS((short)6, "work_infos"),
    ATTRIBUTION_IMAGE((short)7, "attribution_image"),
    ATTRIBUTION_URL((short)8, "attribution_url"),
    ATTRIBUTION_NAME((short)9, "attribution_name");

    /**
     * Keyed by wire name, such as person_name, and filled only by the static block below.
     */
    private static final Map<String, Person$_Fields> byName = new HashMap<>();
    private final short thriftId;
    private final String fieldName;

    private Person$_Fields(short thriftId, String fieldName) {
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
        // Runs once at class initialization; the nine names are distinct, so each constant gets
        // its own entry.
        Iterator iterator = EnumSet.allOf(Person$_Fields.class).iterator();

        while(iterator.hasNext()) {
            Person$_Fields field = (Person$_Fields)iterator.next();
            byName.put(field.getFieldName(), field);
        }

    }
}
