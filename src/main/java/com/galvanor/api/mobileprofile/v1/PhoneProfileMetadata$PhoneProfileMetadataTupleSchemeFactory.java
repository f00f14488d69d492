/*
 * Returns a new tuple-encoding scheme for PhoneProfileMetadata on every getScheme call.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.SchemeFactory;

class PhoneProfileMetadata$PhoneProfileMetadataTupleSchemeFactory implements SchemeFactory {
    PhoneProfileMetadata$PhoneProfileMetadataTupleSchemeFactory() {
    }

    @Override
    public PhoneProfileMetadata$PhoneProfileMetadataTupleScheme getScheme() {
        return new PhoneProfileMetadata$PhoneProfileMetadataTupleScheme();
    }
}
