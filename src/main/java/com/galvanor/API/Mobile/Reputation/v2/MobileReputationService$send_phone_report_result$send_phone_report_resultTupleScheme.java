/*
 * Serialises the send_phone_report result struct in Thrift's tuple form: a two-bit presence set,
 * then the present fields in fixed order, with no headers. write and read must agree on bit
 * positions and order, because nothing in the stream names the field that follows.
 */
package com.galvanor.API.Mobile.Reputation.v2;

import com.galvanor.API.Mobile.Reputation.SendPhoneReportResponse;
import com.galvanor.data.ServerException;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class MobileReputationService$send_phone_report_result$send_phone_report_resultTupleScheme
        extends TupleScheme<MobileReputationService$send_phone_report_result> {
    @Override
    public void write(TProtocol prot, MobileReputationService$send_phone_report_result struct)
            throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetSuccess()) {
            optionals.set(0);
        }
        if (struct.isSetServerException()) {
            optionals.set(1);
        }
        // Bit 0 marks success and bit 1 marks serverException. For example, with only success set
        // the set is {0} and only the response struct follows.
        oprot.writeBitSet(optionals, 2);
        if (struct.isSetSuccess()) {
            struct.success.write(oprot);
        }
        if (struct.isSetServerException())
            struct.serverException.write(oprot);
    }

    @Override
    public void read(TProtocol prot, MobileReputationService$send_phone_report_result struct)
            throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Reads exactly the two bits that write emitted. A clear bit leaves that field untouched.
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            struct.success = new SendPhoneReportResponse();
            struct.success.read(iprot);
            struct.setSuccessIsSet(true);
        }
        if (incoming.get(1)) {
            struct.serverException = new ServerException();
            struct.serverException.read(iprot);
            struct.setServerExceptionIsSet(true);
        }
    }
}
