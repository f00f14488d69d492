/*
 * Hands out a new standard-encoding scheme for the put-profile argument wrapper on every getScheme
 * call; nothing is cached between calls.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class MobileProfileService$put_mobile_profile_args$put_mobile_profile_argsStandardSchemeFactory implements SchemeFactory {
   public MobileProfileService$put_mobile_profile_args$put_mobile_profile_argsStandardScheme createScheme() {
      return new MobileProfileService$put_mobile_profile_args$put_mobile_profile_argsStandardScheme();
   }

   @Override
   public IScheme getScheme() {
      return this.createScheme();
   }
}
