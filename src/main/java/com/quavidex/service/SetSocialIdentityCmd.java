/*
 * Stores the caller's social identity for the current user through the mobile auth client. Nothing
 * from the call is kept, so null is returned and HiyaServiceInternal.setSocialIdentity ignores the
 * result of execute().
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.galvanor.api.mobileauth.SocialIdentity;

import org.apache.thrift.TException;

class SetSocialIdentityCmd extends ThriftCmd {
    final HiyaServiceInternal internal;
    final SocialIdentity identity;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return setIdentity();
    }

    /**
     * The SocialIdentity object is kept as given and sent unchanged with the authorization
     * context.
     */
    public SetSocialIdentityCmd(HiyaServiceInternal internalref, ApiContext context, SocialIdentity identityref) {
        super(context, "set_social_identity");
        internal = internalref;
        identity = identityref;
    }

    public Void setIdentity() throws ExcessiveRequestsException, TException {
        mobileAuthClient("set_social_identity").setSocialIdentity(getAuthorizationContext(), identity);
        return null;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
