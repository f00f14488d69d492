/*
 * Supplies a new standard-scheme codec on each call; GetCallerIdResponse registers it under
 * StandardScheme.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.SchemeFactory;

class GetCallerIdResponseStandardSchemeFactory
  implements SchemeFactory
{
  @Override
  public GetCallerIdResponseStandardScheme getScheme()
  {
    return new GetCallerIdResponseStandardScheme();
  }
}
