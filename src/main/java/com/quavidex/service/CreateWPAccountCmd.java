/*
 * Sends an account-creation request through the toolserver client and returns its response.
 * HiyaServiceInternal.createWpAccount builds this command and casts what execute() returns to
 * WPAccountCreateResponse.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.galvanor.api.mobilegateway.WPAccountCreateRequest;
import com.galvanor.api.mobilegateway.WPAccountCreateResponse;

import org.apache.thrift.TException;

class CreateWPAccountCmd extends ThriftCmd {
    final HiyaServiceInternal internal;
    final WPAccountCreateRequest request;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return createAccount();
    }

    /**
     * Keeps the caller's request object as given. createAccount sends it unchanged, together with
     * the authorization context.
     */
    public CreateWPAccountCmd(HiyaServiceInternal internalref, ApiContext context, WPAccountCreateRequest requestref) {
        super(context, "wp_account_create");
        internal = internalref;
        request = requestref;
    }

    /**
     * Any ExcessiveRequestsException or TException from the remote call passes straight up to the
     * caller.
     */
    public WPAccountCreateResponse createAccount() throws ExcessiveRequestsException, TException {
        return toolserverClient("wp_account_create").wpAccountCreate(getAuthorizationContext(), request);
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
