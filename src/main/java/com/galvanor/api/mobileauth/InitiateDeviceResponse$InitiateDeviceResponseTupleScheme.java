/*
 * Serializes an InitiateDeviceResponse in Thrift's tuple form. A four-bit presence mask comes
 * first, followed by only the present values in the fixed order token, exists, errors, info, with
 * no field ids or types. Reader and writer must therefore agree exactly on that order and bit
 * layout.
 */
package com.galvanor.api.mobileauth;

import com.galvanor.data.DeviceInfo;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class InitiateDeviceResponse$InitiateDeviceResponseTupleScheme
        extends TupleScheme<InitiateDeviceResponse> {
    // Writes the struct in tuple form
    @Override
    public void write(TProtocol prot, InitiateDeviceResponse struct)
            throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
        if (struct.isSetToken()) {
            optionals.set(0);
        }
        if (struct.isSetExists()) {
            optionals.set(1);
        }
        if (struct.isSetErrors()) {
            optionals.set(2);
        }
        if (struct.isSetInfo()) {
            optionals.set(3);
        }
        // Bit i stands for the i-th field in the order above; for example, with token and info
        // present, bits 0 and 3 are set and only those two values follow.
        oprot.writeBitSet(optionals, 4);
        if (struct.isSetToken()) {
            oprot.writeString(struct.token);
        }
        if (struct.isSetExists()) {
            oprot.writeBool(struct.exists);
        }
        if (struct.isSetErrors()) {
            // The list goes out as a bare count followed by its elements, without the element-type
            // header the standard scheme writes.
            oprot.writeI32(struct.errors.size());
            for (Error item : struct.errors) {
                item.write(oprot);
            }
        }
        if (struct.isSetInfo()) {
            struct.info.write(oprot);
        }
    }

    // Reads the struct in tuple form
    @Override
    public void read(TProtocol prot, InitiateDeviceResponse struct)
            throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;

        BitSet incoming = iprot.readBitSet(4);
        if (incoming.get(0)) {
            struct.token = iprot.readString();
            struct.setTokenIsSet(true);
        }
        if (incoming.get(1)) {
            struct.exists = iprot.readBool();
            struct.setExistsIsSet(true);
        }
        if (incoming.get(2)) {
            // The element type is fixed at 12, struct, because the tuple form carries only the
            // count read here.
            TList list = new TList((byte) 12, iprot.readI32());
            struct.errors = new ArrayList(list.size);
            for (int i = 0; i < list.size; i++) {
                Error elem = new Error();
                elem.read(iprot);
                struct.errors.add(elem);
            }
            struct.setErrorsIsSet(true);
        }
        if (incoming.get(3)) {
            struct.info = new DeviceInfo();
            struct.info.read(iprot);
            struct.setInfoIsSet(true);
        }
    }
}
