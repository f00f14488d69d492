/*
 * Serializes an InitiateDeviceResponse in Thrift's field-tagged form. Each present field is
 * written with its id and type, and reading matches fields back by id, so field order on the wire
 * does not matter and unknown or mistyped fields are skipped. The struct's read and write methods
 * reach this class through its factory when the protocol's scheme is StandardScheme. Both
 * directions call the struct's validate: on write before anything is emitted, and on read after
 * the whole struct is consumed.
 */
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

class InitiateDeviceResponse$InitiateDeviceResponseStandardScheme
        extends StandardScheme {
    // Write entry point of the scheme
    @Override
    public void write(TProtocol protocol, TBase base) throws TException {
        writeStruct(protocol, (InitiateDeviceResponse) base);
    }

    // Read entry point of the scheme
    @Override
    public void read(TProtocol protocol, TBase base) throws TException {
        readStruct(protocol, (InitiateDeviceResponse) base);
    }

    public void readStruct(TProtocol iprot, InitiateDeviceResponse struct)
            throws TException {
        iprot.readStructBegin();
        // Reads one field per pass until the stop field, type 0, ends the struct; a known id
        // arriving with a type other than the declared one is skipped rather than rejected.
        for (; ; ) {
            TField schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                break;
            }
            // Ids 1 to 4 match the TOKEN, EXISTS, ERRORS and INFO descriptors in
            // InitiateDeviceResponse; any other id falls to default and its value is skipped.
            switch (schemeField.id) {
                case 1:
                    if (schemeField.type == 11) {
                        struct.token = iprot.readString();
                        // Passing true changes nothing here, because token counts as present
                        // whenever it is non-null, so the assignment above already marks it.
                        struct.setTokenIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2:
                    if (schemeField.type == 2) {
                        struct.exists = iprot.readBool();
                        // exists is a primitive, so its presence lives only in the struct's
                        // bitmask; without this call isSetExists stays false and the value is not
                        // written back.
                        struct.setExistsIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3:
                    if (schemeField.type == 15) {
                        TList list = iprot.readListBegin();
                        // The list is presized from the header's count, and each element is read
                        // as a nested Error struct; for example, a count of 2 reads two Errors
                        // before readListEnd.
                        struct.errors = new ArrayList(list.size);
                        for (int i = 0; i < list.size; i++) {
                            Error elem = new Error();
                            elem.read(iprot);
                            struct.errors.add(elem);
                        }
                        iprot.readListEnd();
                        struct.setErrorsIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4:
                    if (schemeField.type == 12) {
                        struct.info = new DeviceInfo();
                        struct.info.read(iprot);
                        struct.setInfoIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        // Validation runs only after the whole struct has been consumed, so a failing nested
        // DeviceInfo throws with the stream already past this struct.
        struct.validate();
    }

    public void writeStruct(TProtocol oprot, InitiateDeviceResponse struct)
            throws TException {
        struct.validate();

        oprot.writeStructBegin(InitiateDeviceResponse.STRUCT_DESC);
        if ((struct.token != null) && (struct.isSetToken())) {
            oprot.writeFieldBegin(InitiateDeviceResponse.TOKEN_FIELD_DESC);
            oprot.writeString(struct.token);
            oprot.writeFieldEnd();
        }
        if (struct.isSetExists()) {
            oprot.writeFieldBegin(InitiateDeviceResponse.EXISTS_FIELD_DESC);
            oprot.writeBool(struct.exists);
            oprot.writeFieldEnd();
        }
        if ((struct.errors != null) && (struct.isSetErrors())) {
            oprot.writeFieldBegin(InitiateDeviceResponse.ERRORS_FIELD_DESC);
            // The list header carries element type 12, struct, and the element count, which the
            // reader uses to bound its loop.
            oprot.writeListBegin(new TList((byte) 12, struct.errors.size()));
            for (Error item : struct.errors) {
                item.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if ((struct.info != null) && (struct.isSetInfo())) {
            oprot.writeFieldBegin(InitiateDeviceResponse.INFO_FIELD_DESC);
            struct.info.write(oprot);
            oprot.writeFieldEnd();
        }
        // The stop field is what ends readStruct's loop on the reading side.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
