/*
 * Encodes GetMobileProfileResult in Thrift's compact tuple form: a one-bit presence set, followed
 * by the profile only when bit 0 is on. No field ids or stop marker are written, so the reader and
 * writer must agree on bit order and width.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.BitSet;

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class GetMobileProfileResultTupleScheme extends TupleScheme<GetMobileProfileResult>
{
  // Writes the struct
  @Override
  public void write(org.apache.thrift.protocol.TProtocol prot, GetMobileProfileResult struct)
    throws org.apache.thrift.TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct.isSetPhoneProfile()) {
      optionals.set(0);
    }
    // Width 1 must match readBitSet(1) in read; an empty result writes only the bitset.
    oprot.writeBitSet(optionals, 1);
    if (struct.isSetPhoneProfile())
      struct.phoneProfile.write(oprot);
  }

  // Reads the struct
  @Override
  public void read(org.apache.thrift.protocol.TProtocol prot, GetMobileProfileResult struct)
    throws org.apache.thrift.TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    BitSet incoming = iprot.readBitSet(1);
    // When bit 0 is clear, phoneProfile keeps whatever value the struct already held.
    if (incoming.get(0)) {
      struct.phoneProfile = new PhoneProfile();
      struct.phoneProfile.read(iprot);
      struct.setPhoneProfileIsSet(true);
    }
  }
}
