/*
 * Hands out a new tuple scheme per call; LocationInfo registers this factory under TupleScheme.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class LocationInfo$LocationInfoTupleSchemeFactory
  implements SchemeFactory
{

  public LocationInfo$LocationInfoTupleScheme getScheme()
  {
    return new LocationInfo$LocationInfoTupleScheme();
  }
}
