/*
 * Reads and writes LastKnownLocation in Thrift's compact tuple form: latitude, longitude and
 * timestamp in that fixed order, with no field headers or stop marker. Nothing on the wire names a
 * field, so read must keep write's order, and it marks all three fields set. A protocol that is
 * not a TTupleProtocol makes the cast throw ClassCastException.
 */
package com.galvanor.data;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TTransportException;

class LastKnownLocation$LastKnownLocationTupleScheme extends TupleScheme<LastKnownLocation> {

  @Override
  public void write(TProtocol prot, LastKnownLocation struct) throws org.apache.thrift.TException {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    oprot.writeDouble(struct.latitude);
    oprot.writeDouble(struct.longitude);
    oprot.writeI64(struct.timestamp);
  }

  @Override
  public void read(TProtocol prot, LastKnownLocation struct) throws org.apache.thrift.TException {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    struct.latitude = iprot.readDouble();
    struct.setLatitudeIsSet(true);
    struct.longitude = iprot.readDouble();
    struct.setLongitudeIsSet(true);
    struct.timestamp = iprot.readI64();
    struct.setTimestampIsSet(true);
  }
}
