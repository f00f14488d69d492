/*
 * Encodes LocationInfo compactly for the tuple protocol: a two-bit presence mask, then only the
 * present values in field order, with no field ids or type codes.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class LocationInfo$LocationInfoTupleScheme extends TupleScheme<LocationInfo>
{
  // Writes the struct.
  @Override
  public void write(TProtocol prot, LocationInfo struct) throws TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct.isSetLocation()) {
      optionals.set(0);
    }
    if (struct.isSetSourceInfo()) {
      optionals.set(1);
    }
    // Bit 0 flags location and bit 1 flags source info, and read consumes them in this same order.
    // For example, a mask with only bit 1 set is followed by just the nested struct.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetLocation()) {
      oprot.writeString(struct.location);
    }
    if (struct.isSetSourceInfo())
      struct.sourceInfo.write(oprot);
  }

  // Reads the struct.
  @Override
  public void read(TProtocol prot, LocationInfo struct) throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.location = iprot.readString();
      struct.setLocationIsSet(true);
    }
    if (incoming.get(1)) {
      struct.sourceInfo = new SourceInfo();
      struct.sourceInfo.read(iprot);
      struct.setSourceInfoIsSet(true);
    }
  }
}
