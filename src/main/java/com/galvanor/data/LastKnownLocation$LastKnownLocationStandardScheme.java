/*
 * Converts LastKnownLocation to and from Thrift's field-tagged standard encoding, where each value
 * follows a header giving its field id and type, and a STOP marker ends the struct. readStruct
 * loops over the headers and stores a value, setting its isset bit, only when both id and type
 * match; anything else is skipped. writeStruct emits all three fields in id order. The TBase-typed
 * read and write overrides are what the protocol layer calls, and they cast before delegating.
 */
package com.galvanor.data;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class LastKnownLocation$LastKnownLocationStandardScheme extends StandardScheme {

  public void readStruct(TProtocol iprot, LastKnownLocation struct) throws TException {
    // Isset bits already on the struct are not cleared here, so an instance reused for reading
    // keeps earlier values for fields the stream omits, and those fields then pass the required
    // checks below.
    iprot.readStructBegin();

    while(true) {
      TField schemeField = iprot.readFieldBegin();
      // STOP ends the struct. Required fields are checked only here, so fields may arrive in
      // any order.
      if(schemeField.type == TType.STOP) {
        iprot.readStructEnd();
        if(!struct.isSetLatitude()) {
          throw new TProtocolException("Required field \'latitude\' was not found in serialized data! Struct: " + struct.toString());
        }

        if(!struct.isSetLongitude()) {
          throw new TProtocolException("Required field \'longitude\' was not found in serialized data! Struct: " + struct.toString());
        }

        if(!struct.isSetTimestamp()) {
          throw new TProtocolException("Required field \'timestamp\' was not found in serialized data! Struct: " + struct.toString());
        }

        struct.validate();
        return;
      }

      switch(schemeField.id) {
      case 1:
        if(schemeField.type == TType.DOUBLE) {
          struct.latitude = iprot.readDouble();
          struct.setLatitudeIsSet(true);
          break;
        }

        // A field with the right id but the wrong type, say id 1 sent as I32, is skipped; latitude
        // then stays unset and the STOP check throws.
        TProtocolUtil.skip(iprot, schemeField.type);
        break;
      case 2:
        if(schemeField.type == TType.DOUBLE) {
          struct.longitude = iprot.readDouble();
          struct.setLongitudeIsSet(true);
          break;
        }

        TProtocolUtil.skip(iprot, schemeField.type);
        break;
      case 3:
        if(schemeField.type == TType.I64) {
          struct.timestamp = iprot.readI64();
          struct.setTimestampIsSet(true);
          break;
        }

        TProtocolUtil.skip(iprot, schemeField.type);
        break;
      // Unknown ids are skipped, so data carrying extra fields still reads.
      default:
        TProtocolUtil.skip(iprot, schemeField.type);
      }

      iprot.readFieldEnd();
    }
  }

  public void writeStruct(TProtocol oprot, LastKnownLocation struct) throws TException {
    // All three fields are written whether or not their isset bits are on, so an unset field goes
    // out as its current value, zero after construction or clear.
    struct.validate();
    oprot.writeStructBegin(LastKnownLocation.STRUCT_DESC);
    oprot.writeFieldBegin(LastKnownLocation.LATITUDE_FIELD_DESC);
    oprot.writeDouble(struct.latitude);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(LastKnownLocation.LONGITUDE_FIELD_DESC);
    oprot.writeDouble(struct.longitude);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(LastKnownLocation.TIMESTAMP_FIELD_DESC);
    oprot.writeI64(struct.timestamp);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public void write(TProtocol oprot, TBase struct) throws TException {
    this.writeStruct(oprot, (LastKnownLocation)struct);
  }

  @Override
  public void read(TProtocol iprot, TBase struct) throws TException {
    this.readStruct(iprot, (LastKnownLocation)struct);
  }
}
