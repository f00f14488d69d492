/*
 * Encodes the get-profile argument wrapper in Thrift's tuple form, which has no field headers. A
 * one-bit presence set goes first, then the payload only when that bit is on.
 */
package com.galvanor.api.mobileprofile.v1;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class MobileProfileService$get_mobile_profile_args$get_mobile_profile_argsTupleScheme extends TupleScheme<MobileProfileService$get_mobile_profile_args> {
   @Override
   public void write(TProtocol prot, MobileProfileService$get_mobile_profile_args struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if(struct.isSetGetMobileProfileArgs()) {
         optionals.set(0);
      }

      oprot.writeBitSet(optionals, 1);
      if(struct.isSetGetMobileProfileArgs()) {
         struct.getMobileProfileArgs.write(oprot);
      }

   }

   @Override
   public void read(TProtocol prot, MobileProfileService$get_mobile_profile_args struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // The width 1 and the bit-then-payload order must match write exactly, because nothing on
      // the wire names the field; an empty set leaves the payload null.
      BitSet incoming = iprot.readBitSet(1);
      if(incoming.get(0)) {
         struct.getMobileProfileArgs = new GetMobileProfileArgs();
         struct.getMobileProfileArgs.read(iprot);
         struct.setGetMobileProfileArgsIsSet(true);
      }

   }
}
