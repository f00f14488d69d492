/*
 * Reads and writes an Email in Thrift's standard encoding, where each field carries an id and a
 * type and a stop marker ends the struct. Email.read and Email.write reach this class through its
 * factory, and both directions call validate, so a struct without an address is rejected either
 * way.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class Email$EmailStandardScheme extends StandardScheme {
    Email$EmailStandardScheme() {};

    /** Scheme entry point for writing. */
    @Override
    public void write(TProtocol oprot, TBase struct) throws TException {
        write(oprot, (Email) struct);
    }

    /** Scheme entry point for reading. */
    @Override
    public void read(TProtocol iprot, TBase struct) throws TException {
        read(iprot, (Email) struct);
    }

    public void read(TProtocol iprot, Email struct) throws TException {
        iprot.readStructBegin();

        while(true) {
            TField schemeField = iprot.readFieldBegin();
            // Type 0 is the stop marker; validation waits until the whole struct is consumed, so a
            // missing address fails here.
            if(schemeField.type == 0) {
                iprot.readStructEnd();
                struct.validate();
                return;
            }

            switch(schemeField.id) {
                case 1:
                    // Field 1 is accepted only as a string (type 11); any other type is skipped
                    // instead of read.
                    if(schemeField.type == 11) {
                        struct.email_address = iprot.readString();
                        struct.setEmailAddressIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown field ids are consumed and dropped so reading continues with the
                    // next field.
                    TProtocolUtil.skip(iprot, schemeField.type);
            }

            iprot.readFieldEnd();
        }
    }

    public void write(TProtocol oprot, Email struct) throws TException {
        // Validating first means a struct with no address throws before any bytes are written.
        struct.validate();
        oprot.writeStructBegin(Email.STRUCT_DESC);
        if(struct.email_address != null) {
            oprot.writeFieldBegin(Email.EMAIL_ADDRESS_FIELD_DESC);
            oprot.writeString(struct.email_address);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
