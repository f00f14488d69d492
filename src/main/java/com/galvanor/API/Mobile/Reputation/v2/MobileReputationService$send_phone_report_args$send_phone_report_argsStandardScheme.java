/*
 * Reads and writes the send_phone_report argument struct in Thrift's field-tagged form. read takes
 * field headers until the stop marker, fills arguments from id 1 and context from id 2 through
 * their nested readers, skips anything else and validates at the end. write validates first, then
 * emits only the non-null fields in id order, each with a header, and finishes with the stop
 * marker that the read loop waits for.
 */
package com.galvanor.API.Mobile.Reputation.v2;

import com.galvanor.API.Mobile.Reputation.SendPhoneReportArgs;
import com.galvanor.mobile.toolserver.MobileContext;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class MobileReputationService$send_phone_report_args$send_phone_report_argsStandardScheme
        extends StandardScheme<MobileReputationService$send_phone_report_args> {
    @Override
    public void read(TProtocol iprot, MobileReputationService$send_phone_report_args struct)
            throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's stop marker and the only exit from this loop.
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // Type 12 is Thrift's struct code. An id 1 field carrying any other type is
                    // skipped, so arguments keeps its previous value.
                    if (schemeField.type == 12) {
                        struct.arguments = new SendPhoneReportArgs();
                        struct.arguments.read(iprot);
                        struct.setArgumentsIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 2:
                    if (schemeField.type == 12) {
                        struct.context = new MobileContext();
                        struct.context.read(iprot);
                        struct.setContextIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                default:
                    // Unknown ids are skipped whole, so extra fields from a peer do not stop the
                    // read.
                    TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.readFieldEnd();
        }

        iprot.readStructEnd();
        // Validation runs after the whole struct is consumed.
        struct.validate();
    }

    @Override
    public void write(TProtocol oprot, MobileReputationService$send_phone_report_args struct)
            throws TException {
        // Validating before writeStructBegin means a failure throws before any bytes of this
        // struct are written.
        struct.validate();

        oprot.writeStructBegin(MobileReputationService$send_phone_report_args.STRUCT_DESC);
        if (struct.arguments != null) {
            oprot.writeFieldBegin(MobileReputationService$send_phone_report_args.ARGUMENTS_FIELD_DESC);
            struct.arguments.write(oprot);
            oprot.writeFieldEnd();
        }

        if (struct.context != null) {
            oprot.writeFieldBegin(MobileReputationService$send_phone_report_args.CONTEXT_FIELD_DESC);
            struct.context.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
