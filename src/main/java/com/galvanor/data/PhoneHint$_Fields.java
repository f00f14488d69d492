/*
 * Maps each member of the PhoneHint union to its numeric wire id and its field name, and turns an
 * id read from a stream back into the matching constant. PhoneHint calls findByThriftId while
 * reading, where an id it does not know gives null, and calls the throwing variant where an
 * unknown id must end the call. Each constant's id, from 1 to 11, and its name match the TField
 * descriptors and metadata built in PhoneHint.
 */
package com.galvanor.data;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * The set of fields this struct contains, along with methods for finding them.
 */
public enum PhoneHint$_Fields implements TFieldIdEnum {
    /**
     * These ids and names must stay equal to PhoneHint's TField descriptors and to the switch in
     * findByThriftId, because the readers and writers match fields by id; changing an id here
     * alone would change how stream bytes are decoded.
     */
    CARRIER_COUNTRY((short) 1, "carrierCountry"),
    CONTACT_COUNTRY((short) 2, "contactCountry"),
    CONTACT_ADDRESS((short) 3, "contactAddress"),
    DEVICE_LOCALE((short) 4, "deviceLocale"),
    DEVICE_LAT_LONG((short) 5, "deviceLatLong"),
    DEVICE_REGISTERED_REGION((short) 6, "deviceRegisteredRegion"),
    DEVICE_REGISTERED_CITY((short) 7, "deviceRegisteredCity"),
    DEVICE_REGISTERED_POSTAL_CODE((short) 8, "deviceRegisteredPostalCode"),
    IP_ADDRESS((short) 9, "ipAddress"),
    OWNER_PHONE_NUMBER((short) 10, "ownerPhoneNumber"),
    MOBILE_CLIENT_ID((short) 11, "mobileClientId");

    /**
     * Filled once by the static block below from every constant and keyed by field name; two
     * constants with the same name would leave only the later one in the map.
     */
    private static final Map<String, PhoneHint$_Fields> BY_NAME = new HashMap<String, PhoneHint$_Fields>();

    static {
        for (PhoneHint$_Fields field : EnumSet.allOf(PhoneHint$_Fields.class)) {
            BY_NAME.put(field.getFieldName(), field);
        }
    }
    private final short thriftId;
    private final String fieldName;
    PhoneHint$_Fields(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * Find the PhoneHint$_Fields constant that matches fieldId, or null if its not found.
     */
    public static PhoneHint$_Fields findByThriftId(int fieldId) {
        // Resolves the id with a plain switch, so the cost is constant. For example, 5 returns
        // DEVICE_LAT_LONG, while 0, 12 or any negative id reaches the default and returns null.
        switch(fieldId) {
            case 1: // CARRIER_COUNTRY
                return CARRIER_COUNTRY;
            case 2: // CONTACT_COUNTRY
                return CONTACT_COUNTRY;
            case 3: // CONTACT_ADDRESS
                return CONTACT_ADDRESS;
            case 4: // DEVICE_LOCALE
                return DEVICE_LOCALE;
            case 5: // DEVICE_LAT_LONG
                return DEVICE_LAT_LONG;
            case 6: // DEVICE_REGISTERED_REGION
                return DEVICE_REGISTERED_REGION;
            case 7: // DEVICE_REGISTERED_CITY
                return DEVICE_REGISTERED_CITY;
            case 8: // DEVICE_REGISTERED_POSTAL_CODE
                return DEVICE_REGISTERED_POSTAL_CODE;
            case 9: // IP_ADDRESS
                return IP_ADDRESS;
            case 10: // OWNER_PHONE_NUMBER
                return OWNER_PHONE_NUMBER;
            case 11: // MOBILE_CLIENT_ID
                return MOBILE_CLIENT_ID;
            default:
                return null;
        }
    }

    /**
     * Find the PhoneHint$_Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static PhoneHint$_Fields findByThriftIdOrThrow(int fieldId) {
        PhoneHint$_Fields fields = findByThriftId(fieldId);
        // Turns the null result of findByThriftId into an IllegalArgumentException, so callers
        // never receive null; for example, id 12 fails with the message "Field 12 doesn't exist!".
        if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
    }

    @Override
    public short getThriftFieldId() {
        return thriftId;
    }

    public String getFieldName() {
        return fieldName;
    }
}
