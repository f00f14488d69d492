/*
 * Encodes a Sha256Hash in Thrift's compact tuple form, where the single hexString value is written
 * bare with no field id, type or stop marker.
 */
package com.galvanor.mobile.toolserver;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class Sha256Hash$Sha256HashTupleScheme extends TupleScheme<Sha256Hash> {

    Sha256Hash$Sha256HashTupleScheme() {
        super();
    }

    @Override
    public void write(org.apache.thrift.protocol.TProtocol protocol, Sha256Hash hash) throws TException {
        ((TTupleProtocol) protocol).writeString(hash.hexString);
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol protocol, Sha256Hash hash) throws TException {
        // Marks the field set without calling validate, unlike the standard scheme's read.
        hash.hexString = ((TTupleProtocol) protocol).readString();
        hash.setHexStringIsSet(true);
    }
}
