package com.galvanor.API.Mobile.Reputation;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TTransportException;

class SendPhoneReportResponse$SendPhoneReportResponseStandardScheme extends StandardScheme {
   @Override
   public void a(TProtocol iprot, TBase struct) throws TTransportException {
      this.writeFields(iprot, (SendPhoneReportResponse)struct);
   }

   @Override
   public void b(TProtocol oprot, TBase struct) throws TException {
      this.readFields(oprot, (SendPhoneReportResponse)struct);
   }

   /**
    * The loop ends only at the terminating entry, and validate runs just before returning. Since
    * the struct declares no fields, nothing read inside the loop is stored.
    */
   public void readFields(TProtocol iprot, SendPhoneReportResponse struct) throws TException {
      iprot.j();

      while(true) {
         TField schemeField = iprot.l();
         if(schemeField.b == 0) {
            iprot.k();
            struct.validate();
            return;
         }

         short fieldId = schemeField.c;
         TProtocolUtil.a(iprot, schemeField.b);
         iprot.m();
      }
   }

   /**
    * Validate runs before anything is written. It is empty, so no instance is rejected. No field
    * entries are written between the struct's start and end.
    */
   public void writeFields(TProtocol oprot, SendPhoneReportResponse struct) throws TTransportException {
      struct.validate();
      oprot.a(SendPhoneReportResponse.STRUCT_DESC);
      oprot.d();
      oprot.b();
   }
}
