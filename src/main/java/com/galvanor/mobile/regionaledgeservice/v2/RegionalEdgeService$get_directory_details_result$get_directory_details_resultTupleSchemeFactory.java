/*
 * Supplies the tuple scheme for the directory-details result. The owning class registers it under
 * TupleScheme.class, and each getScheme call returns a new scheme instance.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class RegionalEdgeService$get_directory_details_result$get_directory_details_resultTupleSchemeFactory
  implements SchemeFactory
{
  public RegionalEdgeService$get_directory_details_result$get_directory_details_resultTupleScheme newScheme()
  {
    return new RegionalEdgeService$get_directory_details_result$get_directory_details_resultTupleScheme();
  }

  @Override
  public IScheme getScheme()
  {
    return newScheme();
  }
}
