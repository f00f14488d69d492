/*
 * Reads and writes the get-profile result wrapper in Thrift's standard encoding, which tags each
 * field with its id and type and ends the struct with a stop marker. There are two slots: the
 * success value under id 0 and a ServerException under id 1. read and write forward to readStruct
 * and writeStruct, which call the wrapper's validate after reading and before writing.
 */
package com.galvanor.api.mobileprofile.v1;

import com.galvanor.data.ServerException;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class MobileProfileService$get_mobile_profile_result$get_mobile_profile_resultStandardScheme extends StandardScheme<MobileProfileService$get_mobile_profile_result> {
   @Override
   public void write(TProtocol prot, MobileProfileService$get_mobile_profile_result struct) throws TException {
      this.writeStruct(prot, struct);
   }

   @Override
   public void read(TProtocol prot, MobileProfileService$get_mobile_profile_result struct) throws TException {
      this.readStruct(prot, struct);
   }

   public void readStruct(TProtocol iprot, MobileProfileService$get_mobile_profile_result struct) throws TException {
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
         // Each slot is accepted only with struct type 12. Any other type, and any unknown id, is
         // skipped so the reader stays in step with the stream.
         case 0:
            if(field.type == 12) {
               struct.success = new GetMobileProfileResult();
               struct.success.read(iprot);
               struct.setSuccessIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, field.type);
            }
            break;
         case 1:
            if(field.type == 12) {
               struct.serverException = new ServerException();
               struct.serverException.read(iprot);
               struct.setServerExceptionIsSet(true);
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

   public void writeStruct(TProtocol oprot, MobileProfileService$get_mobile_profile_result struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(MobileProfileService$get_mobile_profile_result.STRUCT_DESC);
      // Slots are written independently, success before exception, each only when non-null; an
      // empty result yields just the stop marker.
      if(struct.success != null) {
         oprot.writeFieldBegin(MobileProfileService$get_mobile_profile_result.SUCCESS_FIELD_DESC);
         struct.success.write(oprot);
         oprot.writeFieldEnd();
      }

      if(struct.serverException != null) {
         oprot.writeFieldBegin(MobileProfileService$get_mobile_profile_result.E_FIELD_DESC);
         struct.serverException.write(oprot);
         oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }
}
