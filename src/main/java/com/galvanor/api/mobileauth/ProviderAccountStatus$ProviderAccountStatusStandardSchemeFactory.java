/*
 * Supplies the standard field-tagged scheme for ProviderAccountStatus through Thrift's
 * SchemeFactory interface.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class ProviderAccountStatus$ProviderAccountStatusStandardSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
        return createScheme();
    }

    /**
     * Each call returns a new scheme instance.
     */
    public ProviderAccountStatus$ProviderAccountStatusStandardScheme createScheme() {
        return new ProviderAccountStatus$ProviderAccountStatusStandardScheme();
    }
}
