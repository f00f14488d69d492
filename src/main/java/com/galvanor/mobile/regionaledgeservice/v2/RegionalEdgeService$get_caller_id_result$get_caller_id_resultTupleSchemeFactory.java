/*
 * Supplies the tuple-protocol serializer for caller-id results; the result class registers one
 * instance under TupleScheme, and each getScheme call builds a fresh scheme object.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.SchemeFactory;

class RegionalEdgeService$get_caller_id_result$get_caller_id_resultTupleSchemeFactory implements SchemeFactory
{
    RegionalEdgeService$get_caller_id_result$get_caller_id_resultTupleSchemeFactory() {
    }
    
    @Override
    public RegionalEdgeService$get_caller_id_result$get_caller_id_resultTupleScheme getScheme() {
        return new RegionalEdgeService$get_caller_id_result$get_caller_id_resultTupleScheme();
    }
}
