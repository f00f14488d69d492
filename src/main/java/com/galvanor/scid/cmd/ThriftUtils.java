package com.galvanor.scid.cmd;

import com.galvanor.scid.ScidApp;

/** Where the older screens' Thrift calls go: the edge service's address, a setting that tests point at this machine. */
public class ThriftUtils {
    public static final String PREF_BASE_URL = "thriftBaseUrl";
    public static final String DEFAULT_BASE_URL = "https://regionaledge.example/v2/";

    public String baseUrl() {
        return ScidApp.getInstance().getDataManager().appPrefs().getPreferences().getString(PREF_BASE_URL, DEFAULT_BASE_URL);
    }
}
