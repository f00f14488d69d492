/*
 * Encodes the struct for Thrift's tuple protocol as five bare booleans in fixed field-id order,
 * with no ids, types or stop marker. Nothing on the wire says which value is which, so read must
 * consume values in exactly the order write produced them. read marks every field as set, since
 * all five are always present in this form. The cast to TTupleProtocol fails with
 * ClassCastException for any other protocol.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TTransportException;

class SamsungMetadata$SamsungMetadataTupleScheme extends TupleScheme<SamsungMetadata> {
    public void write(TProtocol prot, SamsungMetadata struct) throws org.apache.thrift.TException {
        TTupleProtocol oprot = (TTupleProtocol)prot;
        oprot.writeBool(struct.callerIdEnabled);
        oprot.writeBool(struct.spamEnabled);
        oprot.writeBool(struct.directoryEnabled);
        oprot.writeBool(struct.shareEventDetails);
        oprot.writeBool(struct.shareUserDetails);
    }

    public void read(TProtocol prot, SamsungMetadata struct) throws org.apache.thrift.TException {
        TTupleProtocol iprot = (TTupleProtocol)prot;
        struct.callerIdEnabled = iprot.readBool();
        struct.setCallerIdEnabledSet(true);
        struct.spamEnabled = iprot.readBool();
        struct.setSpamEnabledSet(true);
        struct.directoryEnabled = iprot.readBool();
        struct.setDirectoryEnabledSet(true);
        struct.shareEventDetails = iprot.readBool();
        struct.setShareEventDetailsSet(true);
        struct.shareUserDetails = iprot.readBool();
        struct.setShareUserDetailsSet(true);
    }
}
