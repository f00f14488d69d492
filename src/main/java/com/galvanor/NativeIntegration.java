package com.galvanor;

import android.content.Context;
import android.content.pm.PackageManager;

/** The separate search app that the older screens hand searches to: whether it is installed, and its version. */
public final class NativeIntegration {
    public static final String packageName = "com.galvanor.search";

    private NativeIntegration() {
    }

    public static boolean isInstalled(Context context) {
        return getVersion(context) != null;
    }

    /** The installed app's version name, or null when it is not installed. */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
