/*
 * Builds a new tuple scheme on each request; SendUserInfoArgs.SCHEMES registers it under
 * TupleScheme.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class SendUserInfoArgsTupleSchemeFactory implements SchemeFactory
{

    public SendUserInfoArgsTupleScheme getScheme() {
        return new SendUserInfoArgsTupleScheme();
    }
}
