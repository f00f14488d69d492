/*
 * Reads and writes an Email in Thrift's tuple encoding, which sends the address string alone, with
 * no field id, type or stop marker.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class Email$EmailTupleScheme extends TupleScheme<Email> {
    Email$EmailTupleScheme() {};

    /** Writes the struct in tuple form. */
    @Override
    public void write(TProtocol prot, Email struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol)prot;
        // Nothing marks the field, so reader and writer must agree on this single string.
        oprot.writeString(struct.email_address);
    }

    /** Reads the struct in tuple form. */
    @Override
    public void read(TProtocol prot, Email struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol)prot;
        // Unlike the standard scheme, reading here does not call validate.
        struct.email_address = iprot.readString();
        struct.setEmailAddressIsSet(true);
    }
}
