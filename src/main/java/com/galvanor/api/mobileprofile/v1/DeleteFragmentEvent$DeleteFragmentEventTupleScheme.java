/*
 * Encodes DeleteFragmentEvent in the compact tuple form: the one required field is a bare integer
 * with no field tag and no stop marker, so writer and reader must agree on the layout in advance.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TTransportException;

class DeleteFragmentEvent$DeleteFragmentEventTupleScheme extends TupleScheme<DeleteFragmentEvent>
{
    @Override
    public void write(TProtocol prot, DeleteFragmentEvent struct) throws org.apache.thrift.TException {
        TTupleProtocol oprot = (TTupleProtocol)prot;
        oprot.writeI32(struct.fragmentType.getValue());
    }
    
    @Override
    public void read(TProtocol prot, DeleteFragmentEvent struct) throws org.apache.thrift.TException {
        TTupleProtocol iprot = (TTupleProtocol)prot;
        // Unlike the standard read, no validate call follows, so an unknown integer leaves
        // fragmentType null.
        struct.fragmentType = FragmentType.findByValue(iprot.readI32());
        struct.setFragmentTypeIsSet(true);
    }
}
