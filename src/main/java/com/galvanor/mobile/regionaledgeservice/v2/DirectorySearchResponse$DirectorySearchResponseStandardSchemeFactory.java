/*
 * Supplies DirectorySearchResponse with a fresh tagged standard scheme each time getScheme is
 * called.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.SchemeFactory;

class DirectorySearchResponse$DirectorySearchResponseStandardSchemeFactory
  implements SchemeFactory
{
  @Override
  public DirectorySearchResponse$DirectorySearchResponseStandardScheme getScheme()
  {
    return new DirectorySearchResponse$DirectorySearchResponseStandardScheme();
  }
}
