/*
 * Enumerates the five struct fields, pairing each wire field id with its Thrift field name, as the
 * TFieldIdEnum that SendUserInfoArgs uses for metadata and field-generic access. A static index
 * maps each field name to its constant.
 */
package com.galvanor.api.mobileauth;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum SendUserInfoArgsFields implements TFieldIdEnum
{
    E164_PHONE_NUMBER( ( short )1, "e164_phone_number" ),
    PROFILE_EVENTS( ( short )2, "profile_events" ),
    LOCALE( ( short )3, "locale" ),
    COUNTRY_CODE( ( short )4, "country_code" ),
    PARTNER_METADATA( ( short )5, "partner_metadata" );

    /**
     * Filled in the static block, which Java runs only after every enum constant has been
     * constructed, so all five constants are present in it.
     */
    private static final Map< String, SendUserInfoArgsFields > BY_NAME;
    private final short thriftId;
    private final String fieldName;

    private SendUserInfoArgsFields( final short thriftId, final String fieldName ) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    // Thrift field id
    @Override
    public short getThriftFieldId() {
        return this.thriftId;
    }

    public String getFieldName() {
        return this.fieldName;
    }

    static {
        BY_NAME = new HashMap< String, SendUserInfoArgsFields >();
        final Iterator iterator = EnumSet.allOf( SendUserInfoArgsFields.class ).iterator();
        while ( iterator.hasNext() ) {
            final SendUserInfoArgsFields sendUserInfoArgsFields = ( SendUserInfoArgsFields )iterator.next();
            SendUserInfoArgsFields.BY_NAME.put( sendUserInfoArgsFields.getFieldName(), sendUserInfoArgsFields );
        }
    }
}
