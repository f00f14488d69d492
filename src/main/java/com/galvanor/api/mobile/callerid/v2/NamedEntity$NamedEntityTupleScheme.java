/*
 * Encodes a NamedEntity compactly for TTupleProtocol, with no field ids or types on the wire. The
 * display name and the three lists are always written in a fixed order, followed by a three-bit
 * mask saying which attribution strings come after it. read consumes exactly the same sequence, so
 * both sides must agree on field order and bit positions.
 */
package com.galvanor.api.mobile.callerid.v2;

import com.galvanor.api.mobile.callerid.Address;
import com.galvanor.api.mobile.callerid.Email;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class NamedEntity$NamedEntityTupleScheme extends TupleScheme<NamedEntity>
{
  @Override
  public void write(TProtocol prot, NamedEntity struct)
    throws TException
  {
    // The cast requires a TTupleProtocol, which provides writeBitSet and readBitSet.
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // The display name and all three lists are always written, so they must be non-null; each list
    // goes out as an i32 count followed by its elements.
    oprot.writeString(struct.displayName);
    oprot.writeI32(struct.addresses.size());
    for (Address address : struct.addresses)
    {
      address.write(oprot);
    }
    oprot.writeI32(struct.emails.size());
    for (Email email : struct.emails)
    {
      email.write(oprot);
    }
    oprot.writeI32(struct.phones.size());
    for (Phone phone : struct.phones)
    {
      phone.write(oprot);
    }
    // One bit per optional field that follows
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
    // Example: if only attributionUrl is set, only bit 1 is written, then just the URL string; the
    // width 3 must match readBitSet(3).
    oprot.writeBitSet(optionals, 3);
    if (struct.isSetAttributionImage()) {
      oprot.writeString(struct.attributionImage);
    }
    if (struct.isSetAttributionUrl()) {
      oprot.writeString(struct.attributionUrl);
    }
    if (struct.isSetAttributionName())
      oprot.writeString(struct.attributionName);
  }

  @Override
  public void read(TProtocol prot, NamedEntity struct) throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // Required fields carry no presence flag on the wire, so each one is always read and marked
    // set.
    struct.displayName = iprot.readString();
    struct.setDisplayName(true);
    // The TList only carries the i32 count just read; the element type is fixed at 12 because no
    // list header is sent.
    TList addressList = new TList((byte)12, iprot.readI32());
    struct.addresses = new ArrayList(addressList.size);
    for (int i = 0; i < addressList.size; i++) {
      Address address = new Address();
      address.read(iprot);
      struct.addresses.add(address);
    }
    struct.setAddresses(true);
    TList emailList = new TList((byte)12, iprot.readI32());
    struct.emails = new ArrayList(emailList.size);
    for (int i = 0; i < emailList.size; i++) {
      Email email = new Email();
      email.read(iprot);
      struct.emails.add(email);
    }
    struct.setEmails(true);
    TList phoneList = new TList((byte)12, iprot.readI32());
    struct.phones = new ArrayList(phoneList.size);
    for (int i = 0; i < phoneList.size; i++) {
      Phone phone = new Phone();
      phone.read(iprot);
      struct.phones.add(phone);
    }
    struct.setPhones(true);
    // Bits are tested in the order write set them, so each string read lands in the matching
    // field.
    BitSet incoming = iprot.readBitSet(3);
    if (incoming.get(0)) {
      struct.attributionImage = iprot.readString();
      struct.setAttributionImage(true);
    }
    if (incoming.get(1)) {
      struct.attributionUrl = iprot.readString();
      struct.setAttributionUrl(true);
    }
    if (incoming.get(2)) {
      struct.attributionName = iprot.readString();
      struct.setAttributionName(true);
    }
  }
}
