/*
 * Reads and writes GetMobileProfileArgs in Thrift's tagged standard encoding. read consumes fields
 * until the stop marker, keeps field 1 only when it arrives as a string, skips all other fields,
 * and validates at the end. write validates before emitting anything, then writes the string field
 * and the stop marker.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class GetMobileProfileArgs$GetMobileProfileArgsStandardScheme extends StandardScheme<GetMobileProfileArgs>
{
    @Override
    public void read(TProtocol iprot, GetMobileProfileArgs struct) throws TException {
        TField schemeField;
        iprot.readStructBegin();
        while (true) {
            schemeField = iprot.readFieldBegin();
            // type 0 marks the end of the struct
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 1: {
                    // If field 1 arrives with a different wire type, it is skipped,
                    // e164PhoneNumber stays null, and validate after the loop throws.
                    if (schemeField.type == 11) {
                        struct.e164PhoneNumber = iprot.readString();
                        struct.setE164PhoneNumberIsSet(true);
                        break;
                    }
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                default: {
                    // Unknown field ids are skipped whole, so input carrying extra fields can
                    // still be read.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        struct.validate();
    }
    
    @Override
    public void write(TProtocol oprot, GetMobileProfileArgs struct) throws TException {
        // Validating first means a missing e164PhoneNumber throws before any bytes reach the
        // protocol.
        struct.validate();
        oprot.writeStructBegin(GetMobileProfileArgs.STRUCT_DESC);
        if (struct.e164PhoneNumber != null) {
            oprot.writeFieldBegin(GetMobileProfileArgs.E164_PHONE_NUMBER_FIELD_DESC);
            oprot.writeString(struct.e164PhoneNumber);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
