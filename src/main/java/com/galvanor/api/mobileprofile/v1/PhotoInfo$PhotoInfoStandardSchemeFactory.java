/*
 * Supplies a fresh standard scheme each time PhotoInfo serializes in field-tagged form.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.SchemeFactory;

class PhotoInfo$PhotoInfoStandardSchemeFactory
  implements SchemeFactory
{
  @Override
  public PhotoInfo$PhotoInfoStandardScheme getScheme()
  {
    return new PhotoInfo$PhotoInfoStandardScheme();
  }
}
