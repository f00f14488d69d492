/*
 * Writes LocationInfo in Thrift's tagged standard encoding and reads it back. Reading loops over
 * tagged fields until the stop marker. It keeps location (id 1, string) and source info (id 2,
 * nested struct) only when the wire type matches, and skips every other field, so unknown or
 * mistyped fields are dropped rather than failing. Writing validates before emitting anything,
 * while reading validates only after the whole struct has been consumed.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class LocationInfo$LocationInfoStandardScheme extends StandardScheme {

  // Writes the struct.
  @Override
  public void write(TProtocol oprot, TBase struct) throws TException {
    writeFields(oprot, (LocationInfo)struct);
  }

  // Reads the struct.
  @Override
  public void read(TProtocol iprot, TBase struct) throws TException {
    readFields(iprot, (LocationInfo)struct);
  }

  public void readFields(TProtocol iprot, LocationInfo struct) throws TException {
    iprot.readStructBegin();
    while (true)
    {
      TField schemeField = iprot.readFieldBegin();
      // Type code 0 is the stop marker that ends the field list and carries no usable id, so this
      // check must come before the switch on the id.
      if (schemeField.type == 0) {
        break;
      }
      switch (schemeField.id)
      {
      case 1:
        if (schemeField.type == 11) {
          struct.location = iprot.readString();
          struct.setLocationIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      case 2:
        if (schemeField.type == 12) {
          // A fresh SourceInfo replaces any held value, so reading into a reused struct never
          // merges old nested data with new.
          struct.sourceInfo = new SourceInfo();
          struct.sourceInfo.read(iprot);
          struct.setSourceInfoIsSet(true);
        } else {
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        break;
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    struct.validate();
  }

  public void writeFields(TProtocol oprot, LocationInfo struct) throws TException {
    struct.validate();

    oprot.writeStructBegin(LocationInfo.structDesc);
    // Because isSetLocation is itself a null test, an unset field produces no header at all and is
    // simply absent from the output.
    if (struct.location != null) {
      if (struct.isSetLocation()) {
        oprot.writeFieldBegin(LocationInfo.locationFieldDesc);
        oprot.writeString(struct.location);
        oprot.writeFieldEnd();
      }
    }
    if (struct.sourceInfo != null) {
      if (struct.isSetSourceInfo()) {
        oprot.writeFieldBegin(LocationInfo.sourceInfoFieldDesc);
        struct.sourceInfo.write(oprot);
        oprot.writeFieldEnd();
      }
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
