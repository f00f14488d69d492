/*
 * Reads and writes the caller-id argument struct in the compact tuple form. This form drops field
 * ids and types and instead sends a two-bit presence mask, then the present fields in a fixed
 * order.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.mobile.toolserver.MobileContext;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class RegionalEdgeService$get_caller_id_args$get_caller_id_argsTupleScheme
   extends TupleScheme<RegionalEdgeService$get_caller_id_args>
{
   @Override
   public void write(TProtocol prot, RegionalEdgeService$get_caller_id_args struct)
      throws TException
   {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // the bit set tells the reader which fields follow
    BitSet optionals = new BitSet();
    if (struct.isSetArguments()) {
      optionals.set(0);
    }
    if (struct.isSetContext()) {
      optionals.set(1);
    }
    // Two bits are written: bit 0 for arguments and bit 1 for context. With only context set, the
    // mask is binary 10 and only context's bytes follow.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetArguments()) {
      struct.arguments.write(oprot);
    }
    if (struct.isSetContext()) {
      struct.context.write(oprot);
    }
   }
   
   @Override
   public void read(TProtocol prot, RegionalEdgeService$get_caller_id_args struct)
      throws TException
   {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // The reader must consume the bits and the fields in the same order the writer produced them,
    // since nothing else marks where each field starts.
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0))
      {
      struct.arguments = new GetCallerIdArgs();
      struct.arguments.read(iprot);
      struct.setArgumentsIsSet(true);
      }
    if (incoming.get(1))
      {
      struct.context = new MobileContext();
      struct.context.read(iprot);
      struct.setContextIsSet(true);
      }
   }
}
