/*
 * Supplies MobileContext with a fresh standard-encoding scheme object on each request.
 */
package com.galvanor.mobile.toolserver;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class MobileContext$MobileContextStandardSchemeFactory implements SchemeFactory {

  public MobileContext$MobileContextStandardScheme getScheme() {
    return new MobileContext$MobileContextStandardScheme();
  }
}
