/*
 * Supplies PersonName's scheme table with a new tuple scheme each time one is requested.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class PersonName$PersonNameTupleSchemeFactory
  implements SchemeFactory
{

  public PersonName$PersonNameTupleScheme getScheme()
  {
    return new PersonName$PersonNameTupleScheme();
  }
}
