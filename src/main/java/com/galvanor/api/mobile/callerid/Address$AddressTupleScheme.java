/*
 * Encodes Address in Thrift's compact tuple form, which carries no field ids or types. write sends
 * a nine-bit presence mask followed by only the present values, and read takes the mask back and
 * reads the values in the same order. Writer and reader must therefore agree on the exact field
 * order and count, with bit i standing for field id i+1.
 */
package com.galvanor.api.mobile.callerid;

import com.galvanor.coredata.basic.LatLong;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class Address$AddressTupleScheme extends TupleScheme<Address>
{
    @Override
    public void write(TProtocol prot, Address struct)
            throws TException
    {
        // The cast assumes a TTupleProtocol; any other protocol fails here with
        // ClassCastException.
        TTupleProtocol oprot = (TTupleProtocol)prot;
        // one bit per field tells the reader which values follow
        BitSet optionals = new BitSet();
        if (struct.isSetCity())
            optionals.set(0);
        if (struct.isSetCityId())
            optionals.set(1);
        if (struct.isSetState())
            optionals.set(2);
        if (struct.isSetStateId())
            optionals.set(3);
        if (struct.isSetCountry())
            optionals.set(4);
        if (struct.isSetCountryCode())
            optionals.set(5);
        if (struct.isSetPostalCode())
            optionals.set(6);
        if (struct.isSetLatlong())
            optionals.set(7);
        if (struct.isSetStreetAddress())
            optionals.set(8);
        // Exactly nine bits are written. For example, with only city and latlong set, bits 0 and 7
        // are on, and they are followed by the city string and then the LatLong struct.
        oprot.writeBitSet(optionals, 9);
        if (struct.isSetCity())
            oprot.writeString(struct.city);
        if (struct.isSetCityId())
            oprot.writeString(struct.cityId);
        if (struct.isSetState())
            oprot.writeString(struct.state);
        if (struct.isSetStateId())
            oprot.writeString(struct.stateId);
        if (struct.isSetCountry())
            oprot.writeString(struct.country);
        if (struct.isSetCountryCode())
            oprot.writeString(struct.countryCode);
        if (struct.isSetPostalCode())
            oprot.writeString(struct.postalCode);
        // LatLong writes its own contents through the same tuple protocol, so its layout nests
        // directly inside this one.
        if (struct.isSetLatlong())
            struct.latlong.write(oprot);
        if (struct.isSetStreetAddress())
            oprot.writeString(struct.streetAddress);
    }

    /**
     * Fields whose bit is clear are not assigned, so a reused instance keeps its earlier values
     * for them.
     */
    @Override
    public void read(TProtocol prot, Address struct)
            throws TException
    {
        TTupleProtocol iprot = (TTupleProtocol)prot;
        // Reading nine bits mirrors writeBitSet(optionals, 9); a different count on either side
        // would shift every value that follows.
        BitSet incoming = iprot.readBitSet(9);
        if (incoming.get(0)) {
            struct.city = iprot.readString();
            struct.setCityIsSet(true);
        }
        if (incoming.get(1)) {
            struct.cityId = iprot.readString();
            struct.setCityIdIsSet(true);
        }
        if (incoming.get(2)) {
            struct.state = iprot.readString();
            struct.setStateIsSet(true);
        }
        if (incoming.get(3)) {
            struct.stateId = iprot.readString();
            struct.setStateIdIsSet(true);
        }
        if (incoming.get(4)) {
            struct.country = iprot.readString();
            struct.setCountryIsSet(true);
        }
        if (incoming.get(5)) {
            struct.countryCode = iprot.readString();
            struct.setCountryCodeIsSet(true);
        }
        if (incoming.get(6)) {
            struct.postalCode = iprot.readString();
            struct.setPostalCodeIsSet(true);
        }
        if (incoming.get(7)) {
            struct.latlong = new LatLong();
            struct.latlong.read(iprot);
            struct.setLatlongIsSet(true);
        }
        if (incoming.get(8)) {
            struct.streetAddress = iprot.readString();
            struct.setStreetAddressIsSet(true);
        }
    }
}
