package com.galvanor.api.mobileauth;

import com.galvanor.data.DeviceInfo;

import java.util.ArrayList;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Tagged encoding: each field carries its id and type. Fields may arrive in any order, and unknown
 * ids are skipped.
 */
class InitiateDeviceResponse$InitiateDeviceResponseStandardScheme
        extends StandardScheme {
    // Write entry point of the scheme
    @Override
    public void a(TProtocol protocol, TBase base) throws TException {
        writeStruct(protocol, (InitiateDeviceResponse) base);
    }

    // Read entry point of the scheme
    @Override
    public void b(TProtocol protocol, TBase base) throws TException {
        readStruct(protocol, (InitiateDeviceResponse) base);
    }

    public void readStruct(TProtocol iprot, InitiateDeviceResponse struct)
            throws TException {
        iprot.j();
        for (; ; ) {
            TField schemeField = iprot.l();
            // Type 0 is Thrift's stop marker and ends the field loop.
            if (schemeField.b == 0) {
                break;
            }
            switch (schemeField.c) {
                case 1:
                    // A known id with an unexpected type is skipped rather than rejected, the same
                    // as an unknown id.
                    if (schemeField.b == 11) {
                        struct.token = iprot.z();
                        struct.setTokenIsSet(true);
                    } else {
                        TProtocolUtil.a(iprot, schemeField.b);
                    }
                    break;
                case 2:
                    if (schemeField.b == 2) {
                        struct.exists = iprot.t();
                        struct.setExistsIsSet(true);
                    } else {
                        TProtocolUtil.a(iprot, schemeField.b);
                    }
                    break;
                case 3:
                    if (schemeField.b == 15) {
                        TList list = iprot.p();
                        // The list capacity is the element count read from the stream.
                        struct.errors = new ArrayList(list.b);
                        for (int i = 0; i < list.b; i++) {
                            Error elem = new Error();
                            elem.a(iprot);
                            struct.errors.add(elem);
                        }
                        iprot.q();
                        struct.setErrorsIsSet(true);
                    } else {
                        TProtocolUtil.a(iprot, schemeField.b);
                    }
                    break;
                case 4:
                    if (schemeField.b == 12) {
                        struct.info = new DeviceInfo();
                        struct.info.a(iprot);
                        struct.setInfoIsSet(true);
                    } else {
                        TProtocolUtil.a(iprot, schemeField.b);
                    }
                    break;
                default:
                    TProtocolUtil.a(iprot, schemeField.b);
            }
            iprot.m();
        }
        iprot.k();
        // Runs after every field is read, so an info that fails its own check rejects the whole
        // response.
        struct.validate();
    }

    public void writeStruct(TProtocol oprot, InitiateDeviceResponse struct)
            throws TException {
        // Validates before any bytes are written, so a failing struct puts nothing on the stream.
        struct.validate();

        oprot.a(InitiateDeviceResponse.STRUCT_DESC);
        if ((struct.token != null) && (struct.isSetToken())) {
            oprot.a(InitiateDeviceResponse.TOKEN_FIELD_DESC);
            oprot.a(struct.token);
            oprot.c();
        }
        // exists is written only when its flag is set. A value assigned without
        // setExistsIsSet(true) is dropped.
        if (struct.isSetExists()) {
            oprot.a(InitiateDeviceResponse.EXISTS_FIELD_DESC);
            oprot.a(struct.exists);
            oprot.c();
        }
        if ((struct.errors != null) && (struct.isSetErrors())) {
            oprot.a(InitiateDeviceResponse.ERRORS_FIELD_DESC);
            // Element type 12 (struct) matches the ERRORS metadata. The reader builds an Error
            // from each element.
            oprot.a(new TList((byte) 12, struct.errors.size()));
            for (Error item : struct.errors) {
                item.b(oprot);
            }
            oprot.f();
            oprot.c();
        }
        if ((struct.info != null) && (struct.isSetInfo())) {
            oprot.a(InitiateDeviceResponse.INFO_FIELD_DESC);
            struct.info.b(oprot);
            oprot.c();
        }
        oprot.d();
        oprot.b();
    }
}
