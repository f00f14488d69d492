/*
 * Reads and writes the caller-id result struct in the compact tuple form. It sends a two-bit
 * presence mask, then success and exception in that fixed order, each only if its bit is set.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.data.ServerException;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class RegionalEdgeService$get_caller_id_result$get_caller_id_resultTupleScheme
   extends TupleScheme<RegionalEdgeService$get_caller_id_result>
{
   @Override
   public void write(TProtocol prot, RegionalEdgeService$get_caller_id_result struct)
      throws TException
   {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // the bit set tells the reader which fields follow
    BitSet optionals = new BitSet();
    if (struct.isSetSuccess()) {
      optionals.set(0);
    }
    if (struct.isSetException()) {
      optionals.set(1);
    }
    // Bit 0 marks success and bit 1 the exception. A reply that carries only the exception writes
    // the mask binary 10, followed only by the ServerException.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetSuccess()) {
      struct.success.write(oprot);
    }
    if (struct.isSetException()) {
      struct.exception.write(oprot);
    }
   }
   
   @Override
   public void read(TProtocol prot, RegionalEdgeService$get_caller_id_result struct)
      throws TException
   {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // Bits are read in the writer's order, and each present field is decoded straight after, since
    // the tuple form carries no field ids.
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0))
      {
      struct.success = new GetCallerIdResponse();
      struct.success.read(iprot);
      struct.setSuccessIsSet(true);
      }
    if (incoming.get(1))
      {
      struct.exception = new ServerException();
      struct.exception.read(iprot);
      struct.setExceptionIsSet(true);
      }
   }
}
