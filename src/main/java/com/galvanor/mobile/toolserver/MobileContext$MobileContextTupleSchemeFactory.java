/*
 * Supplies MobileContext with a new tuple-encoding scheme each time one is asked for.
 */
package com.galvanor.mobile.toolserver;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class MobileContext$MobileContextTupleSchemeFactory implements SchemeFactory {

  public MobileContext$MobileContextTupleScheme getScheme() {
    return new MobileContext$MobileContextTupleScheme();
  }
}
