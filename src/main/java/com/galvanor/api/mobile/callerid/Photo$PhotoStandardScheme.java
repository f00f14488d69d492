/*
 * Reads and writes a Photo using Thrift's field-tagged standard encoding, where each field carries
 * its id and type and a stop marker ends the struct. read and write simply hand off to readStruct
 * and writeStruct. Reading loops over incoming fields and keeps url only when field 1 arrives as a
 * string. Any other id or type is skipped, so extra or mistyped fields do not break decoding.
 */
package com.galvanor.api.mobile.callerid;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class Photo$PhotoStandardScheme extends StandardScheme<Photo> {
    @Override
    public void read(TProtocol protocol, Photo photo) throws TException {
        this.readStruct(protocol, photo);
    }

    @Override
    public void write(TProtocol protocol, Photo photo) throws TException {
        this.writeStruct(protocol, photo);
    }

    public void readStruct(TProtocol protocol, Photo photo) throws TException {
        protocol.readStructBegin();

        while(true) {
            TField field = protocol.readFieldBegin();
            // Type 0 is Thrift's stop marker, so validate runs only after the whole struct has
            // been consumed.
            if(field.type == 0) {
                protocol.readStructEnd();
                photo.validate();
                return;
            }

            switch(field.id) {
                case 1:
                    if(field.type == 11) {
                        photo.url = protocol.readString();
                        photo.setUrlIsSet(true);
                    } else {
                        TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(protocol, field.type);
            }

            // readFieldEnd runs after every field, skipped ones included, which keeps the protocol
            // positioned at the next field header.
            protocol.readFieldEnd();
        }
    }

    public void writeStruct(TProtocol protocol, Photo photo) throws TException {
        photo.validate();
        protocol.writeStructBegin(Photo.structDesc);
        // url is written only when non-null, so a Photo without a url goes out as a struct holding
        // nothing but the stop marker.
        if(photo.url != null && photo.isSetUrl()) {
            protocol.writeFieldBegin(Photo.urlField);
            protocol.writeString(photo.url);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }
}
