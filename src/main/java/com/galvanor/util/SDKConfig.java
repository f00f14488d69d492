package com.galvanor.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** The library's build settings: the build type follows whether the app is debuggable. */
public class SDKConfig {
    private static SDKConfig instance;
    private final Context context;

    private SDKConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SDKConfig getInstance(Context context) {
        if (instance == null) instance = new SDKConfig(context);
        return instance;
    }

    public String getBuildType() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "debug" : "release";
    }
}
