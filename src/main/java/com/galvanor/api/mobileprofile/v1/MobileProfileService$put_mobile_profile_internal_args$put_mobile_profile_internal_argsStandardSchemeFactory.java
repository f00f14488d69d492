/*
 * Hands out a new standard-encoding scheme for the internal put-profile argument wrapper on each
 * getScheme call, so callers never share a scheme instance.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class MobileProfileService$put_mobile_profile_internal_args$put_mobile_profile_internal_argsStandardSchemeFactory implements SchemeFactory {
   public MobileProfileService$put_mobile_profile_internal_args$put_mobile_profile_internal_argsStandardScheme createScheme() {
      return new MobileProfileService$put_mobile_profile_internal_args$put_mobile_profile_internal_argsStandardScheme();
   }

   @Override
   public IScheme getScheme() {
      return this.createScheme();
   }
}
