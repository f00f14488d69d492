/*
 * Reads and writes the result struct in Thrift's field-tagged form. read loops over field headers
 * until the stop marker, fills success from id 0 and serverException from id 1 through their
 * nested readers, skips anything else and validates at the end. write validates first, then emits
 * each non-null field with its header and closes with a stop marker, so the output can be read
 * back by this same loop.
 */
package com.galvanor.API.Mobile.Reputation.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneEventReputationResponse;
import com.galvanor.data.ServerException;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class MobileReputationService$get_phone_event_reputation_result$get_phone_event_reputation_resultStandardScheme
        extends StandardScheme<MobileReputationService$get_phone_event_reputation_result> {
    @Override
    public void read(TProtocol iprot, MobileReputationService$get_phone_event_reputation_result struct)
            throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's stop marker, written by writeFieldStop below, and it is the only
            // exit from this loop.
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 0:
                    // Type 12 is Thrift's struct code. A field with id 0 that carries another type
                    // is skipped, so success keeps its previous value.
                    if (schemeField.type == 12) {
                        struct.success = new GetPhoneEventReputationResponse();
                        struct.success.read(iprot);
                        struct.setSuccessIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                case 1:
                    if (schemeField.type == 12) {
                        // The exception is read into serverException, although on the wire this
                        // field is named e.
                        struct.serverException = new ServerException();
                        struct.serverException.read(iprot);
                        struct.setServerExceptionIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }

                    break;
                default:
                    // Unknown ids are skipped whole, so a peer that sends extra fields can still
                    // be read.
                    TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.readFieldEnd();
        }

        iprot.readStructEnd();
        // Validation runs only after the whole struct is consumed.
        struct.validate();
    }

    @Override
    public void write(TProtocol oprot, MobileReputationService$get_phone_event_reputation_result struct)
            throws TException {
        // Validating before writeStructBegin means a failure throws before any bytes of this
        // struct are written.
        struct.validate();

        oprot.writeStructBegin(MobileReputationService$get_phone_event_reputation_result.STRUCT_DESC);
        if (struct.success != null) {
            oprot.writeFieldBegin(MobileReputationService$get_phone_event_reputation_result.SUCCESS_FIELD_DESC);
            struct.success.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.serverException != null) {
            // E_FIELD_DESC gives the header id 1 and type 12, matching the case label in read
            // above.
            oprot.writeFieldBegin(MobileReputationService$get_phone_event_reputation_result.E_FIELD_DESC);
            struct.serverException.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
