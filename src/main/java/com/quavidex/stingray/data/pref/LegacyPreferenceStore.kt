/*
 * Implements PreferenceStore over a private SharedPreferences file, writing each change
 * asynchronously with apply.
 */
package com.quavidex.stingray.data.pref

import android.content.Context
import android.content.SharedPreferences

class LegacyPreferenceStore(context: Context) : PreferenceStore {

    private val preferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Null removes the key, so a later getLong returns null instead of a number.
     */
    override fun putLong2(name: String, l: Long?) {
        if (l != null) {
            preferences.edit().putLong(name, l).apply()
        } else {
            preferences.edit().remove(name).apply()
        }
    }

    override fun getBoolean(name: String): Boolean? {
        // contains separates a missing key from a stored false, so the false default is never
        // returned for an absent key.
        return if (preferences.contains(name)) preferences.getBoolean(name, false) else null
    }

    override fun getLong(name: String): Long? {
        return if (preferences.contains(name)) preferences.getLong(name, 0L) else null
    }

    override fun getString(name: String): String? {
        // Absent keys give null, and a putString with null removes the key.
        return preferences.getString(name, null)
    }

    override fun putBoolean(name: String, z: Boolean) {
        preferences.edit().putBoolean(name, z).apply()
    }

    override fun putString(name: String, s: String?) {
        preferences.edit().putString(name, s).apply()
    }

    companion object {
        private const val PREFS_NAME = "encrypted_shared_pref_legacy"
    }
}
