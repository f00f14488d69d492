/*
 * Returns a new DirectorySearchArgsTupleScheme on each getScheme call. DirectorySearchArgs
 * registers this factory in SCHEMES under TupleScheme.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class DirectorySearchArgsTupleSchemeFactory implements SchemeFactory {
    DirectorySearchArgsTupleSchemeFactory() {
    }

    public DirectorySearchArgsTupleScheme getScheme() {
        return new DirectorySearchArgsTupleScheme();
    }

}
