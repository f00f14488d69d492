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
    public void a(TProtocol protocol, TBase base) throws TException {
        writeStruct(protocol, (LocationFragment) base);
    }

    @Override
    public void b(TProtocol protocol, TBase base) throws TException {
        readStruct(protocol, (LocationFragment) base);
    }

    /**
     * If locations is missing or arrives with a b other than 15, it stays null and the validate at
     * the end throws.
     */
    public void readStruct(TProtocol iprot, LocationFragment struct) throws TException {
        TField schemeField;
        iprot.j();
        while (true)
        {
            schemeField = iprot.l();
            if (schemeField.b == 0) {
                break;
            }
            switch (schemeField.c) {
                case 1: // LOCATIONS
                    if (schemeField.b == 15) {
                        TList list = iprot.p();
                        // Capacity comes from list.b, the same value that bounds the loop. A
                        // negative value makes the ArrayList constructor throw
                        // IllegalArgumentException.
                        struct.locations = new ArrayList<LocationInfo>(list.b);
                        for (int i = 0; i < list.b; ++i)
                        {
                            LocationInfo elem;
                            // Each element is a new LocationInfo read in turn, so elements share
                            // no state.
                            elem = new LocationInfo();
                            elem.a(iprot);
                            struct.locations.add(elem);
                        }
                        iprot.q();
                        struct.setLocations(true);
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
        struct.validate();
    }

    public void writeStruct(TProtocol oprot, LocationFragment struct) throws TException {
        // A null list throws before any output is written.
        struct.validate();

        oprot.a(LocationFragment.structDesc);
        if (struct.locations != null) {
            oprot.a(LocationFragment.locationsFieldDesc);
            {
                // The count is written first and must equal the number of elements that follow. 12
                // matches LocationInfo's StructMetaData.
                oprot.a(new TList((byte) 12, struct.locations.size()));
                for (LocationInfo elem : struct.locations)
                {
                    elem.b(oprot);
                }
                oprot.f();
            }
            oprot.c();
        }
        oprot.d();
        oprot.b();
    }

}
