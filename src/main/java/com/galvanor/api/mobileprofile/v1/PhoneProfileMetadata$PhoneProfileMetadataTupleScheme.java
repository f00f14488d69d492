/*
 * Writes and reads PhoneProfileMetadata in Thrift's tuple encoding, which carries no field ids or
 * stop marker. timestamp always comes first, then a one-bit set that flags whether deviceId
 * follows. Both methods must keep exactly this order, since the reader has nothing else to go by.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class PhoneProfileMetadata$PhoneProfileMetadataTupleScheme extends TupleScheme<PhoneProfileMetadata> {
    PhoneProfileMetadata$PhoneProfileMetadataTupleScheme() {
    }

    @Override
    public void write(TProtocol prot, PhoneProfileMetadata struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol)prot;
        oprot.writeI64(struct.timestamp);
        BitSet optionals = new BitSet();
        if(struct.isSetDeviceId()) {
            optionals.set(0);
        }

        // Bit 0 marks deviceId; the width of 1 must match readBitSet(1) on the reading side.
        oprot.writeBitSet(optionals, 1);
        if(struct.isSetDeviceId()) {
            oprot.writeString(struct.deviceId);
        }

    }

    @Override
    public void read(TProtocol prot, PhoneProfileMetadata struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol)prot;
        // The long is read unconditionally, mirroring write, so timestamp is always marked set
        // afterwards.
        struct.timestamp = iprot.readI64();
        struct.setTimestampIsSet(true);
        BitSet incoming = iprot.readBitSet(1);
        if(incoming.get(0)) {
            struct.deviceId = iprot.readString();
            struct.setDeviceIdIsSet(true);
        }

    }
}
