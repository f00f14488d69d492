package com.galvanor.api.mobileauth;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TTransportException;

/**
 * No presence bits here: the required value is written unconditionally, and reading it marks the
 * field set.
 */
class ZTEMetadata$ZTEMetadataTupleScheme extends TupleScheme<ZTEMetadata> {
   // Writes the struct.
   public void a(TProtocol prot, ZTEMetadata struct) throws TTransportException {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      oprot.a(struct.serviceEnabled);
   }

   // Reads the struct.
   public void b(TProtocol prot, ZTEMetadata struct) throws TTransportException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      struct.serviceEnabled = iprot.t();
      struct.setServiceEnabledIsSet(true);
   }
}
