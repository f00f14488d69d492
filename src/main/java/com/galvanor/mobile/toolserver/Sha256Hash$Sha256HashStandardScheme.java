/*
 * Encodes and decodes a Sha256Hash with Thrift's field-tagged standard protocol. read walks the
 * struct's fields until the stop marker, keeps field 1 only when it arrives as a string, and skips
 * every other field; it then validates the hash. write validates first, so a hash without
 * hexString is refused before any bytes are written, then emits field 1 and the stop marker.
 */
package com.galvanor.mobile.toolserver;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolUtil;

class Sha256Hash$Sha256HashStandardScheme extends org.apache.thrift.scheme.StandardScheme {

    Sha256Hash$Sha256HashStandardScheme() {
        super();
    }

    @Override
    public void write(org.apache.thrift.protocol.TProtocol protocol, TBase base) throws TException {
        this.write(protocol, (Sha256Hash) base);
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol protocol, TBase base) throws TException {
        this.read(protocol, (Sha256Hash) base);
    }

    public void read(org.apache.thrift.protocol.TProtocol protocol, Sha256Hash hash) throws TException {
        protocol.readStructBegin();
        while (true) {
            org.apache.thrift.protocol.TField field = protocol.readFieldBegin();
            // Type 0 is Thrift's stop marker, which ends the field list.
            if (field.type == 0) {
                break;
            }

            switch (field.id) {
                case 1: {
                    // Type 11 is Thrift's string type; a field 1 of any other type is skipped, not
                    // stored.
                    if (field.type == 11) {
                        hash.hexString = protocol.readString();
                        hash.setHexStringIsSet(true);
                        break;
                    }

                    TProtocolUtil.skip(protocol, field.type);
                    break;
                }
                default: {
                    TProtocolUtil.skip(protocol, field.type);
                    break;
                }
            }

            protocol.readFieldEnd();
        }

        protocol.readStructEnd();
        // Runs only after the whole struct is consumed, so a missing hexString throws after the
        // input has been read.
        hash.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol protocol, Sha256Hash hash) throws TException {
        hash.validate();
        protocol.writeStructBegin(Sha256Hash.STRUCT_DESC);
        // Always true once validate has passed above.
        if (hash.hexString != null) {
            protocol.writeFieldBegin(Sha256Hash.HEX_STRING_FIELD_DESC);
            protocol.writeString(hash.hexString);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
