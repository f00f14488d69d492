package com.galvanor.scid.data.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvanor.scid.ScidApp;
import com.quavidex.service.HiyaServiceInternal;

/** The app's own state of the older screens (first run, counters, debug), in "scid_app_prefs". */
public class AppPrefs {
    private final SharedPreferences sp;

    public AppPrefs(Context context) {
        sp = context.getSharedPreferences("scid_app_prefs", Context.MODE_PRIVATE);
    }

    static AppPrefs get() {
        return ScidApp.getInstance().getDataManager().appPrefs();
    }

    public SharedPreferences getPreferences() {
        return sp;
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public void onCallerLogOpened() {
        sp.edit().putInt("callerLogOpenedCount", sp.getInt("callerLogOpenedCount", 0) + 1).apply();
    }

    public static void onRecentCallsShown() {
        get().putLong("recentCallsShownUtc", System.currentTimeMillis());
    }

    public static boolean isDebug() {
        return get().sp.getBoolean("debug", false);
    }

    /** The About screen adds the build number to the version in debug mode. */
    public static boolean showBuildNumber() {
        return isDebug();
    }

    /** The settings show the build and the servers in debug mode. */
    public boolean isDebugOverrideEnabled(Context context) {
        return isDebug();
    }

    public static void setDebug(boolean debug) {
        get().sp.edit().putBoolean("debug", debug).apply();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    /** The address-book upload limits: the server's values, and the QA screen's overrides of them. */
    public int getUpperLimit() {
        return sp.getInt("abUploadUpperLimit", 100);
    }

    public int getAcceptedLimit() {
        return sp.getInt("abUploadAcceptedLimit", 100);
    }

    public int getOverriddenDeviceBucket() {
        return sp.getInt("abUploadOverriddenDeviceBucket", -1);
    }

    public void setOverriddenDeviceBucket(int bucket) {
        sp.edit().putInt("abUploadOverriddenDeviceBucket", bucket).apply();
    }

    public int getOverriddenAcceptedLimit() {
        return sp.getInt("abUploadOverriddenAcceptedLimit", -1);
    }

    public void setOverriddenAcceptedLimit(int limit) {
        sp.edit().putInt("abUploadOverriddenAcceptedLimit", limit).apply();
    }

    /** The older service's own switch (app enabled), which its caller ID and lookups check. */
    public boolean isServiceEnabled() {
        return HiyaServiceInternal.getInstance(ScidApp.getInstance()).isAppEnabled();
    }

    public void setServiceEnabled(boolean enabled) {
        HiyaServiceInternal.getInstance(ScidApp.getInstance()).setAppEnabled(enabled);
    }

    /** A cache's lifetime in seconds ("<name>_cache_ttl"). */
    public static int getCacheTtl(String name, int def) {
        return get().sp.getInt(name + "_cache_ttl", def);
    }

    /** A cache's largest entry count ("<name>_cache_size"). */
    public static int getCacheSize(String name) {
        return get().sp.getInt(name + "_cache_size", 1000);
    }

    /** Whether the device has a network connection now. */
    public boolean isNetworkAvailable() {
        return com.galvanor.scid.ScidApp.getInstance().getDataManager().isNetworkAvailable();
    }

    // the user's own caller ID: the entity as the directory knows it, the entity with the user's
    // published listing (both as MyEntity JSON), and the id of the user's own (vanity) listing

    public String getMyNoUGCEntity() {
        return sp.getString("myNoUGCEntity", null);
    }

    public void setMyNoUGCEntity(String json) {
        sp.edit().putString("myNoUGCEntity", json).apply();
    }

    public String getMyUGCEntity() {
        return sp.getString("myUGCEntity", null);
    }

    public void setMyUGCEntity(String json) {
        sp.edit().putString("myUGCEntity", json).apply();
    }

    public String getMyVanityListingId() {
        return sp.getString("myVanityListingId", null);
    }

    public void setMyVanityListingId(String id) {
        sp.edit().putString("myVanityListingId", id).apply();
    }

    /** The app was opened from one of its notifications. */
    public static void onNotificationLaunch() {
        get().putLong("notificationLaunchUtc", System.currentTimeMillis());
    }

    /** Whether Facebook let the app publish the user's likes; the first like that goes through records it. */
    public boolean getIsFacebookPublishPermissionAccepted() {
        return sp.getBoolean("facebookPublishPermissionAccepted", false);
    }

    public void setIsFacebookPublishPermissionAccepted(boolean accepted) {
        sp.edit().putBoolean("facebookPublishPermissionAccepted", accepted).apply();
    }
}
