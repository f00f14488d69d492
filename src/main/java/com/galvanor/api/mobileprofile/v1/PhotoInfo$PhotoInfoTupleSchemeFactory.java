/*
 * Supplies a fresh tuple scheme each time PhotoInfo serializes through the tuple protocol.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.SchemeFactory;

class PhotoInfo$PhotoInfoTupleSchemeFactory
  implements SchemeFactory
{
  @Override
  public PhotoInfo$PhotoInfoTupleScheme getScheme()
  {
    return new PhotoInfo$PhotoInfoTupleScheme();
  }
}
