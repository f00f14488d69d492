/*
 * Writes and reads Photo in Thrift's tuple form, which carries no field ids. A one-bit presence
 * set comes first, then the url string only if that bit is on. The reader consumes exactly the
 * same sequence.
 */
package com.galvanor.api.mobile.callerid;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class Photo$PhotoTupleScheme extends TupleScheme<Photo> {
    @Override
    public void write(TProtocol protocol, Photo photo) throws TException {
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet optionals = new BitSet();
        if(photo.isSetUrl()) {
            optionals.set(0);
        }

        // The writer and the reader must agree on the width of 1 bit and on the order of the
        // values that follow, or the stream misaligns.
        tupleProtocol.writeBitSet(optionals, 1);
        if(photo.isSetUrl()) {
            tupleProtocol.writeString(photo.url);
        }

    }

    @Override
    public void read(TProtocol protocol, Photo photo) throws TException {
        TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
        BitSet incoming = tupleProtocol.readBitSet(1);
        if(incoming.get(0)) {
            photo.url = tupleProtocol.readString();
            photo.setUrlIsSet(true);
        }

    }
}
