/*
 * Supplies a new standard scheme on each getScheme call; GetMobileProfileArgs registers this
 * factory under the StandardScheme key.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.SchemeFactory;

class GetMobileProfileArgs$GetMobileProfileArgsStandardSchemeFactory implements SchemeFactory
{
    @Override
    public GetMobileProfileArgs$GetMobileProfileArgsStandardScheme getScheme() {
        return new GetMobileProfileArgs$GetMobileProfileArgsStandardScheme();
    }
}
