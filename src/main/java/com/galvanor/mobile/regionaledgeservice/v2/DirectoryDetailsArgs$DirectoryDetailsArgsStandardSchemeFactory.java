/*
 * Creates a new field-tagged scheme for DirectoryDetailsArgs on each getScheme call;
 * DirectoryDetailsArgs registers it under StandardScheme.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class DirectoryDetailsArgs$DirectoryDetailsArgsStandardSchemeFactory implements SchemeFactory {


    public DirectoryDetailsArgs$DirectoryDetailsArgsStandardScheme getScheme() {
        return new DirectoryDetailsArgs$DirectoryDetailsArgsStandardScheme();
    }

}
