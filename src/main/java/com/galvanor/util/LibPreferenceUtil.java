package com.galvanor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's settings, kept in the same "wp_library_preferences" file as WPLibPreferenceUtil:
 * the autosuggest provider's authority, the usage count and whether the rate and share prompts
 * were answered.
 */
public class LibPreferenceUtil {

    public static final String AUTOSUGGEST_AUTHORITY = "com.galvanor.search.autosuggest";

    private static LibPreferenceUtil instance;
    private final SharedPreferences preferences;

    public static synchronized LibPreferenceUtil getInstance(Context context) {
        if (instance == null)
            instance = new LibPreferenceUtil(context.getApplicationContext());
        return instance;
    }

    private LibPreferenceUtil(Context context) {
        preferences = context.getSharedPreferences("wp_library_preferences", Context.MODE_PRIVATE);
    }

    public String getAuthority() {
        return preferences.getString("autosuggest_authority", AUTOSUGGEST_AUTHORITY);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getUsageCount() {
        return preferences.getInt("usage_count", 0);
    }

    public boolean isRatePromptDone() {
        return preferences.getBoolean("rate_prompt_done", false);
    }

    public void setRatePromptDone() {
        preferences.edit().putBoolean("rate_prompt_done", true).apply();
    }

    public boolean isSharePromptShown() {
        return preferences.getBoolean("share_prompt_shown", false);
    }

    public void setSharePromptShown() {
        preferences.edit().putBoolean("share_prompt_shown", true).apply();
    }
}
