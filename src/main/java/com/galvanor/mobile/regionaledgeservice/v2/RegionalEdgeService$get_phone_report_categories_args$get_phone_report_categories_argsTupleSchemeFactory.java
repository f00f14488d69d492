/*
 * Produces a fresh tuple scheme for the get_phone_report_categories arguments on every call, with
 * getScheme delegating to the typed createScheme so callers may use either.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class RegionalEdgeService$get_phone_report_categories_args$get_phone_report_categories_argsTupleSchemeFactory implements SchemeFactory
{
  @Override
  public IScheme getScheme()
  {
    return createScheme();
  }

  public RegionalEdgeService$get_phone_report_categories_args$get_phone_report_categories_argsTupleScheme createScheme()
  {
    return new RegionalEdgeService$get_phone_report_categories_args$get_phone_report_categories_argsTupleScheme();
  }
}
