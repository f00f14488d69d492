package com.galvanor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The search library's tuning settings (e.g. the licence-status cache limits), in its
 * "wp_library_preferences" file.
 */
public class PreferenceUtil {

    private static PreferenceUtil instance;
    private final SharedPreferences preferences;

    public static synchronized PreferenceUtil getInstance(Context context) {
        if (instance == null)
            instance = new PreferenceUtil(context.getApplicationContext());
        return instance;
    }

    private PreferenceUtil(Context context) {
        preferences = context.getSharedPreferences("wp_library_preferences", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }
}
