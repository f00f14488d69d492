/*
 * Encodes the internal put-profile argument wrapper in Thrift's tuple form. One presence bit for
 * the profile payload comes first, then the payload itself only when that bit is on.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class MobileProfileService$put_mobile_profile_internal_args$put_mobile_profile_internal_argsTupleScheme extends TupleScheme<MobileProfileService$put_mobile_profile_internal_args> {
   @Override
   public void write(TProtocol prot, MobileProfileService$put_mobile_profile_internal_args struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if(struct.isSetPutMobileProfileArgs()) {
         optionals.set(0);
      }

      oprot.writeBitSet(optionals, 1);
      if(struct.isSetPutMobileProfileArgs()) {
         struct.putMobileProfileArgs.write(oprot);
      }

   }

   @Override
   public void read(TProtocol prot, MobileProfileService$put_mobile_profile_internal_args struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Width 1 must match write, since the tuple form carries no field ids; with the bit clear
      // the payload stays null and nothing more is read.
      BitSet incoming = iprot.readBitSet(1);
      if(incoming.get(0)) {
         struct.putMobileProfileArgs = new PutMobileProfileArgs();
         struct.putMobileProfileArgs.read(iprot);
         struct.setPutMobileProfileArgsIsSet(true);
      }

   }
}
