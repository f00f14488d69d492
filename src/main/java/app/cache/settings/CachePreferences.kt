/*
 * Maps typed properties onto fixed SharedPreferences keys, with each getter reading one key and
 * each setter writing it back through apply(), which stores the change in the background. When a
 * key is missing, the getter returns its default instead. One setting is kept as a Gson JSON
 * string rather than a primitive, and a failure on either side of that conversion is absorbed
 * instead of thrown.
 */
package app.cache.settings

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.quavidex.client.callerid.data.model.CacheDownloadSetting

class CachePreferences(val sharedPref: SharedPreferences, private val gson: Gson) {

    var cacheDownloadSetting: CacheDownloadSetting?
        get() = try {
            // If the key holds malformed JSON, Gson throws JsonSyntaxException, which is caught
            // below so the getter returns null.
            gson.fromJson(sharedPref.getString("CACHE_DOWNLOAD_SETTING", ""), CacheDownloadSetting::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        set(cacheDownloadSettingAsset) {
            // If Gson throws JsonIOException, the catch leaves this empty string in place and that
            // is what gets stored.
            var string = ""
            try {
                string = gson.toJson(cacheDownloadSettingAsset)
            } catch (ignored: JsonIOException) {
            }
            sharedPref.edit().putString("CACHE_DOWNLOAD_SETTING", string).apply()
        }

    var isCallerIdCacheEnabled: Boolean
        get() = sharedPref.getBoolean("CALLER_ID_CACHE", false)
        set(isCallerIdCacheEnabled) = sharedPref.edit().putBoolean("CALLER_ID_CACHE", isCallerIdCacheEnabled).apply()

    var isCalledIdEnabled: Boolean
        get() = sharedPref.getBoolean("CALLED_ID", false)
        set(isCalledIdEnabled) = sharedPref.edit().putBoolean("CALLED_ID", isCalledIdEnabled).apply()

    /**
     * This value is an Int rather than a Boolean, and reads return -1 until some value has been
     * written.
     */
    var hiyaConnectEnabled: Int
        get() = sharedPref.getInt("HIYA_CONNECT_ENABLED", -1)
        set(hiyaConnectEnabled) = sharedPref.edit().putInt("HIYA_CONNECT_ENABLED", hiyaConnectEnabled).apply()

    var userLanguageTag: String
        get() = sharedPref.getString("USER_LANGUAGE_TAG", "")!!
        set(value) = sharedPref.edit().putString("USER_LANGUAGE_TAG", value).apply()

    var profileCacheFreq: Long
        get() = sharedPref.getLong("KEY_PROFILE_CACHE_FREQ", -1)
        set(cacheFrequencyInMilliSeconds) = sharedPref.edit().putLong("KEY_PROFILE_CACHE_FREQ", cacheFrequencyInMilliSeconds).apply()

    var isSpamDetectionEnabled: Boolean
        get() = sharedPref.getBoolean("SPAM_DETECTION", false)
        set(isEnabled) = sharedPref.edit().putBoolean("SPAM_DETECTION", isEnabled).apply()

    companion object
}
