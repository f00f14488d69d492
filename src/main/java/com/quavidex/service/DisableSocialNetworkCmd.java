/*
 * Tells the mobile auth client to disable the social network identified by scid for the current
 * authorization context. The call's result is not kept, and null is returned.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;

import org.apache.thrift.TException;

class DisableSocialNetworkCmd extends ThriftCmd {
    final HiyaServiceInternal internal;
    final String scid;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return disable();
    }

    /**
     * HiyaServiceInternal.disableSocialNetwork passes scid through without checking it, so null or
     * empty values reach the remote call as given.
     */
    public DisableSocialNetworkCmd(HiyaServiceInternal internalref, ApiContext context, String scidref) {
        super(context, "disable_social_network_for_scid");
        internal = internalref;
        scid = scidref;
    }

    public Void disable() throws ExcessiveRequestsException, TException {
        mobileAuthClient("disable_social_network_for_scid").disableSocialNetworkForScid(getAuthorizationContext(), scid);
        return null;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
