/*
 * Hands out a new standard scheme for the get_directory_results result on every getScheme call;
 * the result class registers this factory under StandardScheme.class.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class RegionalEdgeService$get_directory_results_result$get_directory_results_resultStandardSchemeFactory implements SchemeFactory {
  @Override
  public IScheme getScheme() {
    return createScheme();
  }

  public RegionalEdgeService$get_directory_results_result$get_directory_results_resultStandardScheme createScheme() {
    return new RegionalEdgeService$get_directory_results_result$get_directory_results_resultStandardScheme();
  }
}
