/*
 * Serializes a struct that has no fields, using Thrift's standard field-tagged encoding. write and
 * read cast the TBase to SendPhoneReportResponse and pass it to writeFields and readFields.
 * Reading consumes and discards every incoming field up to the stop marker, so a payload that
 * carries extra fields still parses. Writing emits only the struct frame and a stop marker.
 */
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
   public void write(TProtocol iprot, TBase struct) throws TException {
      this.writeFields(iprot, (SendPhoneReportResponse)struct);
   }

   @Override
   public void read(TProtocol oprot, TBase struct) throws TException {
      this.readFields(oprot, (SendPhoneReportResponse)struct);
   }

   public void readFields(TProtocol iprot, SendPhoneReportResponse struct) throws TException {
      iprot.readStructBegin();

      while(true) {
         TField schemeField = iprot.readFieldBegin();
         // Type 0 is Thrift's STOP marker, which ends the struct; validate runs only after the
         // whole struct has been consumed.
         if(schemeField.type == 0) {
            iprot.readStructEnd();
            struct.validate();
            return;
         }

         short fieldId = schemeField.id;
         TProtocolUtil.skip(iprot, schemeField.type);
         iprot.readFieldEnd();
      }
   }

   public void writeFields(TProtocol oprot, SendPhoneReportResponse struct) throws TException {
      struct.validate();
      oprot.writeStructBegin(SendPhoneReportResponse.STRUCT_DESC);
      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }
}
