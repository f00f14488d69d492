/*
 * Serialises the argument struct in Thrift's tuple form: a two-bit presence set followed by the
 * present fields in a fixed order, with no field headers. write and read must agree on bit
 * positions and order, because the stream carries nothing else to tell the fields apart.
 */
package com.galvanor.API.Mobile.Reputation.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneEventReputationArgs;
import com.galvanor.mobile.toolserver.MobileContext;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class MobileReputationService$get_phone_event_reputation_args$get_phone_event_reputation_argsTupleScheme
        extends TupleScheme<MobileReputationService$get_phone_event_reputation_args> {
    @Override
    public void write(TProtocol prot, MobileReputationService$get_phone_event_reputation_args struct)
            throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetArguments()) {
            optionals.set(0);
        }
        if (struct.isSetContext()) {
            optionals.set(1);
        }
        // Bit 0 marks arguments and bit 1 marks context. For example, if only context is set, the
        // set is {1} and only the context struct follows.
        oprot.writeBitSet(optionals, 2);
        if (struct.isSetArguments()) {
            struct.arguments.write(oprot);
        }
        if (struct.isSetContext())
            struct.context.write(oprot);
    }

    @Override
    public void read(TProtocol prot, MobileReputationService$get_phone_event_reputation_args struct)
            throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Reads exactly the two bits that write emitted. A clear bit leaves that field untouched
        // on the struct.
        BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            struct.arguments = new GetPhoneEventReputationArgs();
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
