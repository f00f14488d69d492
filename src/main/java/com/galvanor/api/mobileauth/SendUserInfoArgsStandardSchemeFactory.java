/*
 * Builds a new standard scheme on each request; SendUserInfoArgs.SCHEMES registers it under
 * StandardScheme.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class SendUserInfoArgsStandardSchemeFactory implements SchemeFactory
{

    public SendUserInfoArgsStandardScheme getScheme() {
        return new SendUserInfoArgsStandardScheme();
    }
}
