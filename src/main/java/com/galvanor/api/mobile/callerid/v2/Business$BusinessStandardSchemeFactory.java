/*
 * Supplies a new Business$BusinessStandardScheme each time Business looks up the standard scheme
 * to read or write.
 */
package com.galvanor.api.mobile.callerid.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;


class Business$BusinessStandardSchemeFactory
        implements SchemeFactory {

    public Business$BusinessStandardScheme getScheme() {
        return new Business$BusinessStandardScheme();
    }
}
