/*
 * Supplies a fresh tuple-scheme codec on each getScheme call; the struct registers it under
 * TupleScheme so tuple protocols reach it.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class SamsungMetadata$SamsungMetadataTupleSchemeFactory
        implements SchemeFactory
{
    public SamsungMetadata$SamsungMetadataTupleScheme newScheme()
    {
        return new SamsungMetadata$SamsungMetadataTupleScheme();
    }
    public IScheme getScheme() {
        return newScheme();
    }
}
