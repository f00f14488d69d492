package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.data.ServerException;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Tuple-scheme codec. Unlike the standard scheme, fields carry no ids, so the write and read sides
 * must agree exactly on bit order and field order.
 */
class RegionalEdgeService$get_directory_results_result$get_directory_results_resultTupleScheme extends TupleScheme<RegionalEdgeService$get_directory_results_result> {

  @Override
  public void write(TProtocol prot, RegionalEdgeService$get_directory_results_result struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    // Bit 0 marks success and bit 1 marks the exception. For example, only an exception set gives
    // bits {1}, followed by one nested struct.
    BitSet optionals = new BitSet();
    if (struct.isSetSuccess()) {
      optionals.set(0);
    }
    if (struct.isSetException()) {
      optionals.set(1);
    }
    // The width 2 must match the width passed to iprot.b in the read method.
    oprot.writeBitSet(optionals, 2);
    // Fields follow in bit order, success before exception, which is the order the read method
    // expects.
    if (struct.isSetSuccess()) {
      struct.success.write(oprot);
    }
    if (struct.isSetException()) {
      struct.exception.write(oprot);
    }
  }

  @Override
  public void read(TProtocol prot, RegionalEdgeService$get_directory_results_result struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    // Presence comes only from these bits. An unset bit leaves that field of the struct untouched.
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.success = new DirectorySearchResponse();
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
