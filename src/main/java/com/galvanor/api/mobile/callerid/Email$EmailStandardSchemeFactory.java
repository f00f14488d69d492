/*
 * Hands out a new standard scheme on each getScheme call; Email registers it under
 * StandardScheme.class in its scheme table.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class Email$EmailStandardSchemeFactory implements SchemeFactory {
    Email$EmailStandardSchemeFactory() {};

    public Email$EmailStandardScheme newScheme() {
        return new Email$EmailStandardScheme();
    }

    @Override
    public IScheme getScheme() {
        return newScheme();
    }
}
