/*
 * Encodes the get-profile result wrapper in Thrift's tuple form. A two-bit presence set (bit 0
 * success, bit 1 exception) comes first, followed by only the payloads whose bits are on, in bit
 * order.
 */
package com.galvanor.api.mobileprofile.v1;

import com.galvanor.data.ServerException;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class MobileProfileService$get_mobile_profile_result$get_mobile_profile_resultTupleScheme extends TupleScheme<MobileProfileService$get_mobile_profile_result> {
   @Override
   public void write(TProtocol prot, MobileProfileService$get_mobile_profile_result struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if(struct.isSetSuccess()) {
         optionals.set(0);
      }

      if(struct.isSetServerException()) {
         optionals.set(1);
      }

      // For example, a result holding only an exception writes bits {1} in a width of two, then
      // the exception alone.
      oprot.writeBitSet(optionals, 2);
      if(struct.isSetSuccess()) {
         struct.success.write(oprot);
      }

      if(struct.isSetServerException()) {
         struct.serverException.write(oprot);
      }

   }

   @Override
   public void read(TProtocol prot, MobileProfileService$get_mobile_profile_result struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Must read the same width 2 and the same slot order as write, since the tuple form carries
      // no field ids.
      BitSet incoming = iprot.readBitSet(2);
      if(incoming.get(0)) {
         struct.success = new GetMobileProfileResult();
         struct.success.read(iprot);
         struct.setSuccessIsSet(true);
      }

      if(incoming.get(1)) {
         struct.serverException = new ServerException();
         struct.serverException.read(iprot);
         struct.setServerExceptionIsSet(true);
      }

   }
}
