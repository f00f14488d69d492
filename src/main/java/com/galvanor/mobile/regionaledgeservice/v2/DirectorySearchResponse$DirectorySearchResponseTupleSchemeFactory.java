/*
 * Hands out a new tuple scheme for DirectorySearchResponse on each getScheme call.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.scheme.SchemeFactory;

class DirectorySearchResponse$DirectorySearchResponseTupleSchemeFactory
  implements SchemeFactory
{
  @Override
  public DirectorySearchResponse$DirectorySearchResponseTupleScheme getScheme()
  {
    return new DirectorySearchResponse$DirectorySearchResponseTupleScheme();
  }
}
