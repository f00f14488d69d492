/*
 * Supplies a new field-tagged standard scheme for Phone each time Thrift asks for one.
 */
package com.galvanor.api.mobile.callerid.v2;

import org.apache.thrift.scheme.SchemeFactory;

class Phone$PhoneStandardSchemeFactory
  implements SchemeFactory
{
  @Override
  public Phone$PhoneStandardScheme getScheme()
  {
    return new Phone$PhoneStandardScheme();
  }
}
