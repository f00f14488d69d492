/*
 * Supplies a new ReversePhoneResponseStandardScheme on each getScheme call, and
 * ReversePhoneResponse registers it under StandardScheme in its static map.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class ReversePhoneResponseStandardSchemeFactory
  implements SchemeFactory
{

  public ReversePhoneResponseStandardScheme getScheme()
  {
    return new ReversePhoneResponseStandardScheme();
  }
}
