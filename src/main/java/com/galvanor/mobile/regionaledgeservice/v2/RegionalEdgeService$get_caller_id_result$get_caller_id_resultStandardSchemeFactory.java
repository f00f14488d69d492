/*
 * Supplies the field-tagged scheme for the caller-id result struct. Each getScheme call constructs
 * and returns a new scheme instance.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class RegionalEdgeService$get_caller_id_result$get_caller_id_resultStandardSchemeFactory
   implements SchemeFactory
{
   public RegionalEdgeService$get_caller_id_result$get_caller_id_resultStandardScheme createScheme()
   {
    return new RegionalEdgeService$get_caller_id_result$get_caller_id_resultStandardScheme();
   }
   
   @Override
   public IScheme getScheme()
   {
    return createScheme();
   }
}
