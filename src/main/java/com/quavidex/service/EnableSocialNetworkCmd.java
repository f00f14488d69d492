/*
 * Tells the mobile auth client to enable the social network identified by scid for the current
 * authorization context. Nothing from the call is kept, so enable returns null.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;

import org.apache.thrift.TException;

class EnableSocialNetworkCmd extends ThriftCmd {
    final HiyaServiceInternal internal;
    final String scid;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return enable();
    }

    /**
     * HiyaServiceInternal.enableSocialNetwork passes scid through without checking it, so null or
     * empty values reach the remote call as given.
     */
    public EnableSocialNetworkCmd(HiyaServiceInternal internalref, ApiContext context, String scidref) {
        super(context, "enable_social_network_for_scid");
        internal = internalref;
        scid = scidref;
    }

    public Void enable() throws ExcessiveRequestsException, TException {
        mobileAuthClient("enable_social_network_for_scid").enableSocialNetworkForScid(getAuthorizationContext(), scid);
        return null;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
