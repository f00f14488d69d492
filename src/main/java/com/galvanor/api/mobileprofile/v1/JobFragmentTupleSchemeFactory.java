/*
 * Gives JobFragment's TupleScheme lookup a new, field-less JobFragmentTupleScheme on every
 * getScheme call.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class JobFragmentTupleSchemeFactory
  implements SchemeFactory
{

  public JobFragmentTupleScheme getScheme()
  {
    return new JobFragmentTupleScheme();
  }
}
