/*
 * Supplies the standard scheme for the directory-results arguments. The owning class registers it
 * under StandardScheme.class, and each getScheme call returns a new scheme instance.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class RegionalEdgeService$get_directory_results_args$get_directory_results_argsStandardSchemeFactory
  implements SchemeFactory
{
  public RegionalEdgeService$get_directory_results_args$get_directory_results_argsStandardScheme newScheme()
  {
    return new RegionalEdgeService$get_directory_results_args$get_directory_results_argsStandardScheme();
  }

  @Override
  public IScheme getScheme() {
    return newScheme();
  }
}
