package com.galvanor.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * Where and as whom the search services call: the base URL (setting "search_base_url" of the
 * library's preferences, by default the replacement server on this machine), the client id and
 * secret that sign requests, and the device id.
 */
public class SearchConfig {

    public final Context context;
    public final String baseUrl;
    public final String clientId;
    public final String secret;
    public final String deviceId;
    public final String version = "2.0";

    public SearchConfig(Context context) {
        this.context = context.getApplicationContext();
        SharedPreferences prefs = this.context.getSharedPreferences("wp_library_preferences", Context.MODE_PRIVATE);
        String url = prefs.getString("search_base_url", null);
        this.baseUrl = url != null ? url : stubs.server.SearchServer.shared().url() + "/";
        this.clientId = prefs.getString("search_client_id", this.context.getPackageName());
        this.secret = prefs.getString("search_client_secret", this.context.getPackageName());
        String id = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.deviceId = id != null ? id : "device";
    }
}
