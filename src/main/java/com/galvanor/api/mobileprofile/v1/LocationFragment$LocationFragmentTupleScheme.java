/*
 * Writes and reads a LocationFragment in the tuple form, as an I32 count followed by that many
 * LocationInfo values. There is no presence mask, because the list is always written. The reader
 * builds a TList only to carry the element type and the count.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class LocationFragment$LocationFragmentTupleScheme extends TupleScheme<LocationFragment> {

    // writes the struct
    @Override
    public void write(TProtocol prot, LocationFragment struct) throws TException {
        TTupleProtocol oprot = (TTupleProtocol) prot;
        {
            // locations must be non-null here, since the count comes from struct.locations.size().
            oprot.writeI32(struct.locations.size());
            for (LocationInfo elem : struct.locations)
            {
                elem.write(oprot);
            }
        }
    }

    // reads the struct
    @Override
    public void read(TProtocol prot, LocationFragment struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        {
            // The count is read as an I32 to mirror the writer's writeI32; a negative count makes
            // the ArrayList constructor below throw.
            TList list = new TList((byte) 12, iprot.readI32());
            struct.locations = new ArrayList<LocationInfo>(list.size);
            // Elements are read in the same order the writer iterated them.
            for (int i = 0; i < list.size; ++i)
            {
                LocationInfo elem;
                elem = new LocationInfo();
                elem.read(iprot);
                struct.locations.add(elem);
            }
        }
        struct.setLocations(true);
    }

}
