/*
 * Supplies the tuple scheme for ProviderAccountStatus, returning a new instance on every request.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class ProviderAccountStatus$ProviderAccountStatusTupleSchemeFactory implements SchemeFactory {
    @Override
    public IScheme getScheme() {
        return createScheme();
    }

    public ProviderAccountStatus$ProviderAccountStatusTupleScheme createScheme() {
        return new ProviderAccountStatus$ProviderAccountStatusTupleScheme();
    }
}
