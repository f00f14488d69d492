/*
 * Returns a new JobFragmentStandardScheme on each call, as registered in JobFragment's SCHEMES
 * map.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class JobFragmentStandardSchemeFactory
  implements SchemeFactory
{

  public JobFragmentStandardScheme getScheme()
  {
    return new JobFragmentStandardScheme();
  }
}
