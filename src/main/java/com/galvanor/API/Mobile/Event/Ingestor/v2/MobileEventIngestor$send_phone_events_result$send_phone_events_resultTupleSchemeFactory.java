/*
 * Supplies a new tuple-scheme codec for the result struct on each getScheme call; the result class
 * registers it under TupleScheme.class.
 */
package com.galvanor.API.Mobile.Event.Ingestor.v2;

import org.apache.thrift.scheme.SchemeFactory;

class MobileEventIngestor$send_phone_events_result$send_phone_events_resultTupleSchemeFactory
implements SchemeFactory
{
  @Override
  public MobileEventIngestor$send_phone_events_result$send_phone_events_resultTupleScheme getScheme()
  {
    return new MobileEventIngestor$send_phone_events_result$send_phone_events_resultTupleScheme();
  }
}
