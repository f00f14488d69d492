/*
 * Requests metadata for one phone number from the toolserver client and passes the caller's extra
 * parameter map along with it.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.galvanor.mobile.toolserver.PhoneMetadata;

import java.util.Map;

import org.apache.thrift.TException;

class GetPhoneDataCmd extends ThriftCmd {
    final HiyaServiceInternal internal;
    final String phoneNumber;
    final Map extras;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return fetchPhoneData();
    }

    public GetPhoneDataCmd(HiyaServiceInternal internalref, ApiContext context, String phoneNumberref, Map extrasref) {
        super(context, "get_phone_data");
        internal = internalref;
        phoneNumber = phoneNumberref;
        extras = extrasref;
    }

    public PhoneMetadata fetchPhoneData() throws ExcessiveRequestsException, TException {
        // The authorization context is not taken from getAuthorizationContext. It is built from a
        // parameter map that has the number added under the key phone, so the number appears both
        // there and as the second argument.
        return toolserverClient("get_phone_data").getPhoneData(
                buildAuthorizationContext(createParamsWithExtra("get_phone_data", "phone", phoneNumber)), phoneNumber, extras);
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
