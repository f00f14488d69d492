/*
 * Supplies a new tuple scheme on each getScheme call, and PhoneOnlyEntity registers it under
 * TupleScheme.
 */
package com.galvanor.api.mobile.callerid.v2;

import org.apache.thrift.scheme.SchemeFactory;

class PhoneOnlyEntity$PhoneOnlyEntityTupleSchemeFactory implements SchemeFactory {
  @Override
  public PhoneOnlyEntity$PhoneOnlyEntityTupleScheme getScheme() {
    return new PhoneOnlyEntity$PhoneOnlyEntityTupleScheme();
  }
}
