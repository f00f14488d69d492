/*
 * Supplies the tuple scheme for the caller-id argument struct, which registers this factory under
 * TupleScheme. Each getScheme call returns a newly built scheme.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class RegionalEdgeService$get_caller_id_args$get_caller_id_argsTupleSchemeFactory
   implements SchemeFactory
{
   public RegionalEdgeService$get_caller_id_args$get_caller_id_argsTupleScheme createScheme()
   {
    return new RegionalEdgeService$get_caller_id_args$get_caller_id_argsTupleScheme();
   }
   
   @Override
   public IScheme getScheme()
   {
    return createScheme();
   }
}
