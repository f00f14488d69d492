/*
 * Hands out the field-tagged serializer for directory-details requests; the request class
 * registers it under StandardScheme, and getScheme builds a new scheme on every call.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.SchemeFactory;

class RegionalEdgeService$get_directory_details_args$get_directory_details_argsStandardSchemeFactory implements SchemeFactory
{
    RegionalEdgeService$get_directory_details_args$get_directory_details_argsStandardSchemeFactory() {
    }
    
    @Override
    public RegionalEdgeService$get_directory_details_args$get_directory_details_argsStandardScheme getScheme() {
        return new RegionalEdgeService$get_directory_details_args$get_directory_details_argsStandardScheme();
    }
}
