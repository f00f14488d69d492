/*
 * Hands out a fresh tuple-scheme serializer for SocialNetworkAccount; the struct registers it
 * under TupleScheme.class.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.scheme.SchemeFactory;

class SocialNetworkAccount$SocialNetworkAccountTupleSchemeFactory implements SchemeFactory {
   public SocialNetworkAccount$SocialNetworkAccountTupleScheme getScheme() {
      return new SocialNetworkAccount$SocialNetworkAccountTupleScheme();
   }
}
