/*
 * Reads and writes DeviceInfo in Thrift's compact tuple form: a six-bit presence mask, then the
 * values of the present fields in fixed id order, with no field ids, type headers or STOP marker.
 * Because nothing on the wire names a field, writer and reader must agree on bit positions and
 * order; here bits 0 to 5 map to ids 1 to 6. Lists are sent as an i32 count followed by their
 * elements. Neither method calls validate().
 */
package com.galvanor.data;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.TupleScheme;

class DeviceInfo$DeviceInfoTupleScheme extends TupleScheme<DeviceInfo> {

    @Override
	public void write(TProtocol prot, DeviceInfo struct) throws TException {
        // The cast requires a TTupleProtocol, which supplies the bit-set calls; any other protocol
        // throws ClassCastException here.
        TTupleProtocol oprot = (TTupleProtocol) prot;
        BitSet optionals = new BitSet();
    	if (struct.isPhoneNumberSet()) {
        	optionals.set(0);
    	}
    	if (struct.isNameSet()) {
        	optionals.set(1);
    	}
    	if (struct.isEmailAddressesSet()) {
        	optionals.set(2);
    	}
    	if (struct.isRegisteredLocaleSet()) {
        	optionals.set(3);
    	}
    	if (struct.isLastKnownLocationsSet()) {
        	optionals.set(4);
    	}
    	if (struct.isLocaleSet()) {
        	optionals.set(5);
    	}
        // Example: if only name and locale are set, bits 1 and 5 are written, followed by the name
        // struct and then the locale string.
        oprot.writeBitSet(optionals, 6);
    	if (struct.isPhoneNumberSet()) {
            struct.phoneNumber.write(oprot);
    	}
    	if (struct.isNameSet()) {
            struct.name.write(oprot);
    	}
    	if (struct.isEmailAddressesSet()) {
    		// The count goes first as an i32 so read() knows how many strings follow; the element
    		// type is not written.
    		oprot.writeI32(struct.emailAddresses.size());
    		for (String email : struct.emailAddresses) {
          		oprot.writeString(email);
        	}
        }
    	if (struct.isRegisteredLocaleSet()) {
            struct.registeredLocale.write(oprot);
    	}
    	if (struct.isLastKnownLocationsSet()) {
    		oprot.writeI32(struct.lastKnownLocations.size());
    		for (LastKnownLocation location : struct.lastKnownLocations) {
          		location.write(oprot);
        	}
        }
    	if (struct.isLocaleSet()) {
        	oprot.writeString(struct.locale);
    	}
    }

    @Override
	public void read(TProtocol prot, DeviceInfo struct) throws TException {
        TTupleProtocol iprot = (TTupleProtocol) prot;
        // Reads the same six-bit mask; a field whose bit is clear keeps its current value in
        // struct.
        BitSet incoming = iprot.readBitSet(6);
        if (incoming.get(0)) {
            struct.phoneNumber = new Phone();
            struct.phoneNumber.read(iprot);
            struct.unsetPhoneNumber(true);
        }
        if (incoming.get(1)) {
            struct.name = new PersonName();
            struct.name.read(iprot);
            struct.unsetName(true);
        }
        if (incoming.get(2)) {
            {
                // The TList only carries the count read from the stream; a negative count makes
                // the ArrayList constructor throw.
                TList emailList = new TList(TType.STRING, iprot.readI32());
                struct.emailAddresses = new ArrayList(emailList.size);
                for (int i = 0; i < emailList.size; i++)
                {
                    String email;
                    email = iprot.readString();
                    struct.emailAddresses.add(email);
                }
            }
            struct.unsetEmailAddresses(true);
        }
        if (incoming.get(3)) {
            struct.registeredLocale = new LocationKey();
            struct.registeredLocale.read(iprot);
            struct.unsetRegisteredLocale(true);
        }
        if (incoming.get(4)) {
            {
                // Elements are read in the same order write() emitted them, each as a fresh
                // LastKnownLocation.
                TList locationList = new TList(TType.STRUCT, iprot.readI32());
                struct.lastKnownLocations = new ArrayList(locationList.size);
                for (int i = 0; i < locationList.size; i++)
                {
                    LastKnownLocation location;
                    location = new LastKnownLocation();
                    location.read(iprot);
                    struct.lastKnownLocations.add(location);
                }
            }
            struct.unsetLastKnownLocations(true);
        }
        if (incoming.get(5)) {
        	struct.locale = iprot.readString();
            struct.unsetLocale(true);
        }
    }
}
