package com.galvanor.API.Mobile.Reputation;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class SendPhoneReportResponse$SendPhoneReportResponseTupleScheme extends TupleScheme<SendPhoneReportResponse> {
   // Writes the struct; it has no fields.
   @Override
   public void write(TProtocol prot, SendPhoneReportResponse struct) {
      // The cast throws ClassCastException for a protocol that is not a TTupleProtocol, even
      // though nothing is written.
      TTupleProtocol oprot = (TTupleProtocol)prot;
   }

   // Reads the struct; it has no fields.
   @Override
   public void read(TProtocol prot, SendPhoneReportResponse struct) {
      TTupleProtocol iprot = (TTupleProtocol)prot;
   }
}
