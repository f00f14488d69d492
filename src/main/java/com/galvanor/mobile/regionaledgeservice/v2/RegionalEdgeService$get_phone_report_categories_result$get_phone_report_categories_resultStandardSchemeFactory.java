/*
 * Supplies the field-tagged scheme for the result struct; the struct registers this factory under
 * StandardScheme.class and calls getScheme for every read or write, and each call here returns a
 * new scheme instance.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class RegionalEdgeService$get_phone_report_categories_result$get_phone_report_categories_resultStandardSchemeFactory implements SchemeFactory
{
    
    public RegionalEdgeService$get_phone_report_categories_result$get_phone_report_categories_resultStandardScheme getScheme() {
        return new RegionalEdgeService$get_phone_report_categories_result$get_phone_report_categories_resultStandardScheme();
    }
}
