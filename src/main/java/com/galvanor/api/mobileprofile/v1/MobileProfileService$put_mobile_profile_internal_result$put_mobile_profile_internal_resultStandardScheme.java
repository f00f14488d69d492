/*
 * Reads and writes the internal put-profile result wrapper in Thrift's standard encoding, where
 * the only slot is a ServerException under id 1. read and write forward to readStruct and
 * writeStruct, which validate the wrapper after the stop marker and before writing.
 */
package com.galvanor.api.mobileprofile.v1;

import com.galvanor.data.ServerException;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class MobileProfileService$put_mobile_profile_internal_result$put_mobile_profile_internal_resultStandardScheme extends StandardScheme<MobileProfileService$put_mobile_profile_internal_result> {
   @Override
   public void write(TProtocol prot, MobileProfileService$put_mobile_profile_internal_result struct) throws TException {
      this.writeStruct(prot, struct);
   }

   @Override
   public void read(TProtocol prot, MobileProfileService$put_mobile_profile_internal_result struct) throws TException {
      this.readStruct(prot, struct);
   }

   public void readStruct(TProtocol iprot, MobileProfileService$put_mobile_profile_internal_result struct) throws TException {
      iprot.readStructBegin();

      while(true) {
         TField field = iprot.readFieldBegin();
         // Type 0 is the stop marker and the only exit from the loop.
         if(field.type == 0) {
            iprot.readStructEnd();
            struct.validate();
            return;
         }

         switch(field.id) {
         case 1:
            // The exception is accepted only as struct type 12. Any other type at id 1, and every
            // other id, is skipped to keep the reader aligned with the stream.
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

   public void writeStruct(TProtocol oprot, MobileProfileService$put_mobile_profile_internal_result struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(MobileProfileService$put_mobile_profile_internal_result.STRUCT_DESC);
      // With no exception set, only the stop marker is written, giving an empty struct on the
      // wire.
      if(struct.serverException != null) {
         oprot.writeFieldBegin(MobileProfileService$put_mobile_profile_internal_result.E_FIELD_DESC);
         struct.serverException.write(oprot);
         oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }
}
