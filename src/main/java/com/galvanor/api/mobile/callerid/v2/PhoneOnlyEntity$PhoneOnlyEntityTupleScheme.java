/*
 * Reads and writes a PhoneOnlyEntity in the compact tuple layout, which carries no field ids.
 * Phone and the address list are always written first, in fixed order, and a three-bit mask then
 * says which of the three optional strings follow. Read must consume exactly the order that write
 * produces, so the two methods have to change together.
 */
package com.galvanor.api.mobile.callerid.v2;

import com.galvanor.api.mobile.callerid.Address;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.TupleScheme;

class PhoneOnlyEntity$PhoneOnlyEntityTupleScheme extends TupleScheme<PhoneOnlyEntity> {

  @Override
  public void write(TProtocol prot, PhoneOnlyEntity struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    // No null check or validate call happens here, so phone and addresses must be non-null or a
    // NullPointerException results.
    struct.phone.write(oprot);
    {
      // The list goes out as a bare count followed by its elements, with no element type.
      oprot.writeI32(struct.addresses.size());
      for (Address address : struct.addresses)
      {
        address.write(oprot);
      }
    }
    // Bit 0 marks attribution image, bit 1 the URL and bit 2 the name. For example, if only a URL
    // is set, the mask has just bit 1.
    BitSet optionals = new BitSet();
    if (struct.isSetAttributionImage()) {
      optionals.set(0);
    }
    if (struct.isSetAttributionUrl()) {
      optionals.set(1);
    }
    if (struct.isSetAttributionName()) {
      optionals.set(2);
    }
    oprot.writeBitSet(optionals, 3);
    // The strings follow the mask in the same bit order that read checks.
    if (struct.isSetAttributionImage()) {
      oprot.writeString(struct.attributionImage);
    }
    if (struct.isSetAttributionUrl()) {
      oprot.writeString(struct.attributionUrl);
    }
    if (struct.isSetAttributionName()) {
      oprot.writeString(struct.attributionName);
    }
  }

  @Override
  public void read(TProtocol prot, PhoneOnlyEntity struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    struct.phone = new Phone();
    struct.phone.read(iprot);
    struct.setPhoneIsSet(true);
    {
      // A list header is rebuilt locally from the bare count, because the tuple layout sends no
      // element type.
      TList list = new TList(TType.STRUCT, iprot.readI32());
      struct.addresses = new ArrayList<Address>(list.size);
      for (int i = 0; 
           (list.size < 0) ? i < list.size : i < list.size; 
           ++i)
      {
        Address address;
        address = new Address();
        address.read(iprot);
        struct.addresses.add(address);
      }
    }
    struct.setAddressesIsSet(true);
    BitSet incoming = iprot.readBitSet(3);
    if (incoming.get(0)) {
      struct.attributionImage = iprot.readString();
      struct.setAttributionImageIsSet(true);
    }
    if (incoming.get(1)) {
      struct.attributionUrl = iprot.readString();
      struct.setAttributionUrlIsSet(true);
    }
    if (incoming.get(2)) {
      struct.attributionName = iprot.readString();
      struct.setAttributionNameIsSet(true);
    }
  }

}
