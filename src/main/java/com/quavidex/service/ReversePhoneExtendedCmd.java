/*
 * Runs a reverse phone lookup through the search gateway client and asks for the first page of
 * results. The caller's country code, UGC and hit count options go with the request.
 * HiyaServiceInternal.reversePhoneExtended casts the result to ReversePhoneResponse.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.galvanor.API.Mobile.Search.Gateway.v1.MobileSearchGateway;
import com.galvanor.API.Mobile.Search.Gateway.v1.OptionalParameters;
import com.galvanor.API.Mobile.Search.Gateway.v1.PageContext;
import com.galvanor.API.Mobile.Search.Gateway.v1.ReversePhoneResponse;

import java.util.Map;

import org.apache.thrift.TException;

class ReversePhoneExtendedCmd extends ThriftCmd {
    final HiyaServiceInternal internal;
    final String countryCode;
    final boolean showUgc;
    final boolean hitCountThis;
    final String phoneNumber;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return fetchReversePhone();
    }

    /**
     * The phone number is the last constructor argument. HiyaServiceInternal.reversePhoneExtended
     * takes it first and reorders the values when it builds this command.
     */
    public ReversePhoneExtendedCmd(HiyaServiceInternal internalref, ApiContext context, String countryCoderef, boolean showUgcref, boolean hitCountThisref, String phoneNumberref) {
        super(context, "reverse_phone_extended");
        internal = internalref;
        countryCode = countryCoderef;
        showUgc = showUgcref;
        hitCountThis = hitCountThisref;
        phoneNumber = phoneNumberref;
    }

    public ReversePhoneResponse fetchReversePhone() throws ExcessiveRequestsException, TException {
        MobileSearchGateway.Client client = searchGatewayClient("reverse_phone_extended");
        // first page, 10 results
        PageContext context = new PageContext((short) 1, (byte) 10);
        OptionalParameters options = new OptionalParameters();
        // All three option setters are called every time, even when countryCode is null or the
        // flags are false.
        options.setCountryCode(countryCode);
        options.setShowUgc(showUgc);
        options.setHitCountThis(hitCountThis);
        // The number is added under the key phone to the parameters that make up the authorization
        // context, and it is also sent as its own argument.
        java.util.HashMap<String, String> p = createParamsWithExtra("reverse_phone_extended", "phone", phoneNumber);
        return client.reversePhoneExtended(buildAuthorizationContext(p), phoneNumber, context, options);
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
