package com.galvanor.API.Mobile.Reputation.v2;

import com.galvanor.API.Mobile.Reputation.GetPhoneEventReputationArgs;
import com.galvanor.API.Mobile.Reputation.GetPhoneEventReputationResponse;
import com.galvanor.API.Mobile.Reputation.SendPhoneReportArgs;
import com.galvanor.API.Mobile.Reputation.SendPhoneReportResponse;
import com.galvanor.data.ServerException;
import com.galvanor.mobile.toolserver.MobileContext;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;


/**
 * The reputation service: phone reports and the reputation of a call or text.
 */
public class MobileReputationService {

  /**
   * Blocking client for the two reputation calls. Each call writes one request and then reads its
   * reply on the same protocol, so calls on one instance must not overlap.
   */
  public static class Client extends TServiceClient {
      public Client(TProtocol iprot) {
          // The one protocol is used for both reading and writing, so request and reply travel over
          // the same transport.
          super(iprot, iprot);
      }

      public SendPhoneReportResponse sendPhoneReport(SendPhoneReportArgs arguments, MobileContext context)
              throws TException {
          // The request must be fully sent before the reply is read. receiveBase checks that the
          // reply belongs to this method name.
          sendPhoneReportRequest(arguments, context);
          return receiveSendPhoneReport();
      }

      public void sendPhoneReportRequest(SendPhoneReportArgs arguments, MobileContext context) throws TException {
          MobileReputationService$send_phone_report_args args = new MobileReputationService$send_phone_report_args();
          args.setArguments(arguments);
          args.setContext(context);
          sendBase("send_phone_report", args);
      }

      public SendPhoneReportResponse receiveSendPhoneReport() throws ServerException, TException {
          MobileReputationService$send_phone_report_result result = new MobileReputationService$send_phone_report_result();
          receiveBase(result, "send_phone_report");
          // If the reply has a success value, it wins over any exception also present.
          if (result.isSetSuccess()) {
              return result.success;
          }
          if (result.serverException != null) {
              throw result.serverException;
          }
          // 5 is TApplicationException.MISSING_RESULT. The server replied with neither a return
          // value nor the declared ServerException.
          throw new TApplicationException(5, "send_phone_report failed: unknown result");
      }

      public GetPhoneEventReputationResponse getPhoneEventReputation(GetPhoneEventReputationArgs arguments,
              MobileContext context) throws TException {
          sendGetPhoneEventReputationRequest(arguments, context);
          // The same send-then-receive order applies here. The two steps are public so a caller can
          // split them, but every send must be paired with exactly one receive.
          return receiveGetPhoneEventReputation();
      }

      public void sendGetPhoneEventReputationRequest(GetPhoneEventReputationArgs arguments, MobileContext context)
              throws TException {
          MobileReputationService$get_phone_event_reputation_args args = new MobileReputationService$get_phone_event_reputation_args();
          args.setArguments(arguments);
          args.setContext(context);
          sendBase("get_phone_event_reputation", args);
      }

      public GetPhoneEventReputationResponse receiveGetPhoneEventReputation() throws ServerException, TException {
          MobileReputationService$get_phone_event_reputation_result result = new MobileReputationService$get_phone_event_reputation_result();
          receiveBase(result, "get_phone_event_reputation");
          if (result.isSetSuccess()) {
              return result.success;
          }
          if (result.serverException != null) {
              throw result.serverException;
          }
          throw new TApplicationException(5, "get_phone_event_reputation failed: unknown result");
      }
  }
}
