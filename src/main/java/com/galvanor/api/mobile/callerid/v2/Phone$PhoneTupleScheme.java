/*
 * Reads and writes a Phone in Thrift's tuple layout, which has no field ids or type headers.
 * Because of this, the reader and writer must consume values in exactly the same order. Neither
 * direction calls validate.
 */
package com.galvanor.api.mobile.callerid.v2;

import com.galvanor.api.mobileprofile.v1.PhoneProfile;
import com.galvanor.data.LineType;
import com.galvanor.data.PhoneNumber;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class Phone$PhoneTupleScheme extends TupleScheme<Phone>
{
  // The required phone number comes first, then a bit set marking which optional fields follow
  @Override
  public void write(TProtocol prot, Phone struct)
    throws TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // This is written with no presence check, so phoneNumber must be non-null here.
    struct.phoneNumber.write(oprot);
    // Bit 0 is the line type, bit 1 the display text, bit 2 the carrier and bit 3 the profile. For
    // example, if only a carrier is set, the bits are {2}, so the output is the phone number, then
    // the bit set, then one string.
    BitSet optionals = new BitSet();
    if (struct.isSetLineType()) {
      optionals.set(0);
    }
    if (struct.isSetLineTypeDisplay()) {
      optionals.set(1);
    }
    if (struct.isSetCarrier()) {
      optionals.set(2);
    }
    if (struct.isSetPhoneProfile()) {
      optionals.set(3);
    }
    oprot.writeBitSet(optionals, 4);
    // Values follow in the same bit order, and read relies on that order.
    if (struct.isSetLineType()) {
      oprot.writeI32(struct.lineType.getValue());
    }
    if (struct.isSetLineTypeDisplay()) {
      oprot.writeString(struct.lineTypeDisplay);
    }
    if (struct.isSetCarrier()) {
      oprot.writeString(struct.carrier);
    }
    if (struct.isSetPhoneProfile())
      struct.phoneProfile.write(oprot);
  }

  @Override
  public void read(TProtocol prot, Phone struct)
    throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // The phone number is read unconditionally, mirroring write.
    struct.phoneNumber = new PhoneNumber();
    struct.phoneNumber.read(iprot);
    struct.setPhoneNumberIsSet(true);
    // The width is four bits, matching the width written. Each set bit means one more value
    // follows, in the order checked below.
    BitSet incoming = iprot.readBitSet(4);
    if (incoming.get(0)) {
      struct.lineType = LineType.findByValue(iprot.readI32());
      struct.setLineTypeIsSet(true);
    }
    if (incoming.get(1)) {
      struct.lineTypeDisplay = iprot.readString();
      struct.setLineTypeDisplayIsSet(true);
    }
    if (incoming.get(2)) {
      struct.carrier = iprot.readString();
      struct.setCarrierIsSet(true);
    }
    if (incoming.get(3)) {
      struct.phoneProfile = new PhoneProfile();
      struct.phoneProfile.read(iprot);
      struct.setPhoneProfileIsSet(true);
    }
  }
}
