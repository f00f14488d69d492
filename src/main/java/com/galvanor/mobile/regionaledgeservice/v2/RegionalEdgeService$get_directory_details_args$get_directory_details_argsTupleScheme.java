/*
 * Serializes directory-details request arguments for the compact tuple protocol, which writes no
 * field ids and no stop marker. A two-bit presence mask comes first, bit 0 for arguments and bit 1
 * for context, followed by only the present fields in that order. Read and write must therefore
 * keep the same bit numbering and field order.
 */
package com.galvanor.mobile.regionaledgeservice.v2;

import com.galvanor.mobile.toolserver.MobileContext;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class RegionalEdgeService$get_directory_details_args$get_directory_details_argsTupleScheme extends TupleScheme<RegionalEdgeService$get_directory_details_args>
{
    @Override
    public void write(final TProtocol prot, final RegionalEdgeService$get_directory_details_args struct) throws TException {
        final TTupleProtocol oprot = (TTupleProtocol)prot;
        final BitSet optionals = new BitSet();
        if (struct.isSetArguments()) {
            optionals.set(0);
        }
        if (struct.isSetContext()) {
            optionals.set(1);
        }
        oprot.writeBitSet(optionals, 2);
        if (struct.isSetArguments()) {
            struct.arguments.write(oprot);
        }
        if (struct.isSetContext()) {
            struct.context.write(oprot);
        }
    }
    
    @Override
    public void read(final TProtocol prot, final RegionalEdgeService$get_directory_details_args struct) throws TException {
        final TTupleProtocol iprot = (TTupleProtocol)prot;
        // Example: if only context was sent, the mask has just bit 1 set, so arguments stays null
        // and the following bytes decode as context.
        final BitSet incoming = iprot.readBitSet(2);
        if (incoming.get(0)) {
            struct.arguments = new DirectoryDetailsArgs();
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
