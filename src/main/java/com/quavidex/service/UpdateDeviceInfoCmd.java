/*
 * Sends updated device information for the user to the toolserver client. Null is returned because
 * nothing from the call is kept, and HiyaServiceInternal.updateDeviceInfo discards it.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.galvanor.data.DeviceInfo;

import org.apache.thrift.TException;

class UpdateDeviceInfoCmd extends ThriftCmd {
    final HiyaServiceInternal internal;
    final DeviceInfo info;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return updateInfo();
    }

    /**
     * Takes the same DeviceInfo type as InitiateDeviceAccountCmd, which sends it through the
     * mobile auth client instead.
     */
    public UpdateDeviceInfoCmd(HiyaServiceInternal internalref, ApiContext context, DeviceInfo inforef) {
        super(context, "update_device_info");
        internal = internalref;
        info = inforef;
    }

    public Void updateInfo() throws ExcessiveRequestsException, TException {
        toolserverClient("update_device_info").updateDeviceInfo(getAuthorizationContext(), info);
        return null;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
