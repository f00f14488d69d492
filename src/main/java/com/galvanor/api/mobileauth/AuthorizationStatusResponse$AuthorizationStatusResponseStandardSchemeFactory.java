/*
 * Hands out a new field-tagged scheme on each getScheme call; the struct's scheme table holds this
 * factory under StandardScheme.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.SchemeFactory;

class AuthorizationStatusResponse$AuthorizationStatusResponseStandardSchemeFactory
  implements SchemeFactory
{
  @Override
  public AuthorizationStatusResponse$AuthorizationStatusResponseStandardScheme getScheme()
  {
    return new AuthorizationStatusResponse$AuthorizationStatusResponseStandardScheme();
  }
}
