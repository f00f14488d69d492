/*
 * Writes and reads get_phone_top_spammers_args in Thrift's tuple layout: a two-bit presence mask,
 * then only the fields whose bits are set, with no field ids or type tags on the wire. Nothing in
 * the stream names the fields, so write and read must use the same bit positions and the same
 * field order: bit 0 and arguments first, then bit 1 and context.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneTopSpammersArgs;
import com.galvanor.mobile.toolserver.MobileContext;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class RegionalEdgeService$get_phone_top_spammers_args$get_phone_top_spammers_argsTupleScheme extends
        TupleScheme<RegionalEdgeService$get_phone_top_spammers_args> {
    @Override
    public void write(TProtocol paramTProtocol,
            RegionalEdgeService$get_phone_top_spammers_args paramget_phone_top_spammers_args)
            throws TException {
        // The cast throws ClassCastException if the protocol is not a TTupleProtocol.
        TTupleProtocol localTTupleProtocol = (TTupleProtocol) paramTProtocol;
        BitSet localBitSet = new BitSet();
        if (paramget_phone_top_spammers_args.isSetArguments())
            localBitSet.set(0);
        if (paramget_phone_top_spammers_args.isSetContext())
            localBitSet.set(1);
        // Example: with only context set, the mask holds bit 1 alone; it is written as two bits,
        // and only the context struct follows.
        localTTupleProtocol.writeBitSet(localBitSet, 2);
        if (paramget_phone_top_spammers_args.isSetArguments())
            paramget_phone_top_spammers_args.arguments.write(localTTupleProtocol);
        if (paramget_phone_top_spammers_args.isSetContext())
            paramget_phone_top_spammers_args.context.write(localTTupleProtocol);
    }

    @Override
    public void read(TProtocol paramTProtocol,
            RegionalEdgeService$get_phone_top_spammers_args paramget_phone_top_spammers_args)
            throws TException {
        TTupleProtocol localTTupleProtocol = (TTupleProtocol) paramTProtocol;
        // Reads exactly two bits, the same width passed to writeBitSet. When a bit is clear that
        // field is not touched, so a value already on the target stays as it was.
        BitSet localBitSet = localTTupleProtocol.readBitSet(2);
        if (localBitSet.get(0)) {
            paramget_phone_top_spammers_args.arguments = new GetPhoneTopSpammersArgs();
            paramget_phone_top_spammers_args.arguments.read(localTTupleProtocol);
            paramget_phone_top_spammers_args.setArgumentsIsSet(true);
        }
        if (localBitSet.get(1)) {
            paramget_phone_top_spammers_args.context = new MobileContext();
            paramget_phone_top_spammers_args.context.read(localTTupleProtocol);
            paramget_phone_top_spammers_args.setContextIsSet(true);
        }
    }
}
