/*
 * Hands Thrift a new tuple-scheme instance whenever the compact NamedEntity encoding is requested.
 */
package com.galvanor.api.mobile.callerid.v2;

import org.apache.thrift.scheme.SchemeFactory;

class NamedEntity$NamedEntityTupleSchemeFactory
  implements SchemeFactory
{
  @Override
  public NamedEntity$NamedEntityTupleScheme getScheme()
  {
    return new NamedEntity$NamedEntityTupleScheme();
  }
}
