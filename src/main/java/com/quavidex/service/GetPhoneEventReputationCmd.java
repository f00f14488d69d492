/*
 * Looks up the reputation of a call or SMS through the reputation client, using args the caller
 * built. HiyaServiceInternal.getPhoneEventReputation casts the result to
 * GetPhoneEventReputationResponse.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.galvanor.API.Mobile.Reputation.GetPhoneEventReputationArgs;
import com.galvanor.API.Mobile.Reputation.GetPhoneEventReputationResponse;

import org.apache.thrift.TException;

class GetPhoneEventReputationCmd extends ThriftCmd {
    final HiyaServiceInternal internal;
    final GetPhoneEventReputationArgs args;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return fetchReputation();
    }

    public GetPhoneEventReputationCmd(HiyaServiceInternal internalref, ApiContext context, GetPhoneEventReputationArgs argsref) {
        super(context, "get_phone_event_reputation");
        internal = internalref;
        args = argsref;
    }

    public GetPhoneEventReputationResponse fetchReputation() throws ExcessiveRequestsException, TException {
        // The other commands here pass an authorization context; this call instead takes
        // getMobileContext() after the args. The args object is sent exactly as the caller built
        // it.
        GetPhoneEventReputationResponse response = reputationClient("get_phone_event_reputation")
                .getPhoneEventReputation(args, getMobileContext());
        return response;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
