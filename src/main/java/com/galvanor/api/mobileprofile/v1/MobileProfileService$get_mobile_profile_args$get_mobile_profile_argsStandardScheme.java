/*
 * Reads and writes the get-profile argument wrapper in Thrift's standard encoding, where each
 * field is tagged with its id and type and a stop marker closes the struct. read and write only
 * forward to readStruct and writeStruct. Both of those call the wrapper's validate: after the last
 * field is read, and before anything is written.
 */
package com.galvanor.api.mobileprofile.v1;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class MobileProfileService$get_mobile_profile_args$get_mobile_profile_argsStandardScheme extends StandardScheme<MobileProfileService$get_mobile_profile_args> {
   @Override
   public void write(TProtocol prot, MobileProfileService$get_mobile_profile_args struct) throws TException {
      this.writeStruct(prot, struct);
   }

   @Override
   public void read(TProtocol prot, MobileProfileService$get_mobile_profile_args struct) throws TException {
      this.readStruct(prot, struct);
   }

   public void readStruct(TProtocol iprot, MobileProfileService$get_mobile_profile_args struct) throws TException {
      iprot.readStructBegin();

      while(true) {
         TField field = iprot.readFieldBegin();
         // Type 0 is the stop marker and the only exit from the loop, so validation always sees a
         // fully read struct.
         if(field.type == 0) {
            iprot.readStructEnd();
            struct.validate();
            return;
         }

         switch(field.id) {
         case 1:
            // A field 1 of any type other than struct (12) is skipped, like unknown ids, so the
            // reader stays aligned with the stream instead of failing.
            if(field.type == 12) {
               struct.getMobileProfileArgs = new GetMobileProfileArgs();
               struct.getMobileProfileArgs.read(iprot);
               struct.setGetMobileProfileArgsIsSet(true);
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

   public void writeStruct(TProtocol oprot, MobileProfileService$get_mobile_profile_args struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(MobileProfileService$get_mobile_profile_args.STRUCT_DESC);
      if(struct.getMobileProfileArgs != null) {
         oprot.writeFieldBegin(MobileProfileService$get_mobile_profile_args.FIELD_DESC);
         struct.getMobileProfileArgs.write(oprot);
         oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }
}
