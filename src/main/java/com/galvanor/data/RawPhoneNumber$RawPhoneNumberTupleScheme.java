/*
 * Encodes RawPhoneNumber in the tuple form, with no field ids, types or stop marker: raw_phone,
 * then the hint count, then each hint, always in that order. Nothing in the stream labels the
 * values, so the reader and writer must agree on the order exactly, and read neither skips fields
 * nor calls validate.
 */
package com.galvanor.data;

import java.util.HashSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.TupleScheme;

class RawPhoneNumber$RawPhoneNumberTupleScheme extends TupleScheme<RawPhoneNumber> {


    // Writes the struct
    @Override
    public void write(TProtocol prot, RawPhoneNumber struct)
        throws TException
    {
        TTupleProtocol oprot = (TTupleProtocol)prot;
        oprot.writeString(struct.rawPhone);
        // Requires hints to be non-null. The count written here is the only thing that tells the
        // reader how many hints follow.
        oprot.writeI32(struct.hints.size());
        for (PhoneHint hint : struct.hints)
        {
            hint.write(oprot);
        }

    }

    // Reads the struct
    @Override
    public void read(TProtocol prot, RawPhoneNumber struct)
        throws TException
    {
        TTupleProtocol iprot = (TTupleProtocol)prot;
        struct.rawPhone = iprot.readString();
        struct.setRawPhoneIsSet(true);
        TSet set = new TSet(TType.STRUCT, iprot.readI32());
        struct.hints = new HashSet<PhoneHint>(2 * set.size);
        for (int i = 0; i < set.size; i++)
        {
            PhoneHint hint;
            hint = new PhoneHint();
            hint.read(iprot);
            struct.hints.add(hint);
        }

        struct.setHintsIsSet(true);
    }
}
