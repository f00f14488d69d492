/*
 * Reads and writes a DeleteFragmentEvent in Thrift's tagged standard encoding. read consumes
 * fields until the stop marker, keeps field 1 only when it arrives as a 32-bit integer, skips
 * every other field, and calls validate at the end. write validates before emitting anything, then
 * writes the single field and the stop marker.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class DeleteFragmentEvent$DeleteFragmentEventStandardScheme extends StandardScheme<DeleteFragmentEvent>
{
    @Override
    public void read(TProtocol iprot, DeleteFragmentEvent struct) throws TException {
        TField schemeField;
        iprot.readStructBegin();
        while (true) {
            schemeField = iprot.readFieldBegin();
            // type 0 marks the end of the struct
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 1: {
                    // If field 1 arrives with any other wire type, it is skipped rather than read,
                    // so fragmentType stays null and the validate call after the loop throws.
                    if (schemeField.type == 8) {
                        // An integer with no matching constant, say 7, makes findByValue return
                        // null, so validate below throws TProtocolException instead of accepting
                        // an unknown kind.
                        struct.fragmentType = FragmentType.findByValue(iprot.readI32());
                        struct.setFragmentTypeIsSet(true);
                        break;
                    }
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                default: {
                    // Unknown field ids are skipped whole, so input carrying extra fields can
                    // still be read.
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        struct.validate();
    }
    
    @Override
    public void write(TProtocol oprot, DeleteFragmentEvent struct) throws TException {
        struct.validate();
        oprot.writeStructBegin(DeleteFragmentEvent.STRUCT_DESC);
        if (struct.fragmentType != null) {
            oprot.writeFieldBegin(DeleteFragmentEvent.FRAGMENT_TYPE_FIELD_DESC);
            oprot.writeI32(struct.fragmentType.getValue());
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
