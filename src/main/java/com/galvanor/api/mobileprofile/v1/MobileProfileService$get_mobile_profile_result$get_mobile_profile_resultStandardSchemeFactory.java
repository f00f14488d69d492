/*
 * Hands out a new standard-encoding scheme for the get-profile result wrapper on each getScheme
 * call, so no scheme instance is shared between callers.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class MobileProfileService$get_mobile_profile_result$get_mobile_profile_resultStandardSchemeFactory implements SchemeFactory {
   public MobileProfileService$get_mobile_profile_result$get_mobile_profile_resultStandardScheme createScheme() {
      return new MobileProfileService$get_mobile_profile_result$get_mobile_profile_resultStandardScheme();
   }

   @Override
   public IScheme getScheme() {
      return this.createScheme();
   }
}
