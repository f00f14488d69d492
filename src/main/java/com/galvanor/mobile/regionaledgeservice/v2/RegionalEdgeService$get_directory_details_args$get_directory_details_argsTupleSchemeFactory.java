/*
 * Hands out the tuple serializer for directory-details requests; the request class registers it
 * under TupleScheme, and each getScheme call builds a new scheme.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.SchemeFactory;

class RegionalEdgeService$get_directory_details_args$get_directory_details_argsTupleSchemeFactory implements SchemeFactory
{
    RegionalEdgeService$get_directory_details_args$get_directory_details_argsTupleSchemeFactory() {
    }
    
    @Override
    public RegionalEdgeService$get_directory_details_args$get_directory_details_argsTupleScheme getScheme() {
        return new RegionalEdgeService$get_directory_details_args$get_directory_details_argsTupleScheme();
    }
}
