/*
 * Hands out a new tuple scheme on each getScheme call; Email registers it under TupleScheme.class
 * in its scheme table.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class Email$EmailTupleSchemeFactory implements SchemeFactory {
    Email$EmailTupleSchemeFactory() {};

    public Email$EmailTupleScheme newScheme() {
        return new Email$EmailTupleScheme();
    }

    @Override
    public IScheme getScheme() {
        return newScheme();
    }
}
