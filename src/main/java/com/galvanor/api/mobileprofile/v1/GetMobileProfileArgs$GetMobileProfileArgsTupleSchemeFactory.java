/*
 * Supplies a new tuple scheme on each getScheme call; GetMobileProfileArgs registers this factory
 * under the TupleScheme key.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.SchemeFactory;

class GetMobileProfileArgs$GetMobileProfileArgsTupleSchemeFactory implements SchemeFactory
{
    @Override
    public GetMobileProfileArgs$GetMobileProfileArgsTupleScheme getScheme() {
        return new GetMobileProfileArgs$GetMobileProfileArgsTupleScheme();
    }
}
