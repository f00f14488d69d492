/*
 * Serializes ZTEMetadata in Thrift's tuple form as a single boolean with no presence mask, because
 * its only field is required. Reading marks the field set unconditionally, so a round trip always
 * yields a set field, even from an unset source.
 */
package com.galvanor.api.mobileauth;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TTransportException;

class ZTEMetadata$ZTEMetadataTupleScheme extends TupleScheme<ZTEMetadata> {
   // Writes the struct.
   public void write(TProtocol prot, ZTEMetadata struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      oprot.writeBool(struct.serviceEnabled);
   }

   // Reads the struct.
   public void read(TProtocol prot, ZTEMetadata struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      struct.serviceEnabled = iprot.readBool();
      struct.setServiceEnabledIsSet(true);
   }
}
