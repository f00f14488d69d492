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
   public void a(TProtocol iprot, TBase struct) throws TException {
      this.writeFields(iprot, (Error)struct);
   }

   @Override
   public void b(TProtocol oprot, TBase struct) throws TException {
      this.readFields(oprot, (Error)struct);
   }

   /**
    * A known id is stored only when its wire type matches: 12 for server_error, 8 for error_code,
    * 11 for message. A mismatched type or an unknown id leaves the struct unchanged instead of
    * failing the read.
    */
   public void readFields(TProtocol iprot, Error struct) throws TException {
      iprot.j();

      while(true) {
         TField schemeField = iprot.l();
         if(schemeField.b == 0) {
            iprot.k();
            struct.validate();
            return;
         }

         int encodedValue;
         switch(schemeField.c) {
         case 1:
            if(schemeField.b == 12) {
               struct.serverError = new ServerException();
               struct.serverError.a(iprot);
               struct.setServerErrorIsSet(true);
            } else {
               TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
         case 2:
            if(schemeField.b == 8) {
               encodedValue = iprot.w();
               // An integer with no matching ErrorCode gives null, so the field ends up absent
               // rather than the read failing.
               struct.errorCode = ErrorCode.findByValue(encodedValue);
               struct.setErrorCodeIsSet(true);
            } else {
               TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
         case 3:
            if(schemeField.b == 11) {
               struct.message = iprot.z();
               struct.setMessageIsSet(true);
            } else {
               TProtocolUtil.a(iprot, schemeField.b);
            }
            break;
         default:
            TProtocolUtil.a(iprot, schemeField.b);
         }

         iprot.m();
      }
   }

   /**
    * Each field is written only when present. An absent field produces no entry at all, which is
    * how a reader sees it as unset.
    */
   public void writeFields(TProtocol oprot, Error struct) throws TException {
      struct.validate();
      oprot.a(Error.STRUCT_DESC);
      if(struct.serverError != null && struct.hasServerError()) {
         oprot.a(Error.SERVER_ERROR_FIELD_DESC);
         struct.serverError.b(oprot);
         oprot.c();
      }

      if(struct.errorCode != null && struct.hasErrorCode()) {
         oprot.a(Error.ERROR_CODE_FIELD_DESC);
         oprot.a(struct.errorCode.getValue());
         oprot.c();
      }

      if(struct.message != null && struct.hasMessage()) {
         oprot.a(Error.MESSAGE_FIELD_DESC);
         oprot.a(struct.message);
         oprot.c();
      }

      oprot.d();
      oprot.b();
   }
}
