/*
 * Hands out a fresh standard-scheme serializer for SocialNetworkAccount on each request; the
 * struct registers it under StandardScheme.class.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.SchemeFactory;

class SocialNetworkAccount$SocialNetworkAccountStandardSchemeFactory implements SchemeFactory {
   public SocialNetworkAccount$SocialNetworkAccountStandardScheme getScheme() {
      return new SocialNetworkAccount$SocialNetworkAccountStandardScheme();
   }
}
