/*
 * Supplies a fresh standard-scheme codec on each getScheme call; the struct registers it under
 * StandardScheme to route read and write.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class SamsungMetadata$SamsungMetadataStandardSchemeFactory
        implements SchemeFactory
{
    public SamsungMetadata$SamsungMetadataStandardScheme newScheme()
    {
        return new SamsungMetadata$SamsungMetadataStandardScheme();
    }
    public IScheme getScheme() {
        return newScheme();
    }
}
