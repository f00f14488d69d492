/*
 * Logs a user in to an account by sending the caller's login request through the toolserver
 * client. HiyaServiceInternal.loginWpAccount casts the returned object to WPAccountLoginResponse.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.galvanor.api.mobilegateway.WPAccountLoginRequest;
import com.galvanor.api.mobilegateway.WPAccountLoginResponse;

import org.apache.thrift.TException;

class LoginToWPAccountCmd extends ThriftCmd {
    final HiyaServiceInternal internal;
    final WPAccountLoginRequest request;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return login();
    }

    public LoginToWPAccountCmd(HiyaServiceInternal internalref, ApiContext context, WPAccountLoginRequest requestref) {
        super(context, "wp_account_login");
        internal = internalref;
        request = requestref;
    }

    public WPAccountLoginResponse login() throws ExcessiveRequestsException, TException {
        // Works like CreateWPAccountCmd: same toolserver client and authorization context, with
        // the request passed through unchanged and the remote response returned as is.
        return toolserverClient("wp_account_login").wpAccountLogin(getAuthorizationContext(), request);
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
