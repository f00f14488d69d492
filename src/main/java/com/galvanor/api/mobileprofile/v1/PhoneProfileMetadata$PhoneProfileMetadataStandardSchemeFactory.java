/*
 * Returns a new standard-encoding scheme for PhoneProfileMetadata on every getScheme call.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.SchemeFactory;

class PhoneProfileMetadata$PhoneProfileMetadataStandardSchemeFactory implements SchemeFactory {
    PhoneProfileMetadata$PhoneProfileMetadataStandardSchemeFactory() {
    }

    @Override
    public PhoneProfileMetadata$PhoneProfileMetadataStandardScheme getScheme() {
        return new PhoneProfileMetadata$PhoneProfileMetadataStandardScheme();
    }
}
