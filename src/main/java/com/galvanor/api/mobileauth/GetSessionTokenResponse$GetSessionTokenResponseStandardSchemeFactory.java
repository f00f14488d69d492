/*
 * Hands out a new field-tagged scheme object on each call; GetSessionTokenResponse registers it
 * under StandardScheme.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class GetSessionTokenResponse$GetSessionTokenResponseStandardSchemeFactory
  implements SchemeFactory
{

  public GetSessionTokenResponse$GetSessionTokenResponseStandardScheme getScheme()
  {
    return new GetSessionTokenResponse$GetSessionTokenResponseStandardScheme();
  }
}
