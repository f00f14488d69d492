package com.galvanor.scid.cmd;

import com.galvanor.scid.ScidApp;

/** Where the older screens' Thrift calls go: the edge service's address, a setting that tests point at this machine. */
public class ThriftUtils {
    public static final String PREF_BASE_URL = "thriftBaseUrl";
    public static final String DEFAULT_BASE_URL = "https://regionaledge.example/v2/";

    public String baseUrl() {
        // Unless the setting names another, the edge host is the replacement tool server on this machine's loopback.
        return ScidApp.getInstance().getDataManager().appPrefs().getPreferences().getString(PREF_BASE_URL,
                stubs.server.ToolServer.shared().url() + "/v2/");
    }

    private org.apache.thrift.transport.SidebandHttpClient transport;
    private com.galvanor.mobile.toolserver.ToolserverService.Client client;

    /** A client of the tool server at baseUrl(), made on first use; close() ends it. */
    public com.galvanor.mobile.toolserver.ToolserverService.Client getClient() throws org.apache.thrift.TException {
        if (client == null) {
            transport = new org.apache.thrift.transport.SidebandHttpClient(baseUrl() + "toolserver");
            transport.setConnectTimeout(30 * 1000);
            transport.setReadTimeout(30 * 1000);
            client = new com.galvanor.mobile.toolserver.ToolserverService.Client(
                    new org.apache.thrift.protocol.TBinaryProtocol(transport));
        }
        return client;
    }

    public void close() {
        if (transport != null) {
            transport.close();
        }
        transport = null;
        client = null;
    }

    /** Who calls the tool server's method: this app on this device, now, with a fresh nonce. */
    public static com.galvanor.mobile.toolserver.AuthorizationContext createCallInfo(String method) {
        ScidApp app = ScidApp.getInstance();
        return new com.galvanor.mobile.toolserver.AuthorizationContext(app.getPackageName(), app.deviceId(),
                String.valueOf(new java.security.SecureRandom().nextLong()), "",
                app.getDataManager().getPublicAppVersion(), System.currentTimeMillis() / 1000);
    }

    /** The parameters of a call to the tool server's method: the method and one named value. */
    public java.util.HashMap<String, String> makeSecurityParams(String method, String key, String value) {
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        params.put("method", method);
        params.put(key, value);
        return params;
    }

    /** Who makes the call with these parameters (createCallInfo of their method; the context is not signed). */
    public com.galvanor.mobile.toolserver.AuthorizationContext getAuthContext(java.util.Map<String, String> params) {
        return createCallInfo(params.get("method"));
    }

    /** Who calls the tool server's method (the my-caller-ID commands' name for createCallInfo). */
    public com.galvanor.mobile.toolserver.AuthorizationContext getAuthContext(String method) {
        return createCallInfo(method);
    }
}
