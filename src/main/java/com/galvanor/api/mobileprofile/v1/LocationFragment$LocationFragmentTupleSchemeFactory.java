/*
 * Supplies a new LocationFragment tuple scheme object on each getScheme call; the covariant return
 * type lets callers use it without a cast.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class LocationFragment$LocationFragmentTupleSchemeFactory implements SchemeFactory {

    public LocationFragment$LocationFragmentTupleScheme getScheme() {
        return new LocationFragment$LocationFragmentTupleScheme();
    }
}
