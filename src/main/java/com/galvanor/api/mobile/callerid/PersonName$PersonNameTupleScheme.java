/*
 * Converts PersonName to and from Thrift's tuple layout, which carries no field ids or type codes,
 * so writer and reader must agree on order exactly. nicknames goes first as a count and its
 * strings, then a six-bit mask marks which optional strings are present, then those strings in bit
 * order. Neither method calls validate.
 */
package com.galvanor.api.mobile.callerid;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class PersonName$PersonNameTupleScheme extends TupleScheme<PersonName>
{
  // Writes the struct.
  @Override
  public void write(TProtocol prot, PersonName struct)
    throws TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    oprot.writeI32(struct.nicknames.size());
    for (String nickname : struct.nicknames) {
      oprot.writeString(nickname);
    }
    // Bit i stands for the i-th optional string in id order, salutation at 0 through
    // generationSuffix at 5. With only givenName and familyName set, bits 2 and 4 are on and two
    // strings follow, givenName then familyName.
    BitSet optionals = new BitSet();
    if (struct.isSetSalutation()) {
      optionals.set(0);
    }
    if (struct.isSetPreferredName()) {
      optionals.set(1);
    }
    if (struct.isSetGivenName()) {
      optionals.set(2);
    }
    if (struct.isSetMiddleName()) {
      optionals.set(3);
    }
    if (struct.isSetFamilyName()) {
      optionals.set(4);
    }
    if (struct.isSetGenerationSuffix()) {
      optionals.set(5);
    }
    oprot.writeBitSet(optionals, 6);
    if (struct.isSetSalutation()) {
      oprot.writeString(struct.salutation);
    }
    if (struct.isSetPreferredName()) {
      oprot.writeString(struct.preferredName);
    }
    if (struct.isSetGivenName()) {
      oprot.writeString(struct.givenName);
    }
    if (struct.isSetMiddleName()) {
      oprot.writeString(struct.middleName);
    }
    if (struct.isSetFamilyName()) {
      oprot.writeString(struct.familyName);
    }
    if (struct.isSetGenerationSuffix())
      oprot.writeString(struct.generationSuffix);
  }

  // Reads the struct.
  @Override
  public void read(TProtocol prot, PersonName struct)
    throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // The TList only carries the count; no element type is read from the stream. A negative count
    // makes the ArrayList constructor throw IllegalArgumentException.
    TList list = new TList((byte)11, iprot.readI32());
    struct.nicknames = new ArrayList(list.size);
    for (int i = 0; i < list.size; i++) {
      String nickname = iprot.readString();
      struct.nicknames.add(nickname);
    }
    struct.setNicknamesIsSet(true);
    // The width must match the 6 the writer used, and the reads below must keep the writer's bit
    // order, or every later value shifts.
    BitSet incoming = iprot.readBitSet(6);
    if (incoming.get(0)) {
      struct.salutation = iprot.readString();
      struct.setSalutationIsSet(true);
    }
    if (incoming.get(1)) {
      struct.preferredName = iprot.readString();
      struct.setPreferredNameIsSet(true);
    }
    if (incoming.get(2)) {
      struct.givenName = iprot.readString();
      struct.setGivenNameIsSet(true);
    }
    if (incoming.get(3)) {
      struct.middleName = iprot.readString();
      struct.setMiddleNameIsSet(true);
    }
    if (incoming.get(4)) {
      struct.familyName = iprot.readString();
      struct.setFamilyNameIsSet(true);
    }
    if (incoming.get(5))
    {
      struct.generationSuffix = iprot.readString();
      struct.setGenerationSuffixIsSet(true);
    }
  }
}
