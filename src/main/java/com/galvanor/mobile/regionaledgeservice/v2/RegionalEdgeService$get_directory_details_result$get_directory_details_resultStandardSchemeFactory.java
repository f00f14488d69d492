/*
 * Hands out the field-tagged serializer for directory-details results; each getScheme call returns
 * a newly built scheme rather than a shared instance.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.SchemeFactory;

class RegionalEdgeService$get_directory_details_result$get_directory_details_resultStandardSchemeFactory implements SchemeFactory
{
    RegionalEdgeService$get_directory_details_result$get_directory_details_resultStandardSchemeFactory() {
    }
    
    @Override
    public RegionalEdgeService$get_directory_details_result$get_directory_details_resultStandardScheme getScheme() {
        return new RegionalEdgeService$get_directory_details_result$get_directory_details_resultStandardScheme();
    }
}
