/*
 * Hands out the standard scheme for SendPhoneReportResponse, making a new instance on each
 * getScheme call; the struct registers this factory under StandardScheme.
 */
package com.galvanor.API.Mobile.Reputation;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class SendPhoneReportResponse$SendPhoneReportResponseStandardSchemeFactory implements SchemeFactory {

   public SendPhoneReportResponse$SendPhoneReportResponseStandardScheme getScheme() {
      return new SendPhoneReportResponse$SendPhoneReportResponseStandardScheme();
   }
}
