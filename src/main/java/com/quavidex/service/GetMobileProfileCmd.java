/*
 * Reads a user's mobile profile for one phone number from the profile service.
 * HiyaServiceInternal.getMobileProfile passes an E164 number and casts the result to
 * GetMobileProfileResult.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.galvanor.api.mobileprofile.v1.GetMobileProfileArgs;
import com.galvanor.api.mobileprofile.v1.GetMobileProfileResult;

import org.apache.thrift.TException;

class GetMobileProfileCmd extends ThriftCmd {
    final HiyaServiceInternal internal;
    final String phoneNumber;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return fetchProfile();
    }

    public GetMobileProfileCmd(HiyaServiceInternal internalref, ApiContext context, String phoneNumberref) {
        super(context, "get_mobile_profile");
        internal = internalref;
        phoneNumber = phoneNumberref;
    }

    public GetMobileProfileResult fetchProfile() throws ExcessiveRequestsException, TException {
        // Unlike PutMobileProfileCmd and DeleteMobileProfileCmd, this profile call gets no
        // authorization context; only the args built from phoneNumber are sent.
        return profileClient("get_mobile_profile").getMobileProfile(new GetMobileProfileArgs(phoneNumber));
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
