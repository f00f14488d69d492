/*
 * Supplies a new tuple-scheme serializer per getScheme call, registered by LastKnownLocation under
 * TupleScheme.
 */
package com.galvanor.data;

import org.apache.thrift.scheme.SchemeFactory;

class LastKnownLocation$LastKnownLocationTupleSchemeFactory implements SchemeFactory {

  @Override
  public LastKnownLocation$LastKnownLocationTupleScheme getScheme() {
    return new LastKnownLocation$LastKnownLocationTupleScheme();
  }
}
