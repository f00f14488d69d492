/*
 * Supplies the Standard-scheme serializer for the get_phone_top_spammers_args struct, whose static
 * schemes map holds an instance of this factory under StandardScheme.class.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class RegionalEdgeService$get_phone_top_spammers_args$get_phone_top_spammers_argsStandardSchemeFactory
        implements SchemeFactory
{
    public RegionalEdgeService$get_phone_top_spammers_args$get_phone_top_spammers_argsStandardScheme newScheme()
    {
        return new RegionalEdgeService$get_phone_top_spammers_args$get_phone_top_spammers_argsStandardScheme();
    }

    /**
     * Builds a new scheme on every call rather than caching one.
     */
    @Override
    public IScheme getScheme()
    {
        return newScheme();
    }
}
