package com.webascender.callerid;

/**
 * Build constants of this app (a release build).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.webascender.callerid";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 140002;
    public static final String VERSION_NAME = "14.2.0-10617";

    private BuildConfig() {
    }
}
