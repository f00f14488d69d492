/*
 * Converts NameInfo to and from a compact positional form with no field ids or types. The required
 * display_name string comes first, then a four-bit set marking which optional fields follow, then
 * those fields in the fixed order given, middle, family, source. read must consume values in
 * exactly this order, so both sides have to agree on the layout.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class NameInfo$NameInfoTupleScheme extends TupleScheme<NameInfo> {

  @Override
  public void write(TProtocol prot, NameInfo struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    oprot.writeString(struct.displayName);
    // Bit i marks the i-th optional field; with given and family names set, bits 0 and 2 are on
    // and only those two strings follow the bit set.
    BitSet optionals = new BitSet();
    if(struct.isSetGivenName()) {
      optionals.set(0);
    }

    if(struct.isSetMiddleName()) {
      optionals.set(1);
    }

    if(struct.isSetFamilyName()) {
      optionals.set(2);
    }

    if(struct.isSetSourceInfo()) {
      optionals.set(3);
    }

    // The width of 4 has to match readBitSet(4) in read, or the following values would be
    // misaligned.
    oprot.writeBitSet(optionals, 4);
    if(struct.isSetGivenName()) {
      oprot.writeString(struct.givenName);
    }

    if(struct.isSetMiddleName()) {
      oprot.writeString(struct.middleName);
    }

    if(struct.isSetFamilyName()) {
      oprot.writeString(struct.familyName);
    }

    if(struct.isSetSourceInfo()) {
      struct.sourceInfo.write(oprot);
    }

  }

  @Override
  public void read(TProtocol prot, NameInfo struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // The first string is always display_name, mirroring write.
    struct.displayName = iprot.readString();
    struct.setDisplayNameIsSet(true);
    BitSet incoming = iprot.readBitSet(4);
    if(incoming.get(0)) {
      struct.givenName = iprot.readString();
      struct.setGivenNameIsSet(true);
    }

    if(incoming.get(1)) {
      struct.middleName = iprot.readString();
      struct.setMiddleNameIsSet(true);
    }

    if(incoming.get(2)) {
      struct.familyName = iprot.readString();
      struct.setFamilyNameIsSet(true);
    }

    // A new SourceInfo reads its own fields from the same tuple stream.
    if(incoming.get(3)) {
      struct.sourceInfo = new SourceInfo();
      struct.sourceInfo.read(iprot);
      struct.setSourceInfoIsSet(true);
    }

  }
}
