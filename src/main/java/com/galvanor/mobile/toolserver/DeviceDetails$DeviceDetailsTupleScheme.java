/*
 * Encodes DeviceDetails compactly for the tuple protocol as a two-bit presence mask followed by
 * only the present strings, with no field ids or types. Both sides must agree on bit positions and
 * string order, because read trusts the mask to say which strings follow.
 */
package com.galvanor.mobile.toolserver;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class DeviceDetails$DeviceDetailsTupleScheme extends TupleScheme<DeviceDetails> {

  @Override
  public void write(TProtocol prot, DeviceDetails deviceDetails) throws TException {
    // The cast requires a TTupleProtocol; any other protocol throws ClassCastException.
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if(deviceDetails.isSetOsInfo()) {
      optionals.set(0);
    }
    if(deviceDetails.isSetDeviceInfo()) {
      optionals.set(1);
    }
    // Example: with only deviceInfo set the mask is {1}, so exactly one string follows and read
    // assigns it to deviceInfo.
    oprot.writeBitSet(optionals, 2);
    if(deviceDetails.isSetOsInfo()) {
      oprot.writeString(deviceDetails.osInfo);
    }
    if(deviceDetails.isSetDeviceInfo()) {
      oprot.writeString(deviceDetails.deviceInfo);
    }
  }

  @Override
  public void read(TProtocol prot, DeviceDetails deviceDetails) throws TException {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    BitSet incoming = iprot.readBitSet(2);
    if(incoming.get(0)) {
      deviceDetails.osInfo = iprot.readString();
      deviceDetails.setOsInfoIsSet(true);
    }
    if(incoming.get(1)) {
      deviceDetails.deviceInfo = iprot.readString();
      deviceDetails.setDeviceInfoIsSet(true);
    }
  }
}
