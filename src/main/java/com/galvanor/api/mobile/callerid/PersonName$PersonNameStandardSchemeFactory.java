/*
 * Supplies PersonName's scheme table with a new standard scheme each time one is requested.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class PersonName$PersonNameStandardSchemeFactory
  implements SchemeFactory
{

  public PersonName$PersonNameStandardScheme getScheme()
  {
    return new PersonName$PersonNameStandardScheme();
  }
}
