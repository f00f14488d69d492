/*
 * Encodes and decodes send_user_info_args with Thrift's compact tuple scheme, which carries no
 * field tags. A two-bit presence mask is written first, followed by the body of each present field
 * in id order. Reading takes the same mask and decodes only the flagged fields, so both directions
 * must keep the same bit positions and order.
 */
package com.galvanor.api.mobileauth.v2;

import com.galvanor.api.mobileauth.SendUserInfoArgs;
import com.galvanor.mobile.toolserver.MobileContext;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class MobileAuthService$send_user_info_args$send_user_info_argsTupleScheme extends TupleScheme<MobileAuthService$send_user_info_args>
{
    @Override
    public void write(TProtocol protocol, MobileAuthService$send_user_info_args struct)
            throws TException
    {
        TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
        // Bit 0 flags sendUserInfoArgs and bit 1 flags context; with only context set, the mask is
        // {1} and only the context body follows.
        BitSet optionals = new BitSet();

        if (struct.isSetSendUserInfoArgs()) {
            optionals.set(0);
        }

        if (struct.isSetContext()) {
            optionals.set(1);
        }

        tupleProtocol.writeBitSet(optionals, 2);
        if (struct.isSetSendUserInfoArgs()) {
            struct.sendUserInfoArgs.write(tupleProtocol);
        }

        if (struct.isSetContext()) {
            struct.context.write(tupleProtocol);
        }

    }

    @Override
    public void read(TProtocol protocol, MobileAuthService$send_user_info_args struct) throws TException {
        TTupleProtocol tupleProtocol = (TTupleProtocol) protocol;
        // Reads the same two-bit width the writer used; a field whose bit is clear is left
        // untouched on the struct.
        BitSet incoming = tupleProtocol.readBitSet(2);

        if (incoming.get(0)) {
            struct.sendUserInfoArgs = new SendUserInfoArgs();
            struct.sendUserInfoArgs.read(tupleProtocol);
            struct.setSendUserInfoArgsIsSet(true);
        }

        if (incoming.get(1)) {
            struct.context = new MobileContext();
            struct.context.read(tupleProtocol);
            struct.setContextIsSet(true);
        }

    }
}
