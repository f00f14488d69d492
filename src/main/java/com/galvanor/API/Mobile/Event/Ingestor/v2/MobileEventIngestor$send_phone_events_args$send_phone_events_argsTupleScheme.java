/*
 * Encodes the args struct in Thrift's compact tuple form: a two-bit presence mask, followed by
 * only the set fields in id order, with no field headers. Read mirrors write exactly, so both
 * sides must agree on field order and count.
 */
package com.galvanor.API.Mobile.Event.Ingestor.v2;

import com.galvanor.API.Mobile.Reputation.SendPhoneEventArgs;
import com.galvanor.mobile.toolserver.MobileContext;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class MobileEventIngestor$send_phone_events_args$send_phone_events_argsTupleScheme extends TupleScheme<MobileEventIngestor$send_phone_events_args>
{
  @Override
  public void write(TProtocol prot, MobileEventIngestor$send_phone_events_args struct) throws TException {
    // The cast throws ClassCastException unless the protocol is a TTupleProtocol.
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct.isSetArguments()) {
      optionals.set(0);
    }
    if (struct.isSetContext()) {
      optionals.set(1);
    }
    // Bit 0 marks arguments and bit 1 marks context; for example, with only context set the mask
    // is 0b10 and only the context struct follows.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetArguments()) {
      struct.arguments.write(oprot);
    }
    if (struct.isSetContext())
      struct.context.write(oprot);
  }

  @Override
  public void read(TProtocol prot, MobileEventIngestor$send_phone_events_args struct) throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.arguments = new SendPhoneEventArgs();
      struct.arguments.read(iprot);
      struct.setArgumentsIsSet(true);
    }
    if (incoming.get(1)) {
      struct.context = new MobileContext();
      struct.context.read(iprot);
      struct.setContextIsSet(true);
    }
  }
}
