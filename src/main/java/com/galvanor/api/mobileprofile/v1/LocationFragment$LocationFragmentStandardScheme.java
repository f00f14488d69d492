/*
 * Reads and writes a LocationFragment in the tagged field form; its only field is a list of
 * LocationInfo structs under id 1. The untyped overrides cast the struct and hand off to
 * readStruct and writeStruct. Each LocationInfo element reads or writes itself through the same
 * protocol, one after another inside the list.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.ArrayList;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class LocationFragment$LocationFragmentStandardScheme extends StandardScheme {

    @Override
    public void write(TProtocol protocol, TBase base) throws TException {
        writeStruct(protocol, (LocationFragment) base);
    }

    @Override
    public void read(TProtocol protocol, TBase base) throws TException {
        readStruct(protocol, (LocationFragment) base);
    }

    /**
     * If locations is missing or arrives with a type other than 15, it stays null and the validate at
     * the end throws.
     */
    public void readStruct(TProtocol iprot, LocationFragment struct) throws TException {
        TField schemeField;
        iprot.readStructBegin();
        while (true)
        {
            schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                break;
            }
            switch (schemeField.id) {
                case 1: // LOCATIONS
                    if (schemeField.type == 15) {
                        // The list header carries the element type and count, and elements are
                        // then read one by one in wire order, so the list keeps the writer's
                        // order.
                        TList list = iprot.readListBegin();
                        // Capacity comes from list.size, the same value that bounds the loop. A
                        // negative value makes the ArrayList constructor throw
                        // IllegalArgumentException.
                        struct.locations = new ArrayList<LocationInfo>(list.size);
                        // A count of 0 still produces an empty list that is not null.
                        for (int i = 0; i < list.size; ++i)
                        {
                            LocationInfo elem;
                            elem = new LocationInfo();
                            elem.read(iprot);
                            struct.locations.add(elem);
                        }
                        // Consumes the list end so that readFieldEnd and the next field header
                        // line up.
                        iprot.readListEnd();
                        struct.setLocations(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped whole, which keeps the reader in step with the
                    // stream.
                    TProtocolUtil.skip(iprot, schemeField.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        struct.validate();
    }

    public void writeStruct(TProtocol oprot, LocationFragment struct) throws TException {
        // The check runs before writeStructBegin, so a struct that fails it produces no output.
        struct.validate();

        oprot.writeStructBegin(LocationFragment.structDesc);
        // A null list is left out entirely rather than written as an empty list.
        if (struct.locations != null) {
            oprot.writeFieldBegin(LocationFragment.locationsFieldDesc);
            {
                // The header declares element type 12, the same struct code JobInfo uses for
                // source_info, and takes the count from size(), which must equal the number of
                // elements the loop then writes.
                oprot.writeListBegin(new TList((byte) 12, struct.locations.size()));
                for (LocationInfo elem : struct.locations)
                {
                    elem.write(oprot);
                }
                oprot.writeListEnd();
            }
            oprot.writeFieldEnd();
        }
        // The stop marker is what lets readStruct's loop end.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

}
