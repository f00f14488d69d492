package com.galvanor.api.mobileauth.v2;

import com.galvanor.api.mobileauth.SendUserInfoArgs;
import com.galvanor.api.mobileauth.SendUserInfoResponse;
import com.galvanor.data.ServerException;
import com.galvanor.mobile.toolserver.MobileContext;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;


/**
 * The mobile auth service: the user's info.
 */
public class MobileAuthService {

  /**
   * Blocking client for the send_user_info call. The one protocol given to the constructor is used
   * for both sending and receiving.
   */
  public static class Client extends TServiceClient
  {
      public Client(TProtocol protocol)
      {
          super(protocol, protocol);
      }

      /**
       * Sends the request and then waits for its reply on the same protocol. Two calls on one
       * instance must not overlap, or their replies would get mixed up.
       */
      public SendUserInfoResponse sendUserInfo(SendUserInfoArgs args, MobileContext context) throws TException {
          sendRequest(args, context);
          return receiveResponse();
      }


      public void sendRequest(SendUserInfoArgs args, MobileContext context) throws TException {
          MobileAuthService$send_user_info_args request = new MobileAuthService$send_user_info_args();
          request.setSendUserInfoArgs(args);
          request.setContext(context);
          sendBase("send_user_info", request);
      }

      /**
       * A reply holds either a success value or a ServerException. If neither arrives, Thrift's
       * missing-result error (type 5) is thrown.
       */
      public SendUserInfoResponse receiveResponse() throws ServerException, TException {
          MobileAuthService$send_user_info_result result = new MobileAuthService$send_user_info_result();
          receiveBase(result, "send_user_info");
          if (result.isSetSuccess()) {
              return result.success;
          }
          if (result.exception != null) {
              throw result.exception;
          }
          throw new TApplicationException(5, "send_user_info failed: unknown result");
      }

  }
}
