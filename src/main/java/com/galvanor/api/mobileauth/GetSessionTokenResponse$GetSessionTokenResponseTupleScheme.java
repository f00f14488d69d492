/*
 * Reads and writes GetSessionTokenResponse in Thrift's tuple form, which drops field ids and
 * relies on both sides agreeing on field order. The required token comes first, then a one-bit set
 * that marks whether the optional expiration follows.
 */
package com.galvanor.api.mobileauth;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class GetSessionTokenResponse$GetSessionTokenResponseTupleScheme extends TupleScheme<GetSessionTokenResponse>
{
  // writes the struct
  @Override
  public void write(TProtocol prot, GetSessionTokenResponse struct)
    throws TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    oprot.writeString(struct.sessionToken);
    BitSet optionals = new BitSet();
    if (struct.isSetExpirationTime())
      optionals.set(0);
    // Bit 0 set means an i64 follows; with it clear, the struct ends after the bit set.
    oprot.writeBitSet(optionals, 1);
    if (struct.isSetExpirationTime())
      oprot.writeI64(struct.expirationTime);
  }

  // reads the struct
  @Override
  public void read(TProtocol prot, GetSessionTokenResponse struct) throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    struct.sessionToken = iprot.readString();
    struct.setSessionTokenIsSet(true);
    BitSet incoming = iprot.readBitSet(1);
    if (incoming.get(0))
    {
      struct.expirationTime = iprot.readI64();
      struct.setExpirationTimeIsSet(true);
    }
  }
}
