/*
 * Reads and writes DeviceDetails as tagged fields through a Thrift protocol, matching each
 * incoming field by id and type and emitting only fields that hold a value. The TBase overloads
 * cast and forward to the typed methods, so passing any other struct type throws
 * ClassCastException.
 */
package com.galvanor.mobile.toolserver;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class DeviceDetails$DeviceDetailsStandardScheme extends StandardScheme {

  @Override
  public void read(TProtocol iprot, TBase struct) throws TException {
    read(iprot, (DeviceDetails)struct);
  }

  @Override
  public void write(TProtocol oprot, TBase struct) throws TException {
    write(oprot, (DeviceDetails)struct);
  }

  public void read(TProtocol iprot, DeviceDetails struct) throws TException {
    iprot.readStructBegin();
    // The loop runs until the stop field. A field whose id is unknown, or whose type is not a
    // string, is skipped instead of failing, so a peer may send extra fields without breaking the
    // read.
    while (true) {
      TField field = iprot.readFieldBegin();
      // type 0 marks the end of the struct
      if (field.type == 0) {
        iprot.readStructEnd();
        // Validation happens only after the whole struct has been consumed, so the protocol is
        // left positioned just past this struct even if the check throws.
        struct.validate();
        return;
      }
      switch (field.id) {
        case 1:
          // type 11 is a string
          if (field.type == 11) {
            struct.osInfo = iprot.readString();
            struct.setOsInfoIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == 11) {
            struct.deviceInfo = iprot.readString();
            struct.setDeviceInfoIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type);
          break;
      }
      iprot.readFieldEnd();
    }
  }

  public void write(TProtocol oprot, DeviceDetails struct) throws TException {
    // Validation runs before anything is written, so a failing check leaves nothing half-written
    // on the output.
    struct.validate();

    oprot.writeStructBegin(DeviceDetails.STRUCT_DESC);
    // A null field is left out of the output entirely, and the reader then sees it as unset.
    if (struct.osInfo != null && struct.isSetOsInfo()) {
      oprot.writeFieldBegin(DeviceDetails.OS_INFO_FIELD_DESC);
      oprot.writeString(struct.osInfo);
      oprot.writeFieldEnd();
    }
    if (struct.deviceInfo != null && struct.isSetDeviceInfo()) {
      oprot.writeFieldBegin(DeviceDetails.DEVICE_INFO_FIELD_DESC);
      oprot.writeString(struct.deviceInfo);
      oprot.writeFieldEnd();
    }
    // This stop marker is what ends the read loop on the receiving side.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
