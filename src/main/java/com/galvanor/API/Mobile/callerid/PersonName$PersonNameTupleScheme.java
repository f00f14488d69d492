package com.galvanor.api.mobile.callerid;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Compact encoding with no field headers. Writer and reader must agree exactly on the order:
 * nicknames first, then a 6-bit presence set, then the present optional strings in id order.
 */
class PersonName$PersonNameTupleScheme extends TupleScheme<PersonName>
{
  // Writes the struct.
  @Override
  public void a(TProtocol prot, PersonName struct)
    throws TException
  {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    // nicknames is written unconditionally, so it must be non-null here, or size() throws.
    oprot.a(struct.nicknames.size());
    for (String nickname : struct.nicknames) {
      oprot.a(nickname);
    }
    // Bit i flags optional field id i+1. For example, given_name and family_name set gives bits 2
    // and 4.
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
    // The width of 6 must match the read side. Adding an optional field changes the encoding for
    // both peers.
    oprot.a(optionals, 6);
    // Values follow in the same bit order, so the reader can pair each set bit with the next
    // string.
    if (struct.isSetSalutation()) {
      oprot.a(struct.salutation);
    }
    if (struct.isSetPreferredName()) {
      oprot.a(struct.preferredName);
    }
    if (struct.isSetGivenName()) {
      oprot.a(struct.givenName);
    }
    if (struct.isSetMiddleName()) {
      oprot.a(struct.middleName);
    }
    if (struct.isSetFamilyName()) {
      oprot.a(struct.familyName);
    }
    if (struct.isSetGenerationSuffix())
      oprot.a(struct.generationSuffix);
  }

  // Reads the struct.
  @Override
  public void b(TProtocol prot, PersonName struct)
    throws TException
  {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // This TList carries only the element count. No list header or element type is read from the
    // stream.
    TList list = new TList((byte)11, iprot.w());
    struct.nicknames = new ArrayList(list.b);
    for (int i = 0; i < list.b; i++) {
      String nickname = iprot.z();
      struct.nicknames.add(nickname);
    }
    struct.setNicknamesIsSet(true);
    // The bit positions must match those set by the writer.
    BitSet incoming = iprot.b(6);
    if (incoming.get(0)) {
      struct.salutation = iprot.z();
      struct.setSalutationIsSet(true);
    }
    if (incoming.get(1)) {
      struct.preferredName = iprot.z();
      struct.setPreferredNameIsSet(true);
    }
    if (incoming.get(2)) {
      struct.givenName = iprot.z();
      struct.setGivenNameIsSet(true);
    }
    if (incoming.get(3)) {
      struct.middleName = iprot.z();
      struct.setMiddleNameIsSet(true);
    }
    if (incoming.get(4)) {
      struct.familyName = iprot.z();
      struct.setFamilyNameIsSet(true);
    }
    if (incoming.get(5))
    {
      struct.generationSuffix = iprot.z();
      struct.setGenerationSuffixIsSet(true);
    }
  }
}
