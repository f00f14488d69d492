package com.galvanor.API.Mobile.Event.Ingestor.v2;

import com.galvanor.API.Mobile.Reputation.SendPhoneEventArgs;
import com.galvanor.API.Mobile.Reputation.SendPhoneEventsResponse;
import com.galvanor.data.ServerException;
import com.galvanor.mobile.toolserver.MobileContext;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;


/**
 * The event ingestor: the phone events of the device.
 */
public class MobileEventIngestor {

  /**
   * Synchronous client for send_phone_events. Input and output are the same protocol object, so each
   * instance must carry one call at a time or the replies interleave.
   */
  public static class Client
  extends TServiceClient
  {

    public Client(TProtocol protocol)
    {
      super(protocol, protocol);
    }

    /**
     * Writes the request, then blocks reading the reply. The two halves must stay paired on the
     * protocol.
     */
    public SendPhoneEventsResponse sendPhoneEvents(SendPhoneEventArgs arguments, MobileContext context)
        throws TException
    {
      writeSendPhoneEvents(arguments, context);
      return readSendPhoneEventsResponse();
    }

    public void writeSendPhoneEvents(SendPhoneEventArgs arguments, MobileContext context)
        throws TException
    {
      MobileEventIngestor$send_phone_events_args args = new MobileEventIngestor$send_phone_events_args();
      args.setArguments(arguments);
      args.setContext(context);
      sendBase("send_phone_events", args);
    }

    public SendPhoneEventsResponse readSendPhoneEventsResponse()
        throws ServerException, TException
    {
      MobileEventIngestor$send_phone_events_result result = new MobileEventIngestor$send_phone_events_result();
      receiveBase(result, "send_phone_events");
      // If a reply carried both fields, success is returned and the exception is ignored.
      if (result.isSetSuccess())
        return result.success;
      // A declared server error is rethrown to the caller as is.
      if (result.exception != null)
        throw result.exception;
      // Neither field was read, so the reply held no usable result.
      throw new TApplicationException(5, "send_phone_events failed: unknown result");
    }
  }
}
