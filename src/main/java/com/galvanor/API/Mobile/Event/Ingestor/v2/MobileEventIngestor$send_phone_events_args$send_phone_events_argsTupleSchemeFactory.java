/*
 * Supplies a new tuple-scheme codec for the args struct on each getScheme call; the args class
 * registers it under TupleScheme.class.
 */
package com.galvanor.API.Mobile.Event.Ingestor.v2;

import org.apache.thrift.scheme.SchemeFactory;

class MobileEventIngestor$send_phone_events_args$send_phone_events_argsTupleSchemeFactory
implements SchemeFactory
{
  @Override
  public MobileEventIngestor$send_phone_events_args$send_phone_events_argsTupleScheme getScheme()
  {
    return new MobileEventIngestor$send_phone_events_args$send_phone_events_argsTupleScheme();
  }
}
