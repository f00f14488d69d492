/*
 * Supplies the tuple-scheme serializer for get_phone_top_spammers_args; the struct registers this
 * factory under TupleScheme.class in its schemes map.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class RegionalEdgeService$get_phone_top_spammers_args$get_phone_top_spammers_argsTupleSchemeFactory
        implements SchemeFactory
{
    public RegionalEdgeService$get_phone_top_spammers_args$get_phone_top_spammers_argsTupleScheme newScheme()
    {
        return new RegionalEdgeService$get_phone_top_spammers_args$get_phone_top_spammers_argsTupleScheme();
    }

    /**
     * Returns a new scheme per call; the scheme class has no fields of its own.
     */
    @Override
    public IScheme getScheme()
    {
        return newScheme();
    }
}
