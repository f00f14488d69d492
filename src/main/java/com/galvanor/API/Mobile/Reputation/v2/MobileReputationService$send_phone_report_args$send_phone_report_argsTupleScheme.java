/*
 * Serialises the send_phone_report argument struct in Thrift's tuple form: a two-bit presence set,
 * then the present fields in fixed order, with no headers. write and read must agree on bit
 * positions and order, since the stream itself does not mark which field follows.
 */
package com.galvanor.API.Mobile.Reputation.v2;

import com.galvanor.API.Mobile.Reputation.SendPhoneReportArgs;
import com.galvanor.mobile.toolserver.MobileContext;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class MobileReputationService$send_phone_report_args$send_phone_report_argsTupleScheme
        extends TupleScheme<MobileReputationService$send_phone_report_args> {
    @Override
    public void write(TProtocol prot, MobileReputationService$send_phone_report_args struct)
            throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetArguments()) {
            optionals.set(0);
        }
        if (struct.isSetContext()) {
            optionals.set(1);
        }
        // Bit 0 marks arguments and bit 1 marks context. For example, with both set the set is {0,
        // 1} and arguments is written before context.
        oprot.writeBitSet(optionals, 2);
        if (struct.isSetArguments()) {
            struct.arguments.write(oprot);
        }
        if (struct.isSetContext())
            struct.context.write(oprot);
    }

    @Override
    public void read(TProtocol prot, MobileReputationService$send_phone_report_args struct)
            throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Reads exactly the two bits that write emitted. A clear bit leaves that field untouched.
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            struct.arguments = new SendPhoneReportArgs();
            struct.arguments.read(iprot);
            struct.setArgumentsIsSet(true);
        }
        if (incoming.get(1)) {
            struct.context = new MobileContext();
            struct.context.read(iprot);
            struct.setContextIsSet(true);
        }
    }
}
