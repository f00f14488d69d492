/*
 * Encodes the put-profile argument wrapper in Thrift's tuple form. A two-bit presence set (bit 0
 * for the profile payload, bit 1 for the authorization context) comes first, then only the present
 * payloads in that order.
 */
package com.galvanor.api.mobileprofile.v1;

import com.galvanor.mobile.toolserver.AuthorizationContext;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class MobileProfileService$put_mobile_profile_args$put_mobile_profile_argsTupleScheme extends TupleScheme<MobileProfileService$put_mobile_profile_args> {
   @Override
   public void write(TProtocol prot, MobileProfileService$put_mobile_profile_args struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      BitSet optionals = new BitSet();
      if(struct.isSetPutMobileProfileArgs()) {
         optionals.set(0);
      }

      if(struct.isSetAuthContext()) {
         optionals.set(1);
      }

      // For example, a wrapper with a payload but no context writes bits {0} in a width of two,
      // then the payload alone.
      oprot.writeBitSet(optionals, 2);
      if(struct.isSetPutMobileProfileArgs()) {
         struct.putMobileProfileArgs.write(oprot);
      }

      if(struct.isSetAuthContext()) {
         struct.authContext.write(oprot);
      }

   }

   @Override
   public void read(TProtocol prot, MobileProfileService$put_mobile_profile_args struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Width and slot order have to match write exactly, since the tuple form carries no field
      // ids; a clear bit leaves that field null.
      BitSet incoming = iprot.readBitSet(2);
      if(incoming.get(0)) {
         struct.putMobileProfileArgs = new PutMobileProfileArgs();
         struct.putMobileProfileArgs.read(iprot);
         struct.setPutMobileProfileArgsIsSet(true);
      }

      if(incoming.get(1)) {
         struct.authContext = new AuthorizationContext();
         struct.authContext.read(iprot);
         struct.setAuthContextIsSet(true);
      }

   }
}
