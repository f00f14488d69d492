/*
 * Encodes PhotoInfo compactly for the tuple protocol: a two-bit presence mask, then only the
 * present values in fixed order, with no field ids.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class PhotoInfo$PhotoInfoTupleScheme extends TupleScheme<PhotoInfo>
{
  @Override
  public void write(TProtocol prot, PhotoInfo struct) throws TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct.isSetUrl()) {
      optionals.set(0);
    }
    if (struct.isSetSourceInfo()) {
      optionals.set(1);
    }
    // Bit 0 marks url and bit 1 sourceInfo. With only url set, the mask is {0} and just the string
    // follows, so read must test the bits in this same order.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetUrl())
      oprot.writeString(struct.url);
    if (struct.isSetSourceInfo())
      struct.sourceInfo.write(oprot);
  }

  @Override
  public void read(TProtocol prot, PhotoInfo struct)
          throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.url = iprot.readString();
      struct.setUrlIsSet(true);
    }
    if (incoming.get(1)) {
      struct.sourceInfo = new SourceInfo();
      struct.sourceInfo.read(iprot);
      struct.setSourceInfoIsSet(true);
    }
  }
}
