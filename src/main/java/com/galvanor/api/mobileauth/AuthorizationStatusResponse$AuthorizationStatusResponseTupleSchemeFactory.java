/*
 * Hands out a new tuple scheme on each getScheme call; the struct's scheme table holds this
 * factory under TupleScheme.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.SchemeFactory;

class AuthorizationStatusResponse$AuthorizationStatusResponseTupleSchemeFactory
  implements SchemeFactory
{
  @Override
  public AuthorizationStatusResponse$AuthorizationStatusResponseTupleScheme getScheme()
  {
    return new AuthorizationStatusResponse$AuthorizationStatusResponseTupleScheme();
  }
}
