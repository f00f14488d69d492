/*
 * Enumerates the 22 Business fields, pairing each Thrift field id with its snake_case wire name.
 * Business uses these constants in its reflective accessors fieldForId, isSet, getFieldValue and
 * setFieldValue, and as keys of its metadata map.
 */
package com.galvanor.api.mobile.callerid.v2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum Business$_Fields
        implements TFieldIdEnum {
    /**
     * Ids 1 to 22 must stay in step with the TField descriptors and the fieldForId switch in
     * Business. The tuple scheme's bit order also follows the optional fields' ids.
     */
    BUSINESS_ID((short) 1, "business_id"),
    BUSINESS_NAME((short) 2, "business_name"),
    PHONES((short) 3, "phones"),
    EMAILS((short) 4, "emails"),
    ADDRESS((short) 5, "address"),
    URLS((short) 6, "urls"),
    HOURS((short) 7, "hours"),
    PAYMENT_TYPES((short) 8, "payment_types"),
    CHAIN_ID((short) 9, "chain_id"),
    PHOTOS((short) 10, "photos"),
    DEPRECATED_CATEGORY_CODE((short) 11, "deprecated_category_code"),
    AVERAGE_RATING((short) 12, "average_rating"),
    RATING_PHOTO_URL((short) 13, "rating_photo_url"),
    RATING_URL((short) 14, "rating_url"),
    RATING_COUNT((short) 15, "rating_count"),
    RATING_PROVIDER((short) 16, "rating_provider"),
    ATTRIBUTION_IMAGE((short) 17, "attribution_image"),
    ATTRIBUTION_URL((short) 18, "attribution_url"),
    ATTRIBUTION_NAME((short) 19, "attribution_name"),
    DESCRIPTION((short) 20, "description"),
    DISTANCE((short) 21, "distance"),
    CATEGORIES((short) 22, "categories");

    /**
     * Keyed by wire name, for example "payment_types"; filled once by the static block below when
     * the enum class initializes.
     */
    private static final Map<String, Business$_Fields> byName = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
        // EnumSet.allOf iterates in declaration order; a repeated wire name would overwrite the
        // earlier entry.
        for (Business$_Fields field : EnumSet.allOf(Business$_Fields.class)) {
            byName.put(field.getFieldName(), field);
        }
    }

    Business$_Fields(short thriftId, String fieldName) {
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
