/*
 * Hands out a new tuple-encoding scheme for the put-profile result wrapper on each getScheme call;
 * nothing is cached between calls.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class MobileProfileService$put_mobile_profile_result$put_mobile_profile_resultTupleSchemeFactory implements SchemeFactory {
   public MobileProfileService$put_mobile_profile_result$put_mobile_profile_resultTupleScheme createScheme() {
      return new MobileProfileService$put_mobile_profile_result$put_mobile_profile_resultTupleScheme();
   }

   @Override
   public IScheme getScheme() {
      return this.createScheme();
   }
}
