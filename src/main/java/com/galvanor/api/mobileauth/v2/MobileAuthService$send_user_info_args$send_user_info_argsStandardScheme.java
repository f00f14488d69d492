/*
 * Encodes and decodes send_user_info_args with Thrift's tagged standard scheme, in which each
 * value is preceded by its type and id. Reading walks the tagged fields until the stop marker,
 * fills the known fields that arrive and skips the rest. Writing emits only non-null fields and
 * then the stop marker. The struct's validate runs after a read and before a write.
 */
package com.galvanor.api.mobileauth.v2;

import com.galvanor.api.mobileauth.SendUserInfoArgs;
import com.galvanor.mobile.toolserver.MobileContext;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class MobileAuthService$send_user_info_args$send_user_info_argsStandardScheme extends StandardScheme<MobileAuthService$send_user_info_args>
{
    @Override
    public void read(TProtocol protocol, MobileAuthService$send_user_info_args struct)
            throws TException
    {
        protocol.readStructBegin();

        while (true) {
            TField field = protocol.readFieldBegin();

            // Type 0 is Thrift's stop marker and ends the field list; without this break the loop
            // would read past the struct.
            if (field.type == 0) {
                break;
            }

            switch (field.id) {
                case 1:
                    // Only a struct-typed value (type 12) is decoded for a known id; any other
                    // type is skipped and the field keeps its previous value.
                    if (field.type == 12) {
                        struct.sendUserInfoArgs = new SendUserInfoArgs();
                        struct.sendUserInfoArgs.read(protocol);
                        struct.setSendUserInfoArgsIsSet(true);
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 12) {
                        struct.context = new MobileContext();
                        struct.context.read(protocol);
                        struct.setContextIsSet(true);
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
    public void write(TProtocol protocol, MobileAuthService$send_user_info_args struct)
            throws TException
    {
        struct.validate();
        protocol.writeStructBegin(MobileAuthService$send_user_info_args.STRUCT_DESC);

        // A null field is left out entirely, so a reader of this output sees it as absent.
        if (struct.sendUserInfoArgs != null) {
            protocol.writeFieldBegin(MobileAuthService$send_user_info_args.SEND_USER_INFO_ARGS_FIELD_DESC);
            struct.sendUserInfoArgs.write(protocol);
            protocol.writeFieldEnd();
        }

        if (struct.context != null) {
            protocol.writeFieldBegin(MobileAuthService$send_user_info_args.CONTEXT_FIELD_DESC);
            struct.context.write(protocol);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
