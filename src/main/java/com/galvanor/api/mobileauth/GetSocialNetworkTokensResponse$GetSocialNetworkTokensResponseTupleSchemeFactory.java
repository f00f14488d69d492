/*
 * Returns a new tuple scheme on each getScheme call; the response registers this factory under
 * TupleScheme.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.SchemeFactory;

class GetSocialNetworkTokensResponse$GetSocialNetworkTokensResponseTupleSchemeFactory
  implements SchemeFactory
{
  public GetSocialNetworkTokensResponse$GetSocialNetworkTokensResponseTupleScheme getScheme()
  {
    return new GetSocialNetworkTokensResponse$GetSocialNetworkTokensResponseTupleScheme();
  }
}
