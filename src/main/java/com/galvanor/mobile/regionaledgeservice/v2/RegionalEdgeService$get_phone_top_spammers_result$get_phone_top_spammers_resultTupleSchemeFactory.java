/*
 * Supplies the tuple-scheme serializer for get_phone_top_spammers_result; the result struct
 * registers this factory under TupleScheme.class.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class RegionalEdgeService$get_phone_top_spammers_result$get_phone_top_spammers_resultTupleSchemeFactory
        implements SchemeFactory
{
    public RegionalEdgeService$get_phone_top_spammers_result$get_phone_top_spammers_resultTupleScheme newScheme()
    {
        return new RegionalEdgeService$get_phone_top_spammers_result$get_phone_top_spammers_resultTupleScheme();
    }

    /**
     * Creates a new scheme on each call; the scheme class has no fields.
     */
    @Override
    public IScheme getScheme()
    {
        return newScheme();
    }
}
