/*
 * Encodes and decodes the directory-details result in Thrift's compact tuple form, which carries
 * no field headers. write first sends a two-bit presence mask, with bit 0 for success and bit 1
 * for error. It then sends the present values in that same order. read takes the mask and rebuilds
 * only the flagged values, so both directions must keep the same bit order and value order.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.data.ServerException;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class RegionalEdgeService$get_directory_details_result$get_directory_details_resultTupleScheme extends TupleScheme<RegionalEdgeService$get_directory_details_result> {
  @Override
  public void write(TProtocol prot, RegionalEdgeService$get_directory_details_result struct)
    throws TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct.hasSuccess())
      optionals.set(0);
    if (struct.hasError())
      optionals.set(1);
    // The width 2 must match readBitSet(2) in read, or the decoder would take the wrong number of
    // bits and misread everything after them.
    oprot.writeBitSet(optionals, 2);
    if (struct.hasSuccess())
      struct.success.write(oprot);
    if (struct.hasError())
      struct.error.write(oprot);
  }

  @Override
  public void read(TProtocol prot, RegionalEdgeService$get_directory_details_result struct)
    throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // Example: a mask with only bit 1 on means just a ServerException follows, and success stays
    // as it was.
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.success = new DirectoryDetailsResponse();
      struct.success.read(iprot);
      struct.setSuccess(true);
    }
    if (incoming.get(1)) {
      struct.error = new ServerException();
      struct.error.read(iprot);
      struct.setError(true);
    }
  }
}
