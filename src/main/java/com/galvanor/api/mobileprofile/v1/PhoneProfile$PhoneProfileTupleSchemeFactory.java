/*
 * Supplies PhoneProfile's tuple scheme and creates a new PhoneProfile$PhoneProfileTupleScheme on
 * every getScheme call.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.SchemeFactory;

class PhoneProfile$PhoneProfileTupleSchemeFactory implements SchemeFactory {
    @Override
    public PhoneProfile$PhoneProfileTupleScheme getScheme() {
      return new PhoneProfile$PhoneProfileTupleScheme();
    }
}
