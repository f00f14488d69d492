/*
 * Encodes ProviderAccountStatus in Thrift's compact tuple layout, which carries no field ids or
 * types, so write and read must walk the same fixed order. The three leading fields always go out
 * first, then a four-bit mask tells which optional fields follow.
 */
package com.galvanor.api.mobileauth;

import com.galvanor.data.PersonName;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class ProviderAccountStatus$ProviderAccountStatusTupleScheme extends TupleScheme<ProviderAccountStatus> {
    @Override
    public void write(TProtocol prot, ProviderAccountStatus struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        oprot.writeString(struct.sourceId);
        oprot.writeString(struct.sourceName);
        // Status goes out as its integer code, and read turns it back with
        // AuthorizationStatus.fromCode.
        oprot.writeI32(struct.status.getCode());
        // Bits 0 to 3 stand for email, username, personName and checkDetails. With only username
        // and checkDetails set, bits 1 and 3 are on, and just those two strings follow the mask.
        BitSet optionals = new BitSet();
        if (struct.isSetEmail()) {
            optionals.set(0);
        }
        if (struct.isSetUsername()) {
            optionals.set(1);
        }
        if (struct.isSetPersonName()) {
            optionals.set(2);
        }
        if (struct.isSetCheckDetails()) {
            optionals.set(3);
        }
        oprot.writeBitSet(optionals, 4);
        // Values must follow the same order as the mask bits, because the reader relies on
        // position alone.
        if (struct.isSetEmail()) {
            oprot.writeString(struct.email);
        }
        if (struct.isSetUsername()) {
            oprot.writeString(struct.username);
        }
        if (struct.isSetPersonName()) {
            struct.personName.write(oprot);
        }
        if (struct.isSetCheckDetails())
            oprot.writeString(struct.checkDetails);
    }

    @Override
    public void read(TProtocol prot, ProviderAccountStatus struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // The three leading fields are read unconditionally and marked set, mirroring write.
        struct.sourceId = iprot.readString();
        struct.setSourceIdIsSet(true);
        struct.sourceName = iprot.readString();
        struct.setSourceNameIsSet(true);
        struct.status = AuthorizationStatus.fromCode(iprot.readI32());
        struct.setStatusIsSet(true);
        // The width of 4 must match the width that write used for the mask, or the later reads
        // would be misaligned.
        BitSet incoming = iprot.readBitSet(4);
        if (incoming.get(0)) {
            struct.email = iprot.readString();
            struct.setEmailIsSet(true);
        }
        if (incoming.get(1)) {
            struct.username = iprot.readString();
            struct.setUsernameIsSet(true);
        }
        if (incoming.get(2)) {
            // A fresh PersonName is created and reads its own tuple-encoded contents.
            struct.personName = new PersonName();
            struct.personName.read(iprot);
            struct.setPersonNameIsSet(true);
        }
        if (incoming.get(3)) {
            struct.checkDetails = iprot.readString();
            struct.setCheckDetailsIsSet(true);
        }
    }
}
