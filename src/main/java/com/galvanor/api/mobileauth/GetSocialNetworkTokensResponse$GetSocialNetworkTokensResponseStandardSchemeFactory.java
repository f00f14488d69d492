/*
 * Returns a new standard scheme on each getScheme call; the response registers this factory under
 * StandardScheme.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.SchemeFactory;

class GetSocialNetworkTokensResponse$GetSocialNetworkTokensResponseStandardSchemeFactory
  implements SchemeFactory
{
  public GetSocialNetworkTokensResponse$GetSocialNetworkTokensResponseStandardScheme getScheme()
  {
    return new GetSocialNetworkTokensResponse$GetSocialNetworkTokensResponseStandardScheme();
  }
}
