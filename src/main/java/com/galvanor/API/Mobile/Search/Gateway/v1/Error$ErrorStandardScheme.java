/*
 * Reads and writes the Error struct in Thrift's standard field-tagged encoding. readFields loops
 * over incoming fields until the STOP marker, dispatching on id, checking the wire type and
 * decoding into the struct's public fields. writeFields emits only the non-null fields, in id
 * order, using the field descriptors declared on Error.
 */
package com.galvanor.API.Mobile.Search.Gateway.v1;

import com.galvanor.data.ServerException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class Error$ErrorStandardScheme extends StandardScheme {
   @Override
   public void write(TProtocol iprot, TBase struct) throws TException {
      this.writeFields(iprot, (Error)struct);
   }

   @Override
   public void read(TProtocol oprot, TBase struct) throws TException {
      this.readFields(oprot, (Error)struct);
   }

   public void readFields(TProtocol iprot, Error struct) throws TException {
      iprot.readStructBegin();

      while(true) {
         TField schemeField = iprot.readFieldBegin();
         if(schemeField.type == 0) {
            iprot.readStructEnd();
            struct.validate();
            return;
         }

         int encodedValue;
         switch(schemeField.id) {
         case 1:
            // Each case decodes only if the wire type matches the declared one (12 for struct, 8
            // for i32, 11 for string). A mismatched or unknown field is skipped, so input with a
            // different field layout still parses.
            if(schemeField.type == 12) {
               struct.serverError = new ServerException();
               struct.serverError.read(iprot);
               // Passing true changes nothing in the setter, because presence is tracked by the
               // field being non-null.
               struct.setServerErrorIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 2:
            if(schemeField.type == 8) {
               encodedValue = iprot.readI32();
               // findByValue returns null for a number ErrorCode does not list, for example 42.
               // That leaves errorCode null and the field counted as absent.
               struct.errorCode = ErrorCode.findByValue(encodedValue);
               struct.setErrorCodeIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 3:
            if(schemeField.type == 11) {
               struct.message = iprot.readString();
               struct.setMessageIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         default:
            TProtocolUtil.skip(iprot, schemeField.type);
         }

         iprot.readFieldEnd();
      }
   }

   public void writeFields(TProtocol oprot, Error struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(Error.STRUCT_DESC);
      if(struct.serverError != null && struct.hasServerError()) {
         oprot.writeFieldBegin(Error.SERVER_ERROR_FIELD_DESC);
         struct.serverError.write(oprot);
         oprot.writeFieldEnd();
      }

      if(struct.errorCode != null && struct.hasErrorCode()) {
         oprot.writeFieldBegin(Error.ERROR_CODE_FIELD_DESC);
         oprot.writeI32(struct.errorCode.getValue());
         oprot.writeFieldEnd();
      }

      if(struct.message != null && struct.hasMessage()) {
         oprot.writeFieldBegin(Error.MESSAGE_FIELD_DESC);
         oprot.writeString(struct.message);
         oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }
}
