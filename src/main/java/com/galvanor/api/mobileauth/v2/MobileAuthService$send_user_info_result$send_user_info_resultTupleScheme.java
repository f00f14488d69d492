/*
 * Encodes and decodes send_user_info_result with Thrift's tuple scheme, which carries no field
 * tags. A two-bit presence mask comes first, followed by the success body and then the exception
 * body for whichever are present. The reader decodes only the flagged fields, so both directions
 * must agree on bit positions and order.
 */
package com.galvanor.api.mobileauth.v2;

import com.galvanor.api.mobileauth.SendUserInfoResponse;
import com.galvanor.data.ServerException;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class MobileAuthService$send_user_info_result$send_user_info_resultTupleScheme extends TupleScheme<MobileAuthService$send_user_info_result>
{
    @Override
    public void write(TProtocol protocol, MobileAuthService$send_user_info_result struct)
            throws TException
    {
        TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
        // Bit 0 flags success and bit 1 flags exception; a result holding only an exception writes
        // the mask {1} followed by the exception body.
        BitSet optionals = new BitSet();

        if (struct.isSetSuccess()) {
            optionals.set(0);
        }

        if (struct.isSetException()) {
            optionals.set(1);
        }

        tupleProtocol.writeBitSet(optionals, 2);
        if (struct.isSetSuccess()) {
            struct.success.write(tupleProtocol);
        }

        if (struct.isSetException()) {
            struct.exception.write(tupleProtocol);
        }

    }

    @Override
    public void read(TProtocol protocol, MobileAuthService$send_user_info_result struct) throws TException {
        TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
        // Reads the same two-bit width the writer used; a field whose bit is clear is left
        // untouched.
        BitSet incoming = tupleProtocol.readBitSet(2);

        if (incoming.get(0)) {
            struct.success = new SendUserInfoResponse();
            struct.success.read(tupleProtocol);
            struct.setSuccessIsSet(true);
        }

        if (incoming.get(1)) {
            struct.exception = new ServerException();
            struct.exception.read(tupleProtocol);
            struct.setExceptionIsSet(true);
        }

    }
}
