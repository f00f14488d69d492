/*
 * Supplies a new standard-scheme codec for the args struct on every getScheme call; the args class
 * registers it under StandardScheme.class.
 */
package com.galvanor.API.Mobile.Event.Ingestor.v2;

import org.apache.thrift.scheme.SchemeFactory;

class MobileEventIngestor$send_phone_events_args$send_phone_events_argsStandardSchemeFactory
implements SchemeFactory
{
  @Override
  public MobileEventIngestor$send_phone_events_args$send_phone_events_argsStandardScheme getScheme()
  {
    return new MobileEventIngestor$send_phone_events_args$send_phone_events_argsStandardScheme();
  }
}
