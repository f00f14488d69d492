/*
 * Encodes PageContext for the tuple protocol as a bare i16 page number followed by a one-byte page
 * size. There is no presence mask, since both fields are required. write sends the raw values
 * whether or not they are marked set, and read marks both as set, so the two sides must keep the
 * same order.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TTransportException;

class PageContext$PageContextTupleScheme extends TupleScheme<PageContext> {
   // Writes both required fields.
   @Override
   public void write(TProtocol prot, PageContext struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      oprot.writeI16(struct.pageNumber);
      oprot.writeByte(struct.pageSize);
   }

   // Reads both required fields.
   @Override
   public void read(TProtocol prot, PageContext struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      struct.pageNumber = iprot.readI16();
      struct.setPageNumberIsSet(true);
      struct.pageSize = iprot.readByte();
      struct.setPageSizeIsSet(true);
   }
}
