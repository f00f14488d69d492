/*
 * Returns a new standard-encoding scheme for PhotoFragment on every getScheme call.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.SchemeFactory;

class PhotoFragment$PhotoFragmentStandardSchemeFactory implements SchemeFactory {
    PhotoFragment$PhotoFragmentStandardSchemeFactory() {
    }

    @Override
    public PhotoFragment$PhotoFragmentStandardScheme getScheme() {
        return new PhotoFragment$PhotoFragmentStandardScheme();
    }
}
