/*
 * Supplies a new standard-scheme serializer on each getScheme call; LastKnownLocation registers it
 * under StandardScheme.
 */
package com.galvanor.data;

import org.apache.thrift.scheme.SchemeFactory;

class LastKnownLocation$LastKnownLocationStandardSchemeFactory implements SchemeFactory {

  @Override
  public LastKnownLocation$LastKnownLocationStandardScheme getScheme() {
    return new LastKnownLocation$LastKnownLocationStandardScheme();
  }
}
