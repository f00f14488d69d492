/*
 * Encodes and decodes the directory-results arguments in Thrift's tuple form, which has no field
 * headers. write sends a two-bit presence mask, with bit 0 for arguments and bit 1 for context,
 * then each present value in bit order. read rebuilds only the flagged values. Unlike the standard
 * scheme, neither direction calls validate.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.mobile.toolserver.MobileContext;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class RegionalEdgeService$get_directory_results_args$get_directory_results_argsTupleScheme extends TupleScheme<RegionalEdgeService$get_directory_results_args> {
  @Override
  public void write(TProtocol prot, RegionalEdgeService$get_directory_results_args struct)
    throws TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct.hasArguments())
      optionals.set(0);
    if (struct.hasContext())
      optionals.set(1);
    // Example: with only context set, only bit 1 is on, and just the context struct follows the
    // mask.
    oprot.writeBitSet(optionals, 2);
    if (struct.hasArguments())
      struct.arguments.write(oprot);
    if (struct.hasContext())
      struct.context.write(oprot);
  }

  @Override
  public void read(TProtocol prot, RegionalEdgeService$get_directory_results_args struct)
    throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.arguments = new DirectorySearchArgs();
      struct.arguments.read(iprot);
      struct.setArguments(true);
    }
    if (incoming.get(1)) {
      struct.context = new MobileContext();
      struct.context.read(iprot);
      struct.setContext(true);
    }
  }
}
