/*
 * Reads and writes the send_phone_report result struct in Thrift's field-tagged form. read takes
 * field headers until the stop marker, fills success from id 0 and serverException from id 1
 * through their nested readers, skips anything else and validates at the end. write validates
 * first, then emits only the non-null fields with their headers, ending with the stop marker the
 * read loop relies on.
 */
package com.galvanor.API.Mobile.Reputation.v2;

import com.galvanor.API.Mobile.Reputation.SendPhoneReportResponse;
import com.galvanor.data.ServerException;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class MobileReputationService$send_phone_report_result$send_phone_report_resultStandardScheme
        extends StandardScheme<MobileReputationService$send_phone_report_result> {
    @Override
    public void read(TProtocol iprot, MobileReputationService$send_phone_report_result struct)
            throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's stop marker and the only exit from this loop.
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 0:
                    // Type 12 is Thrift's struct code. An id 0 field carrying another type is
                    // skipped, so success keeps its previous value.
                    if (schemeField.type == 12) {
                        struct.success = new SendPhoneReportResponse();
                        struct.success.read(iprot);
                        struct.setSuccessIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 1:
                    if (schemeField.type == 12) {
                        // The exception is stored in serverException, although its wire name is e.
                        struct.serverException = new ServerException();
                        struct.serverException.read(iprot);
                        struct.setServerExceptionIsSet(true);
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
    public void write(TProtocol oprot, MobileReputationService$send_phone_report_result struct)
            throws TException {
        // Validating before writeStructBegin means a failure throws before any bytes of this
        // struct are written.
        struct.validate();

        oprot.writeStructBegin(MobileReputationService$send_phone_report_result.STRUCT_DESC);
        if (struct.success != null) {
            oprot.writeFieldBegin(MobileReputationService$send_phone_report_result.SUCCESS_FIELD_DESC);
            struct.success.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.serverException != null) {
            oprot.writeFieldBegin(MobileReputationService$send_phone_report_result.E_FIELD_DESC);
            struct.serverException.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
