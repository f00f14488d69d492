/*
 * Supplies a new tuple scheme on each call; NameInfo registers it under TupleScheme in its static
 * block.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.SchemeFactory;

class NameInfo$NameInfoTupleSchemeFactory implements SchemeFactory {

  @Override
  public NameInfo$NameInfoTupleScheme getScheme() {
    return new NameInfo$NameInfoTupleScheme();
  }
}
