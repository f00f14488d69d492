package com.quavidex.service.cmd;

import android.content.Context;

/**
 * What every command of the service runs with: the Android context, the partner app's id, secret
 * and version, the installation token, the device language and the command options.
 */
public class ApiContext {
    public Context context;
    public String appId;
    public String appSecret;
    public String appVersion;
    public String installationToken;
    public String deviceLanguage;
    public boolean cacheEnabled;
    public boolean retryEnabled;
    public boolean httpsEnabled;
    public boolean timingEnabled;
    public String timing;
}
