/*
 * Returns a new tuple-encoding scheme for PhotoFragment on every getScheme call.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.SchemeFactory;

class PhotoFragment$PhotoFragmentTupleSchemeFactory implements SchemeFactory {
    PhotoFragment$PhotoFragmentTupleSchemeFactory() {
    }

    @Override
    public PhotoFragment$PhotoFragmentTupleScheme getScheme() {
        return new PhotoFragment$PhotoFragmentTupleScheme();
    }
}
