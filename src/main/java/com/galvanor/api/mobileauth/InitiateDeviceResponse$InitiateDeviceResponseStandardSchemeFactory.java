/*
 * Hands out a new standard scheme on each call; InitiateDeviceResponse registers this factory
 * under StandardScheme.class and asks it for a scheme on every read and write.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class InitiateDeviceResponse$InitiateDeviceResponseStandardSchemeFactory
        implements SchemeFactory {

    public InitiateDeviceResponse$InitiateDeviceResponseStandardScheme getScheme() {
        return new InitiateDeviceResponse$InitiateDeviceResponseStandardScheme();
    }
}
