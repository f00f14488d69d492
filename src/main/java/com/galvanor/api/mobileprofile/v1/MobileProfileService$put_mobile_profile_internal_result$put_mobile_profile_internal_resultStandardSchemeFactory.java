/*
 * Hands out a new standard-encoding scheme for the internal put-profile result wrapper on each
 * getScheme call, so no scheme instance is shared between callers.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class MobileProfileService$put_mobile_profile_internal_result$put_mobile_profile_internal_resultStandardSchemeFactory implements SchemeFactory {
   public MobileProfileService$put_mobile_profile_internal_result$put_mobile_profile_internal_resultStandardScheme createScheme() {
      return new MobileProfileService$put_mobile_profile_internal_result$put_mobile_profile_internal_resultStandardScheme();
   }

   @Override
   public IScheme getScheme() {
      return this.createScheme();
   }
}
