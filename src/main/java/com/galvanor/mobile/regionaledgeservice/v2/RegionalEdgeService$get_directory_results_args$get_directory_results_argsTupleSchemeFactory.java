/*
 * Supplies the tuple scheme for the directory-results arguments. It is registered under
 * TupleScheme.class, and each getScheme call returns a new scheme instance.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class RegionalEdgeService$get_directory_results_args$get_directory_results_argsTupleSchemeFactory
  implements SchemeFactory
{
  public RegionalEdgeService$get_directory_results_args$get_directory_results_argsTupleScheme newScheme()
  {
    return new RegionalEdgeService$get_directory_results_args$get_directory_results_argsTupleScheme();
  }

  @Override
  public IScheme getScheme() {
    return newScheme();
  }
}
