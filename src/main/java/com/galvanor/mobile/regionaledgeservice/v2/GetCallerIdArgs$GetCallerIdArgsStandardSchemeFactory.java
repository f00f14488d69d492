/*
 * Supplies GetCallerIdArgs with a new tagged standard scheme on each getScheme call.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.SchemeFactory;

class GetCallerIdArgs$GetCallerIdArgsStandardSchemeFactory
  implements SchemeFactory
{
  @Override
  public GetCallerIdArgs$GetCallerIdArgsStandardScheme getScheme()
  {
    return new GetCallerIdArgs$GetCallerIdArgsStandardScheme();
  }
}
