/*
 * Hands out a new tuple scheme on each call; InitiateDeviceResponse registers this factory under
 * TupleScheme.class for its read and write dispatch.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class InitiateDeviceResponse$InitiateDeviceResponseTupleSchemeFactory
        implements SchemeFactory {

    public InitiateDeviceResponse$InitiateDeviceResponseTupleScheme getScheme() {
        return new InitiateDeviceResponse$InitiateDeviceResponseTupleScheme();
    }
}
