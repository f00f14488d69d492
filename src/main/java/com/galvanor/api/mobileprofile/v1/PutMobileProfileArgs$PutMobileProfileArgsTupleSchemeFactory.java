/*
 * Supplies a fresh tuple scheme each time PutMobileProfileArgs serializes through Thrift's tuple
 * protocol.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.SchemeFactory;

class PutMobileProfileArgs$PutMobileProfileArgsTupleSchemeFactory
  implements SchemeFactory
{
  @Override
  public PutMobileProfileArgs$PutMobileProfileArgsTupleScheme getScheme()
  {
    return new PutMobileProfileArgs$PutMobileProfileArgsTupleScheme();
  }
}
