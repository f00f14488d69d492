/*
 * Retrieves the user's social network tokens from the mobile auth client using the current
 * authorization context. HiyaServiceInternal.getSocialNetworkTokens casts the result of execute()
 * to GetSocialNetworkTokensResponse.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.galvanor.api.mobileauth.GetSocialNetworkTokensResponse;

import org.apache.thrift.TException;

class GetSocialNetworkTokensCmd extends ThriftCmd {
    final HiyaServiceInternal internal;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return fetchTokens();
    }

    public GetSocialNetworkTokensCmd(HiyaServiceInternal internalref, ApiContext context) {
        super(context, "get_social_network_tokens");
        internal = internalref;
    }

    public GetSocialNetworkTokensResponse fetchTokens() throws ExcessiveRequestsException, TException {
        // Nothing beyond the authorization context is sent. Any remote failure passes up unchanged
        // as TException or ExcessiveRequestsException.
        return mobileAuthClient("get_social_network_tokens").getSocialNetworkTokens(getAuthorizationContext());
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
