/*
 * Writes and reads a JobInfo in the compact tuple form: a 3-bit presence mask, then only the
 * values that are present, with no field ids or types. Writer and reader must agree on bit order
 * and value order (company, position, source_info), because nothing in the stream identifies a
 * value. Unlike the standard scheme, neither method here calls validate.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class JobInfo$JobInfoTupleScheme extends TupleScheme<JobInfo> {

    // writes the struct
    @Override
    public void write(TProtocol prot, JobInfo struct) throws TException {
        // The cast requires a TTupleProtocol; any other protocol type throws ClassCastException.
        TTupleProtocol oprot = (TTupleProtocol) prot;
        // Bit i marks field id i+1 as present. For example, with only position set the mask is {1}
        // and the single value written is the position string.
        BitSet optionals = new BitSet();
        if (struct.isSetCompany()) {
            optionals.set(0);
        }
        if (struct.isSetPosition()) {
            optionals.set(1);
        }
        if (struct.isSetSourceInfo()) {
            optionals.set(2);
        }
        // The width 3 must equal the 3 the reader passes to iprot.readBitSet.
        oprot.writeBitSet(optionals, 3);
        // Values follow in the same order as the bits, so the reader can pair each value with its
        // bit.
        if (struct.isSetCompany()) {
            oprot.writeString(struct.company);
        }
        if (struct.isSetPosition()) {
            oprot.writeString(struct.position);
        }
        if (struct.isSetSourceInfo()) {
            struct.sourceInfo.write(oprot);
        }
    }

    // reads the struct
    @Override
    public void read(TProtocol prot, JobInfo struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Each set bit in this mask is followed by exactly one value, in bit order.
        BitSet incoming = iprot.readBitSet(3);
        // Fields whose bit is clear are left untouched, so reading into a reused struct keeps its
        // old values for those fields.
        if (incoming.get(0)) {
            struct.company = iprot.readString();
            struct.setCompany(true);
        }
        if (incoming.get(1)) {
            struct.position = iprot.readString();
            struct.setPosition(true);
        }
        if (incoming.get(2)) {
            struct.sourceInfo = new SourceInfo();
            struct.sourceInfo.read(iprot);
            struct.setSourceInfo(true);
        }
    }

}
