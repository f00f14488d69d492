/*
 * Hands out the tuple scheme for SendPhoneReportResponse, making a new instance on each getScheme
 * call; the struct registers this factory under TupleScheme.
 */
package com.galvanor.API.Mobile.Reputation;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class SendPhoneReportResponse$SendPhoneReportResponseTupleSchemeFactory implements SchemeFactory {

   public SendPhoneReportResponse$SendPhoneReportResponseTupleScheme getScheme() {
      return new SendPhoneReportResponse$SendPhoneReportResponseTupleScheme();
   }
}
