package com.galvanor.mobile.regionaledgeservice.v2;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class DirectoryDetailsResponse$DirectoryDetailsResponseStandardScheme extends StandardScheme {
    DirectoryDetailsResponse$DirectoryDetailsResponseStandardScheme() {
    }

    // The scheme's a(TProtocol, TBase) writes and b(TProtocol, TBase) reads.
    @Override
    public void write(TProtocol oprot, TBase base) throws TException {
        write(oprot, (DirectoryDetailsResponse) base);
    }

    @Override
    public void read(TProtocol iproto, TBase base) throws TException {
        read(iproto, (DirectoryDetailsResponse) base);
    }

    /**
     * Reads fields until one arrives whose b is zero. Unknown ids are skipped, and so is id 1 when
     * its b is not 12, the value DIRECTORY_DETAILS_FIELD_DESC is built with. A repeated id 1
     * replaces the earlier value.
     */
    public void write(TProtocol iproto, DirectoryDetailsResponse struct) throws TException {
        iproto.readStructBegin();
        while (true) {
            TField schemeField = iproto.readFieldBegin();
            if (schemeField.type != (byte) 0) {
                switch (schemeField.id) {
                    case (short) 1:
                        if (schemeField.type == (byte) 12) {
                            struct.directory_details = new DirectoryEntity();
                            struct.directory_details.read(iproto);
                            struct.setDirectoryDetailsIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iproto, schemeField.type);
                        break;
                    default:
                        TProtocolUtil.skip(iproto, schemeField.type);
                        break;
                }
                iproto.readFieldEnd();
            } else {
                iproto.readStructEnd();
                // Throws TProtocolException when id 1 never arrived.
                struct.validate();
                return;
            }
        }
    }

    public void read(TProtocol oprot, DirectoryDetailsResponse struct) throws TException {
        // Throws before anything is emitted, so the null check below always passes.
        struct.validate();
        oprot.writeStructBegin(DirectoryDetailsResponse.STRUCT_DESC);
        if (struct.directory_details != null) {
            oprot.writeFieldBegin(DirectoryDetailsResponse.DIRECTORY_DETAILS_FIELD_DESC);
            struct.directory_details.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
