/*
 * Encodes the put-profile result wrapper in Thrift's tuple form. One presence bit for the server
 * exception comes first, followed by the exception only when that bit is on.
 */
package com.galvanor.api.mobileprofile.v1;

import com.galvanor.data.ServerException;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class MobileProfileService$put_mobile_profile_result$put_mobile_profile_resultTupleScheme extends TupleScheme<MobileProfileService$put_mobile_profile_result> {
   @Override
   public void write(TProtocol prot, MobileProfileService$put_mobile_profile_result struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if(struct.isSetServerException()) {
         optionals.set(0);
      }

      oprot.writeBitSet(optionals, 1);
      if(struct.isSetServerException()) {
         struct.serverException.write(oprot);
      }

   }

   @Override
   public void read(TProtocol prot, MobileProfileService$put_mobile_profile_result struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Width 1 must match write, because the tuple form carries no field ids; a clear bit leaves
      // the exception null and nothing more is read.
      BitSet incoming = iprot.readBitSet(1);
      if(incoming.get(0)) {
         struct.serverException = new ServerException();
         struct.serverException.read(iprot);
         struct.setServerExceptionIsSet(true);
      }

   }
}
