/*
 * Fetches the current app configuration from the toolserver client.
 * HiyaServiceInternal.getAppConfig casts the result of execute() to AppConfigResponse.
 */
package com.quavidex.service;

import com.quavidex.service.cmd.ApiContext;
import com.quavidex.service.cmd.ThriftCmd;
import com.quavidex.service.exception.ExcessiveRequestsException;
import com.galvanor.api.mobilegateway.AppConfigResponse;

import org.apache.thrift.TException;

class GetAppConfigCmd extends ThriftCmd {
    final HiyaServiceInternal internal;

    @Override
    public Object runRequest() throws ExcessiveRequestsException, TException {
        return fetchConfig();
    }

    /**
     * The request needs no data beyond the shared ApiContext, so the constructor takes nothing
     * else.
     */
    public GetAppConfigCmd(HiyaServiceInternal internalref, ApiContext context) {
        super(context, "get_app_config");
        internal = internalref;
    }

    public AppConfigResponse fetchConfig() throws ExcessiveRequestsException, TException {
        // Only the authorization context is supplied; the second argument of getAppConfig is
        // always null here.
        return toolserverClient("get_app_config").getAppConfig(getAuthorizationContext(), null);
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
