/*
 * Supplies a new tuple-scheme codec on each call; GetCallerIdResponse registers it under
 * TupleScheme.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.SchemeFactory;

class GetCallerIdResponseTupleSchemeFactory
  implements SchemeFactory
{
  @Override
  public GetCallerIdResponseTupleScheme getScheme()
  {
    return new GetCallerIdResponseTupleScheme();
  }
}
