/*
 * Encodes a MobileContext in Thrift's tuple form, which writes values positionally with no field
 * headers, so both sides must agree on the exact order. The six required values go first in id
 * order, then a one-bit set telling whether device details follow. Reading mirrors writing step
 * for step and marks each required field as present without calling validate.
 */
package com.galvanor.mobile.toolserver;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class MobileContext$MobileContextTupleScheme extends TupleScheme<MobileContext> {

  @Override
  public void write(TProtocol prot, MobileContext struct) throws TException {
    // The tuple scheme is chosen only for TTupleProtocol, so the cast holds; any other protocol
    // throws ClassCastException.
    TTupleProtocol oprot = (TTupleProtocol) prot;
    oprot.writeString(struct.salt);
    struct.securityToken.write(oprot);
    oprot.writeI64(struct.utcSecondsSinceEpoch);
    oprot.writeString(struct.installationToken);
    oprot.writeString(struct.application_id);
    oprot.writeString(struct.application_version);
    BitSet optionals = new BitSet();
    if (struct.isSetDeviceDetails()) {
      optionals.set(0);
    }
    // Example: with device details set, bit 0 is 1 and the nested struct follows; with them null,
    // bit 0 is 0 and nothing more is written.
    oprot.writeBitSet(optionals, 1);
    if (struct.isSetDeviceDetails()) {
      struct.deviceDetails.write(oprot);
    }
  }

  @Override
  public void read(TProtocol prot, MobileContext struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    struct.salt = iprot.readString();
    struct.setSaltIsSet(true);
    struct.securityToken = new SecurityToken();
    struct.securityToken.read(iprot);
    struct.setSecurityTokenIsSet(true);
    struct.utcSecondsSinceEpoch = iprot.readI64();
    struct.setUtcSecondsSinceEpochIsSet(true);
    struct.installationToken = iprot.readString();
    struct.setInstallationTokenIsSet(true);
    struct.application_id = iprot.readString();
    struct.setApplicationIdIsSet(true);
    struct.application_version = iprot.readString();
    struct.setApplicationVersionIsSet(true);
    // The width must match the one bit written, or later values are read from the wrong position.
    BitSet incoming = iprot.readBitSet(1);
    if (incoming.get(0)) {
      struct.deviceDetails = new DeviceDetails();
      struct.deviceDetails.read(iprot);
      struct.setDeviceDetailsIsSet(true);
    }
  }
}
