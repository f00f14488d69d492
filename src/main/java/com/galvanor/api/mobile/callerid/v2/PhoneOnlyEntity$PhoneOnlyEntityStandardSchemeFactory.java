/*
 * Supplies a new standard scheme on each getScheme call, and PhoneOnlyEntity registers it under
 * StandardScheme.
 */
package com.galvanor.api.mobile.callerid.v2;

import org.apache.thrift.scheme.SchemeFactory;

class PhoneOnlyEntity$PhoneOnlyEntityStandardSchemeFactory implements SchemeFactory {
  @Override
  public PhoneOnlyEntity$PhoneOnlyEntityStandardScheme getScheme() {
    return new PhoneOnlyEntity$PhoneOnlyEntityStandardScheme();
  }
}
