/*
 * Supplies the Standard-scheme serializer for get_phone_top_spammers_result; the result struct
 * registers this factory under StandardScheme.class.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class RegionalEdgeService$get_phone_top_spammers_result$get_phone_top_spammers_resultStandardSchemeFactory
        implements SchemeFactory
{
    public RegionalEdgeService$get_phone_top_spammers_result$get_phone_top_spammers_resultStandardScheme newScheme()
    {
        return new RegionalEdgeService$get_phone_top_spammers_result$get_phone_top_spammers_resultStandardScheme();
    }

    /**
     * Each call returns a new scheme. The scheme class has no fields, so all instances behave the
     * same.
     */
    @Override
    public IScheme getScheme()
    {
        return newScheme();
    }
}
