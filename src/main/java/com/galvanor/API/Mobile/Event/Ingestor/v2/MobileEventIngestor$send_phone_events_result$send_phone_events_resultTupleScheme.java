/*
 * Encodes the result struct in Thrift's tuple form: a two-bit presence mask, then only the present
 * fields in id order, without headers. Reading decodes the mask and then exactly those structs, so
 * writer and reader must agree on field order.
 */
package com.galvanor.API.Mobile.Event.Ingestor.v2;

import com.galvanor.API.Mobile.Reputation.SendPhoneEventsResponse;
import com.galvanor.data.ServerException;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class MobileEventIngestor$send_phone_events_result$send_phone_events_resultTupleScheme extends TupleScheme<MobileEventIngestor$send_phone_events_result>
{
  @Override
  public void write(TProtocol prot, MobileEventIngestor$send_phone_events_result struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct.isSetSuccess()) {
      optionals.set(0);
    }
    if (struct.isSetException()) {
      optionals.set(1);
    }
    // Bit 0 stands for success and bit 1 for the exception; for example, a result holding only the
    // exception writes mask 0b10 followed by just the exception struct.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetSuccess()) {
      struct.success.write(oprot);
    }
    if (struct.isSetException())
      struct.exception.write(oprot);
  }

  @Override
  public void read(TProtocol prot, MobileEventIngestor$send_phone_events_result struct) throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.success = new SendPhoneEventsResponse();
      struct.success.read(iprot);
      struct.setSuccessIsSet(true);
    }
    if (incoming.get(1)) {
      struct.exception = new ServerException();
      struct.exception.read(iprot);
      struct.setExceptionIsSet(true);
    }
  }
}
