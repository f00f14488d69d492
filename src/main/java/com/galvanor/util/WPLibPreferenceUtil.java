/*
 * Gives one preference helper per application Context, created under a shared lock and kept for
 * the life of the process, each holding the private wp_library_preferences store and one editor
 * for it.
 */
package com.galvanor.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class WPLibPreferenceUtil {

    public static String locationNameKey = "user_stored_location_name_key";
    public static String locationLongKey = "user_stored_location_long_key";
    public static String locationLatKey = "user_stored_location_lat_key";
    /**
     * Keyed by the application Context, and entries are never removed.
     */
    private static HashMap instances = new HashMap();
    private static Object lock = new Object();

    /**
     * Gives one instance per application Context; later calls with the same application Context get the stored one.
     */
    public static WPLibPreferenceUtil getInstance(Context context) {
        WPLibPreferenceUtil instance;
        // A context whose application context is null becomes the map key itself.
        Context key = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The lock makes the lookup and insert one step, so concurrent first calls for the same
        // key still create only one instance.
        synchronized (lock) {
            if (instances.containsKey(key))
                instance = (WPLibPreferenceUtil) instances.get(key);
            else {
                instance = new WPLibPreferenceUtil(key);
                instances.put(key, instance);
            }
        }
        return instance;
    }

    private WPLibPreferenceUtil(Context c) {
        if (this.preferences == null) {
            this.preferences = c.getSharedPreferences("wp_library_preferences", Context.MODE_PRIVATE);
            // The editor is created once here and kept for this instance's lifetime.
            this.editor = preferences.edit();
        }
    }

    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
}
