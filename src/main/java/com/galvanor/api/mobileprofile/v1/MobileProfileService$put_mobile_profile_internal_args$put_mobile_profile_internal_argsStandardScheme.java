/*
 * Reads and writes the internal put-profile argument wrapper in Thrift's standard encoding, whose
 * only field is the profile payload under id 1. read and write forward to readStruct and
 * writeStruct. Those validate the wrapper after the stop marker is read and before anything is
 * written.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class MobileProfileService$put_mobile_profile_internal_args$put_mobile_profile_internal_argsStandardScheme extends StandardScheme<MobileProfileService$put_mobile_profile_internal_args> {
   @Override
   public void write(TProtocol prot, MobileProfileService$put_mobile_profile_internal_args struct) throws TException {
      this.writeStruct(prot, struct);
   }

   @Override
   public void read(TProtocol prot, MobileProfileService$put_mobile_profile_internal_args struct) throws TException {
      this.readStruct(prot, struct);
   }

   public void readStruct(TProtocol iprot, MobileProfileService$put_mobile_profile_internal_args struct) throws TException {
      iprot.readStructBegin();

      while(true) {
         TField field = iprot.readFieldBegin();
         // Type 0 is the stop marker and the loop's only exit.
         if(field.type == 0) {
            iprot.readStructEnd();
            struct.validate();
            return;
         }

         switch(field.id) {
         case 1:
            // Field 1 is accepted only as struct type 12. Any other type there, or any other id
            // such as an authorization context sent under id 2, is skipped.
            if(field.type == 12) {
               struct.putMobileProfileArgs = new PutMobileProfileArgs();
               struct.putMobileProfileArgs.read(iprot);
               struct.setPutMobileProfileArgsIsSet(true);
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

   public void writeStruct(TProtocol oprot, MobileProfileService$put_mobile_profile_internal_args struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(MobileProfileService$put_mobile_profile_internal_args.STRUCT_DESC);
      // A null payload writes no field at all, leaving just the stop marker.
      if(struct.putMobileProfileArgs != null) {
         oprot.writeFieldBegin(MobileProfileService$put_mobile_profile_internal_args.FIELD_DESC);
         struct.putMobileProfileArgs.write(oprot);
         oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }
}
