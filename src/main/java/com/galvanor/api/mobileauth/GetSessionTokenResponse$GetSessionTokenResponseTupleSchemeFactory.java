/*
 * Hands out a new tuple scheme object on each call; GetSessionTokenResponse registers it under
 * TupleScheme.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class GetSessionTokenResponse$GetSessionTokenResponseTupleSchemeFactory
  implements SchemeFactory
{

  public GetSessionTokenResponse$GetSessionTokenResponseTupleScheme getScheme()
  {
    return new GetSessionTokenResponse$GetSessionTokenResponseTupleScheme();
  }
}
