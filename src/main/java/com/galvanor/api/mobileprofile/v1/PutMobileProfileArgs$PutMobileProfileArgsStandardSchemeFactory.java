/*
 * Supplies a fresh standard scheme each time PutMobileProfileArgs serializes in Thrift's
 * field-tagged form.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.SchemeFactory;

class PutMobileProfileArgs$PutMobileProfileArgsStandardSchemeFactory
  implements SchemeFactory
{
  @Override
  public PutMobileProfileArgs$PutMobileProfileArgsStandardScheme getScheme()
  {
    return new PutMobileProfileArgs$PutMobileProfileArgsStandardScheme();
  }
}
