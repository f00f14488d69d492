package com.quavidex.stingray.data.pref

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.logging.Logger2
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * PreferenceStore backed by EncryptedSharedPreferences, with an in-memory cache of values already
 * read.
 */
class EncryptedPreferenceStore(context: Context) : PreferenceStore {

    /**
     * Only non-null values read from preferences are cached. Every put removes the key first, so
     * the next read goes back to preferences.
     */
    private val cache = ConcurrentHashMap<String, Any>()
    private val preferences: SharedPreferences

    init {
        preferences = try {
            createEncryptedPreferences(context)
        } catch (throwable: Throwable) {
            // If the preferences cannot be opened, delete them and start over
            Logger2.e(throwable)
            deleteEncryptedPreferences(context)
            // This second attempt is not guarded, so a repeated failure escapes the constructor.
            createEncryptedPreferences(context)
        }
    }

    private fun createEncryptedPreferences(context: Context): SharedPreferences {
        return EncryptedSharedPreferences.create(PREFS_NAME,
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
    }

    private fun deleteEncryptedPreferences(context: Context) {
        try {
            // deleteSharedPreferences exists only from API 24. Older versions delete the XML file
            // under shared_prefs in filesDir's parent directory.
            if (Build.VERSION.SDK_INT >= 24) {
                // Try to delete this permanently
                context.deleteSharedPreferences(PREFS_NAME)
            } else {
                val dir = context.filesDir
                // Try to delete the file
                if (dir != null) {
                    try {
                        val path = dir.parent
                        File("$path/shared_prefs/$PREFS_NAME.xml").delete()
                    } catch (throwable: Throwable) {
                        Logger2.e(throwable)
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Deletion failures are logged and swallowed so the retry in init still runs.
            Logger2.e(throwable)
        }
    }

    override fun putLong2(name: String, l: Long?) {
        cache.remove(name)
        if (l != null) {
            preferences.edit().putLong(name, l).apply()
        } else {
            preferences.edit().remove(name).apply()
        }
    }

    override fun getBoolean(name: String): Boolean? {
        // A cached value of another type is ignored and the key is read from preferences again.
        return if (cache.containsKey(name) && cache[name] is Boolean) {
            cache[name] as Boolean
        } else {
            // The contains check tells a missing key (null) apart from a stored false.
            val value = if (preferences.contains(name)) preferences.getBoolean(name, false) else null
            if (value != null) {
                cache[name] = value
            }
            value
        }
    }

    override fun getLong(name: String): Long? {
        return if (cache.containsKey(name) && cache[name] is Long) {
            cache[name] as Long
        } else {
            val value = if (preferences.contains(name)) preferences.getLong(name, 0L) else null
            if (value != null) {
                cache[name] = value
            }
            value
        }
    }

    override fun getString(name: String): String? {
        return if (cache.containsKey(name) && cache[name] is String) {
            cache[name] as String
        } else {
            val value = preferences.getString(name, null)
            if (value != null) {
                cache[name] = value
            }
            value
        }
    }

    override fun putBoolean(name: String, z: Boolean) {
        cache.remove(name)
        preferences.edit().putBoolean(name, z).apply()
    }

    override fun putString(name: String, s: String?) {
        cache.remove(name)
        preferences.edit().putString(name, s).apply()
    }

    companion object {
        private const val PREFS_NAME = "encrypted_shared_pref"
    }
}
