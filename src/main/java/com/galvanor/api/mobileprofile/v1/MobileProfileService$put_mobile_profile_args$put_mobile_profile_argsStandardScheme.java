/*
 * Reads and writes the put-profile argument wrapper in Thrift's standard encoding, carrying the
 * profile payload under id 1 and an AuthorizationContext under id 2. read and write forward to
 * readStruct and writeStruct. readStruct validates the wrapper after the stop marker, and
 * writeStruct validates it before emitting anything.
 */
package com.galvanor.api.mobileprofile.v1;

import com.galvanor.mobile.toolserver.AuthorizationContext;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class MobileProfileService$put_mobile_profile_args$put_mobile_profile_argsStandardScheme extends StandardScheme<MobileProfileService$put_mobile_profile_args> {
   @Override
   public void write(TProtocol prot, MobileProfileService$put_mobile_profile_args struct) throws TException {
      this.writeStruct(prot, struct);
   }

   @Override
   public void read(TProtocol prot, MobileProfileService$put_mobile_profile_args struct) throws TException {
      this.readStruct(prot, struct);
   }

   public void readStruct(TProtocol iprot, MobileProfileService$put_mobile_profile_args struct) throws TException {
      iprot.readStructBegin();

      while(true) {
         TField field = iprot.readFieldBegin();
         // Type 0 is the stop marker and the only way out of the loop.
         if(field.type == 0) {
            iprot.readStructEnd();
            struct.validate();
            return;
         }

         switch(field.id) {
         case 1:
            // Both known ids are accepted only as struct type 12. A mismatched type or unknown id
            // is skipped, so one odd field does not derail the rest of the read.
            if(field.type == 12) {
               struct.putMobileProfileArgs = new PutMobileProfileArgs();
               struct.putMobileProfileArgs.read(iprot);
               struct.setPutMobileProfileArgsIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 2:
            if(field.type == 12) {
               struct.authContext = new AuthorizationContext();
               struct.authContext.read(iprot);
               struct.setAuthContextIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         default:
            TProtocolUtil.skip(iprot, field.type);
         }

         iprot.readFieldEnd();
      }
   }

   public void writeStruct(TProtocol oprot, MobileProfileService$put_mobile_profile_args struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(MobileProfileService$put_mobile_profile_args.STRUCT_DESC);
      // Payload and context are written independently, in id order, each only when non-null; a
      // missing context is simply absent from the stream, not rejected here.
      if(struct.putMobileProfileArgs != null) {
         oprot.writeFieldBegin(MobileProfileService$put_mobile_profile_args.PUT_ARGS_FIELD_DESC);
         struct.putMobileProfileArgs.write(oprot);
         oprot.writeFieldEnd();
      }

      if(struct.authContext != null) {
         oprot.writeFieldBegin(MobileProfileService$put_mobile_profile_args.AUTH_FIELD_DESC);
         struct.authContext.write(oprot);
         oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }
}
