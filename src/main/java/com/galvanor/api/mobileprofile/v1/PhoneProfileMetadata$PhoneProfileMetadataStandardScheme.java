/*
 * Reads and writes PhoneProfileMetadata in Thrift's field-tagged standard encoding, where every
 * field carries its id and type code. read loops over fields until the stop marker, fills deviceId
 * and timestamp when both id and type match, and skips anything else, so unknown or mistyped
 * fields do not abort the read. write emits deviceId only when present, always emits timestamp,
 * then the stop marker.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class PhoneProfileMetadata$PhoneProfileMetadataStandardScheme extends StandardScheme<PhoneProfileMetadata> {
    PhoneProfileMetadata$PhoneProfileMetadataStandardScheme() {
    }

    @Override
    public void read(TProtocol iprot, PhoneProfileMetadata struct) throws TException {
        iprot.readStructBegin();

        while(true) {
            TField schemeField = iprot.readFieldBegin();
            // Type code 0 is Thrift's stop marker, which ends the field list.
            if(schemeField.type == 0) {
                iprot.readStructEnd();
                // A primitive long cannot show absence, so the isset bit tells whether field 2
                // actually arrived.
                if(!struct.isSetTimestamp()) {
                    throw new TProtocolException("Required field \'timestamp\' was not found in serialized data! Struct: " + struct.toString());
                }

                struct.validate();
                return;
            }

            switch(schemeField.id) {
                case 1:
                    // Type 11 is a string; a field 1 with any other type is skipped rather than
                    // rejected.
                    if(schemeField.type == 11) {
                        struct.deviceId = iprot.readString();
                        struct.setDeviceIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    // Type 10 is a 64-bit integer.
                    if(schemeField.type == 10) {
                        struct.timestamp = iprot.readI64();
                        struct.setTimestampIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.readFieldEnd();
        }
    }

    @Override
    public void write(TProtocol oprot, PhoneProfileMetadata struct) throws TException {
        struct.validate();
        oprot.writeStructBegin(PhoneProfileMetadata.structDesc);
        if(struct.deviceId != null && struct.isSetDeviceId()) {
            oprot.writeFieldBegin(PhoneProfileMetadata.deviceIdField);
            oprot.writeString(struct.deviceId);
            oprot.writeFieldEnd();
        }

        // No presence check here: timestamp is written even with its isset bit clear, carrying
        // whatever value the field holds (0 after construction).
        oprot.writeFieldBegin(PhoneProfileMetadata.timestampField);
        oprot.writeI64(struct.timestamp);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
