package com.galvanor.api.mobileprofile.v1;

import com.galvanor.data.ServerException;
import com.galvanor.mobile.toolserver.AuthorizationContext;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;


/**
 * The mobile profile service: the profile a user publishes for a number.
 */
public class MobileProfileService {

  /**
   * Blocking client. Each call writes a request and then reads its reply on the same protocol, so
   * calls on one instance must not overlap.
   */
  public static class Client extends TServiceClient {
     public Client(TProtocol protocol) {
        // One protocol serves as both input and output.
        super(protocol, protocol);
     }

     public void putMobileProfile(PutMobileProfileArgs putMobileProfileArgs, AuthorizationContext authContext) throws ServerException, TException {
        this.sendPutMobileProfile(putMobileProfileArgs, authContext);
        this.receivePutMobileProfile();
     }

     public void sendPutMobileProfile(PutMobileProfileArgs putMobileProfileArgs, AuthorizationContext authContext) throws TException {
        MobileProfileService$put_mobile_profile_args args = new MobileProfileService$put_mobile_profile_args();
        args.setPutMobileProfileArgs(putMobileProfileArgs);
        args.setAuthContext(authContext);
        this.sendBase("put_mobile_profile", args);
     }

     /**
      * Returns normally when the reply carries no server exception. The put reply has no success
      * value to check.
      */
     public void receivePutMobileProfile() throws ServerException, TException {
        MobileProfileService$put_mobile_profile_result result = new MobileProfileService$put_mobile_profile_result();
        this.receiveBase(result, "put_mobile_profile");
        if(result.serverException != null) {
           throw result.serverException;
        }
     }

     public GetMobileProfileResult getMobileProfile(GetMobileProfileArgs getMobileProfileArgs) throws ServerException, TException {
        this.sendGetMobileProfile(getMobileProfileArgs);
        return this.receiveGetMobileProfile();
     }

     public void sendGetMobileProfile(GetMobileProfileArgs getMobileProfileArgs) throws TException {
        MobileProfileService$get_mobile_profile_args args = new MobileProfileService$get_mobile_profile_args();
        args.setGetMobileProfileArgs(getMobileProfileArgs);
        this.sendBase("get_mobile_profile", args);
     }

     public GetMobileProfileResult receiveGetMobileProfile() throws ServerException, TException {
        MobileProfileService$get_mobile_profile_result result = new MobileProfileService$get_mobile_profile_result();
        this.receiveBase(result, "get_mobile_profile");
        // If a reply holds both, success wins over the exception. A reply with neither becomes
        // MISSING_RESULT.
        if(result.isSetSuccess()) {
           return result.success;
        } else if(result.serverException != null) {
           throw result.serverException;
        } else {
           throw new TApplicationException(TApplicationException.MISSING_RESULT, "get_mobile_profile failed: unknown result");
        }
     }
  }
}
