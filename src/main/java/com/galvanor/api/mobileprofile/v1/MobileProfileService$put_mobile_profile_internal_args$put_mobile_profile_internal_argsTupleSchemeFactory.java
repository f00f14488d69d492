/*
 * Hands out a new tuple-encoding scheme for the internal put-profile argument wrapper on each
 * getScheme call, without caching an instance between calls.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class MobileProfileService$put_mobile_profile_internal_args$put_mobile_profile_internal_argsTupleSchemeFactory implements SchemeFactory {
   public MobileProfileService$put_mobile_profile_internal_args$put_mobile_profile_internal_argsTupleScheme createScheme() {
      return new MobileProfileService$put_mobile_profile_internal_args$put_mobile_profile_internal_argsTupleScheme();
   }

   @Override
   public IScheme getScheme() {
      return this.createScheme();
   }
}
