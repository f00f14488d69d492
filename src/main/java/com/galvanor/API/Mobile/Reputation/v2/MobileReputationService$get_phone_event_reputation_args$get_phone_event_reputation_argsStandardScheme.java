/*
 * Reads and writes the argument struct in Thrift's field-tagged form, where each present field is
 * preceded by a header carrying its id and type, and the struct ends with a stop marker. read
 * loops over the headers, fills arguments and context through their nested readers, skips anything
 * it does not recognise and validates at the end. write validates first, then emits only the
 * non-null fields in id order.
 */
package com.galvanor.API.Mobile.Reputation.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneEventReputationArgs;
import com.galvanor.mobile.toolserver.MobileContext;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class MobileReputationService$get_phone_event_reputation_args$get_phone_event_reputation_argsStandardScheme
        extends StandardScheme<MobileReputationService$get_phone_event_reputation_args> {
    @Override
    public void read(TProtocol iprot, MobileReputationService$get_phone_event_reputation_args struct)
            throws TException {
        iprot.readStructBegin();
        while (true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is Thrift's stop marker, written by write below through writeFieldStop, and
            // it is the only exit from this loop.
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 1:
                    // Type 12 is Thrift's struct code. A field with id 1 that arrives with any
                    // other type is skipped rather than read, so arguments keeps its previous
                    // value.
                    if (schemeField.type == 12) {
                        struct.arguments = new GetPhoneEventReputationArgs();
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
                    // Unknown ids are skipped whole, so a peer that sends extra fields can still
                    // be read.
                    TProtocolUtil.skip(iprot, schemeField.type);
            }

            // Each field header must be closed before the next readFieldBegin, including headers
            // that were skipped.
            iprot.readFieldEnd();
        }

        iprot.readStructEnd();
        // Validation runs only after the whole struct is consumed, so a failure never leaves the
        // protocol positioned mid-struct.
        struct.validate();
    }

    @Override
    public void write(TProtocol oprot, MobileReputationService$get_phone_event_reputation_args struct)
            throws TException {
        // Validating before writeStructBegin means a failing nested struct throws before any bytes
        // of this struct reach the protocol.
        struct.validate();

        oprot.writeStructBegin(MobileReputationService$get_phone_event_reputation_args.STRUCT_DESC);
        if (struct.arguments != null) {
            oprot.writeFieldBegin(MobileReputationService$get_phone_event_reputation_args.ARGUMENTS_FIELD_DESC);
            struct.arguments.write(oprot);
            oprot.writeFieldEnd();
        }
        if (struct.context != null) {
            oprot.writeFieldBegin(MobileReputationService$get_phone_event_reputation_args.CONTEXT_FIELD_DESC);
            struct.context.write(oprot);
            oprot.writeFieldEnd();
        }
        // The stop marker is what ends the reader's loop on the other side.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
