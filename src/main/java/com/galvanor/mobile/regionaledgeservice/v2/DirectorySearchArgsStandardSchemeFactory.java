/*
 * Returns a new DirectorySearchArgsStandardScheme on each getScheme call. DirectorySearchArgs
 * registers this factory under StandardScheme in SCHEMES.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class DirectorySearchArgsStandardSchemeFactory implements SchemeFactory {
    DirectorySearchArgsStandardSchemeFactory() {
    }

    public DirectorySearchArgsStandardScheme getScheme() {
        return new DirectorySearchArgsStandardScheme();
    }

}
