/*
 * Supplies the tuple scheme for the result struct; the struct registers this factory under
 * TupleScheme.class and asks it for a scheme on every read or write, getting a new instance on
 * each call.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class RegionalEdgeService$get_phone_report_categories_result$get_phone_report_categories_resultTupleSchemeFactory implements SchemeFactory
{
    
    public RegionalEdgeService$get_phone_report_categories_result$get_phone_report_categories_resultTupleScheme getScheme() {
        return new RegionalEdgeService$get_phone_report_categories_result$get_phone_report_categories_resultTupleScheme();
    }
}
