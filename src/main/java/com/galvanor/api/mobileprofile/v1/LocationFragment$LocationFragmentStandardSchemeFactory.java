/*
 * Supplies a new LocationFragment standard scheme object on each getScheme call; the covariant
 * return type lets callers use it without a cast.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class LocationFragment$LocationFragmentStandardSchemeFactory implements SchemeFactory {

    public LocationFragment$LocationFragmentStandardScheme getScheme() {
        return new LocationFragment$LocationFragmentStandardScheme();
    }
}
