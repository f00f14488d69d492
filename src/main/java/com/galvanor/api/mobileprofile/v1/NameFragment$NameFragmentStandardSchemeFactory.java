/*
 * Supplies a fresh standard codec each time; NameFragment registers it under StandardScheme in its
 * schemes map.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.scheme.SchemeFactory;

class NameFragment$NameFragmentStandardSchemeFactory implements SchemeFactory {
  @Override
  public NameFragment$NameFragmentStandardScheme getScheme() {
    return new NameFragment$NameFragmentStandardScheme();
  }
}
