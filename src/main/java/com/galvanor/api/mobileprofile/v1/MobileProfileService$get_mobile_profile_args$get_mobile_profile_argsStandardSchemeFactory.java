/*
 * Hands out a new standard-encoding scheme for the get-profile argument wrapper on every getScheme
 * call; the wrapper registers this factory under StandardScheme in its scheme table.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class MobileProfileService$get_mobile_profile_args$get_mobile_profile_argsStandardSchemeFactory implements SchemeFactory {
   public MobileProfileService$get_mobile_profile_args$get_mobile_profile_argsStandardScheme createScheme() {
      return new MobileProfileService$get_mobile_profile_args$get_mobile_profile_argsStandardScheme();
   }

   @Override
   public IScheme getScheme() {
      return this.createScheme();
   }
}
