/*
 * Supplies GetCallerIdArgs with a new tuple scheme on each getScheme call.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.SchemeFactory;

class GetCallerIdArgs$GetCallerIdArgsTupleSchemeFactory
  implements SchemeFactory
{
  @Override
  public GetCallerIdArgs$GetCallerIdArgsTupleScheme getScheme()
  {
    return new GetCallerIdArgs$GetCallerIdArgsTupleScheme();
  }
}
