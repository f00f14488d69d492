/*
 * Fetches the social network authorization status from the mobile auth client. One server error,
 * the account system's UserNotFound, is turned into a null result.
 * HiyaServiceInternal.getSocialNetworkStatus passes that null on to its caller.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.quavidex.service.utils.HiyaLog;
import com.galvanor.api.mobileauth.AuthorizationStatusResponse;
import com.galvanor.data.ServerException;

import org.apache.thrift.TException;

class GetSocialNetworkStatusCmd extends ThriftCmd {
    final HiyaServiceInternal internal;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return fetchStatus();
    }

    public GetSocialNetworkStatusCmd(HiyaServiceInternal internalref, ApiContext context) {
        super(context, "get_social_network_authentication_status");
        internal = internalref;
    }

    public AuthorizationStatusResponse fetchStatus() throws ExcessiveRequestsException, TException {
        // Starts as null, so the UserNotFound branch, which assigns nothing, returns null.
        AuthorizationStatusResponse response = null;
        // a UserNotFound error is ignored and yields a null response
        try {
            response = mobileAuthClient("get_social_network_authentication_status")
                    .getSocialNetworkAuthenticationStatus(getAuthorizationContext());
        } catch (ServerException e) {
            // The error type must match exactly. Any other ServerException, including a not-found
            // error with a different name, is rethrown unchanged.
            if (e.errorType.equals("Remote::AccountSystem::AccountService::Exception::UserNotFound")) {
                // getTag() supplies the simple class name, GetSocialNetworkStatusCmd, as the log
                // tag.
                HiyaLog.debug(getTag(), "get_social_network_authentication_status ignoring UserNotFound exception");
            } else {
                throw e;
            }
        }

        return response;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
