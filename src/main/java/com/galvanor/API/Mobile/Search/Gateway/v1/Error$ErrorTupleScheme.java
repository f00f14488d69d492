/*
 * Encodes Error in Thrift's tuple form, which carries no field ids. write sends a three-bit
 * presence mask and then only the present fields. read takes the mask and decodes the fields it
 * flags, so both sides must keep the same bit order and field order.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import com.galvanor.data.ServerException;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class Error$ErrorTupleScheme extends TupleScheme<Error> {
   // Writes a bit set of the present fields, then the present fields.
   @Override
   public void write(TProtocol prot, Error struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // Bit 0 stands for server_error, bit 1 for error_code and bit 2 for message; with only
      // message set, the mask is {2} and a single string follows.
      BitSet optionals = new BitSet();
      if(struct.hasServerError()) {
         optionals.set(0);
      }

      if(struct.hasErrorCode()) {
         optionals.set(1);
      }

      if(struct.hasMessage()) {
         optionals.set(2);
      }

      oprot.writeBitSet(optionals, 3);
      if(struct.hasServerError()) {
         struct.serverError.write(oprot);
      }

      if(struct.hasErrorCode()) {
         oprot.writeI32(struct.errorCode.getValue());
      }

      if(struct.hasMessage()) {
         oprot.writeString(struct.message);
      }

   }

   // Reads the bit set of present fields, then those fields.
   @Override
   public void read(TProtocol prot, Error struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      BitSet incoming = iprot.readBitSet(3);
      if(incoming.get(0)) {
         struct.serverError = new ServerException();
         struct.serverError.read(iprot);
         struct.setServerErrorIsSet(true);
      }

      if(incoming.get(1)) {
         // An i32 that ErrorCode does not list is still consumed, but it becomes null, so the
         // field reads as absent.
         struct.errorCode = ErrorCode.findByValue(iprot.readI32());
         struct.setErrorCodeIsSet(true);
      }

      if(incoming.get(2)) {
         struct.message = iprot.readString();
         struct.setMessageIsSet(true);
      }

   }
}
