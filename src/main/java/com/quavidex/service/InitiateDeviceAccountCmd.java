/*
 * Registers a device account with the mobile auth client, sending the caller's DeviceInfo with the
 * authorization context. HiyaServiceInternal.initiateDeviceAccount casts the returned object to
 * InitiateDeviceResponse.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.galvanor.api.mobileauth.InitiateDeviceResponse;
import com.galvanor.data.DeviceInfo;

import org.apache.thrift.TException;

class InitiateDeviceAccountCmd extends ThriftCmd {
    final HiyaServiceInternal internal;
    final DeviceInfo info;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return initiate();
    }

    /**
     * UpdateDeviceInfoCmd takes the same DeviceInfo type but sends it through the toolserver
     * client instead.
     */
    public InitiateDeviceAccountCmd(HiyaServiceInternal internalref, ApiContext context, DeviceInfo inforef) {
        super(context, "initiate_device_account_with_device_user_data");
        internal = internalref;
        info = inforef;
    }

    public InitiateDeviceResponse initiate() throws ExcessiveRequestsException, TException {
        // The DeviceInfo is sent as given; no fields are checked or filled in here.
        return mobileAuthClient("initiate_device_account_with_device_user_data")
                .initiateDeviceAccountWithDeviceUserData(getAuthorizationContext(), info);
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
