/*
 * Supplies a fresh tuple codec each time; NameFragment registers it under TupleScheme in its
 * schemes map.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.SchemeFactory;

class NameFragment$NameFragmentTupleSchemeFactory implements SchemeFactory {
  @Override
  public NameFragment$NameFragmentTupleScheme getScheme() {
    return new NameFragment$NameFragmentTupleScheme();
  }
}
