/*
 * Encodes and decodes send_user_info_result with Thrift's tagged standard scheme. Reading walks
 * the tagged fields until the stop marker, decoding id 0 as a SendUserInfoResponse and id 1 as a
 * ServerException and skipping anything else. Writing emits each non-null field under its
 * descriptor and closes with the stop marker. The struct's validate runs after a read and before a
 * write.
 */
package com.galvanor.api.mobileauth.v2;

import com.galvanor.api.mobileauth.SendUserInfoResponse;
import com.galvanor.data.ServerException;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class MobileAuthService$send_user_info_result$send_user_info_resultStandardScheme extends StandardScheme<MobileAuthService$send_user_info_result>
{
    @Override
    public void read(TProtocol protocol, MobileAuthService$send_user_info_result struct)
            throws TException
    {
        protocol.readStructBegin();

        while (true) {
            TField field = protocol.readFieldBegin();

            // Type 0 is the stop marker that ends the field list; without this break the loop
            // would read past the struct.
            if (field.type == 0) {
                break;
            }

            switch (field.id) {
                case 0:
                    // Only a struct-typed value (type 12) is decoded for a known id; any other
                    // type is skipped and the field keeps its previous value.
                    if (field.type == 12) {
                        struct.success = new SendUserInfoResponse();
                        struct.success.read(protocol);
                        struct.setSuccessIsSet(true);
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 1:
                    if (field.type == 12) {
                        struct.exception = new ServerException();
                        struct.exception.read(protocol);
                        struct.setExceptionIsSet(true);
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                // Unknown ids are skipped, so extra fields sent by the peer do not stop the read.
                default:
                    TProtocolUtil.skip(protocol, field.type);
            }

            protocol.readFieldEnd();
        }

        protocol.readStructEnd();
        struct.validate();
    }

    @Override
    public void write(TProtocol protocol, MobileAuthService$send_user_info_result struct)
            throws TException
    {
        struct.validate();
        protocol.writeStructBegin(MobileAuthService$send_user_info_result.STRUCT_DESC);

        // If both fields are non-null, both are written; a null field is omitted, and the reader
        // then leaves it unset.
        if (struct.success != null) {
            protocol.writeFieldBegin(MobileAuthService$send_user_info_result.SUCCESS_FIELD_DESC);
            struct.success.write(protocol);
            protocol.writeFieldEnd();
        }

        if (struct.exception != null) {
            protocol.writeFieldBegin(MobileAuthService$send_user_info_result.E_FIELD_DESC);
            struct.exception.write(protocol);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
