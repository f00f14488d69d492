/*
 * Hands Thrift a new standard-scheme instance whenever the field-tagged NamedEntity encoding is
 * requested.
 */
package com.galvanor.api.mobile.callerid.v2;

import org.apache.thrift.scheme.SchemeFactory;

class NamedEntity$NamedEntityStandardSchemeFactory
  implements SchemeFactory
{
  @Override
  public NamedEntity$NamedEntityStandardScheme getScheme()
  {
    return new NamedEntity$NamedEntityStandardScheme();
  }
}
