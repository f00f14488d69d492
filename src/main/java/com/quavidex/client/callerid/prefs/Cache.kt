/*
 * Typed properties over one SharedPreferences instance for cache bookkeeping: counts, a refresh
 * frequency, two spammer timestamps, and per-cache last-accessed TTLs and counts. Each getter
 * reads straight from preferences and falls back to a default from DefaultValues or defaultTtl.
 * Each setter writes through the androidx edit extension, which applies asynchronously by default.
 * The frequency getter also repairs stored values below the two-day minimum. The two
 * formatted-time properties derive their text from the raw timestamps.
 */
package com.quavidex.client.callerid.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import device.TimestampConverter.formatTimeWithMillis
import app.logging.Logger2
import app.cache.settings.CacheClassNameHolder
import java.util.concurrent.TimeUnit

class Cache(private val sharedPref: SharedPreferences) {

    var cacheCount: Int
        get() = sharedPref.getInt(Keys.CACHE_COUNT_KEY, DefaultValues.CACHE_COUNT_VALUE)
        set(value) = sharedPref.edit {
            putInt(
                Keys.CACHE_COUNT_KEY, value
            )
        }

    /**
     * Frequency of refreshing the profile cache (in ms)
     */
    var cacheRequestFrequency: Long
        get() {
            // The stored value defaults to defaultTtl, 172,800,000 ms.
            val freq = sharedPref.getLong(
                Keys.CACHE_REQUEST_FREQUENCY_KEY, defaultTtl
            )
            // Example: a stored 3,600,000 is below 172,800,000, so it is logged, overwritten with
            // the default, and 172,800,000 is returned.
            if (freq < defaultTtl) {
                // Values below the minimum are reported and reset to the default
                Logger2.error(CacheClassNameHolder.cacheClassName, WrongProfileCacheFrequency(freq))
                sharedPref.edit { putLong(Keys.CACHE_REQUEST_FREQUENCY_KEY, defaultTtl) }
                return defaultTtl
            }
            return freq
        }
        set(value) = sharedPref.edit {
            putLong(
                Keys.CACHE_REQUEST_FREQUENCY_KEY, value
            )
        }

    var spammerCacheTimestamp: Long
        get() = sharedPref.getLong(Keys.SPAMMER_CACHE_TIME_FORMATTED, DefaultValues.CACHE_TIME_VALUE)
        set(value) = sharedPref.edit {
            putLong(
                Keys.SPAMMER_CACHE_TIME_FORMATTED, value
            )
        }

    var spammerTranslationTimestamp: Long
        get() = sharedPref.getLong(Keys.SPAMMER_TRANSLATION_TIME_FORMATTED, DefaultValues.TRANSLATION_TIME_VALUE)
        set(value) = sharedPref.edit {
            putLong(
                Keys.SPAMMER_TRANSLATION_TIME_FORMATTED, value
            )
        }

    /**
     * Returns "" while the timestamp is still at its default of 0.
     */
    val spammerCacheTime: String get() = timeFormatted(spammerCacheTimestamp)

    val spammerTranslationTime: String get() = timeFormatted(spammerTranslationTimestamp)

    /**
     * The background and image caches share the same last-accessed default.
     */
    var bgCacheLastAccessedTtl: Long
        get() = sharedPref.getLong(
            Keys.BG_CACHE_LAST_ACCESSED_KEY, DefaultValues.CACHE_LAST_ACCESSED_VALUE
        )
        set(value) = sharedPref.edit {
            putLong(
                Keys.BG_CACHE_LAST_ACCESSED_KEY, value
            )
        }

    /**
     * The default here is 100, unlike cacheCount, which defaults to 0.
     */
    var bgCacheCount: Int
        get() = sharedPref.getInt(
            Keys.BG_CACHE_COUNT_KEY, DefaultValues.CACHE_COUNT_LIMIT_VALUE
        )
        set(value) = sharedPref.edit {
            putInt(
                Keys.BG_CACHE_COUNT_KEY, value
            )
        }

    var imageCacheLastAccessedTtl: Long
        get() = sharedPref.getLong(
            Keys.IMAGE_CACHE_LAST_ACCESSED_KEY, DefaultValues.CACHE_LAST_ACCESSED_VALUE
        )
        set(value) = sharedPref.edit {
            putLong(
                Keys.IMAGE_CACHE_LAST_ACCESSED_KEY, value
            )
        }

    var imageCacheCount: Int
        get() = sharedPref.getInt(
            Keys.IMAGE_CACHE_COUNT_KEY, DefaultValues.CACHE_COUNT_LIMIT_VALUE
        )
        set(value) = sharedPref.edit {
            putInt(
                Keys.IMAGE_CACHE_COUNT_KEY, value
            )
        }

    /**
     * A timestamp of 0, the stored default, gives an empty string instead of a formatted epoch
     * time.
     */
    private fun timeFormatted(time: Long): String = if (time == 0L) "" else formatTimeWithMillis(time)

    /**
     * Renaming any key orphans values already saved under the old name.
     */
    private object Keys {

        const val CACHE_COUNT_KEY = "cache_count_key"

        const val CACHE_REQUEST_FREQUENCY_KEY = "cache_request_frequency_key"


        // Despite the FORMATTED names, both spammer keys hold raw Long timestamps; text is
        // produced only by timeFormatted.
        const val SPAMMER_CACHE_TIME_FORMATTED = "spammer_cache_timestamp"


        const val SPAMMER_TRANSLATION_TIME_FORMATTED = "spammer_translation_timestamp"


        const val BG_CACHE_LAST_ACCESSED_KEY = "bg_cache_last_accessed_ttl_key"


        const val BG_CACHE_COUNT_KEY = "bg_cache_count_key"

        const val IMAGE_CACHE_LAST_ACCESSED_KEY = "image_cache_last_accessed_ttl_key"


        const val IMAGE_CACHE_COUNT_KEY = "image_cache_count_key"

    }

    private object DefaultValues {

        const val CACHE_COUNT_VALUE = 0

        const val CACHE_TIME_VALUE = 0L

        const val TRANSLATION_TIME_VALUE = 0L

        // 60 days in ms
        const val CACHE_LAST_ACCESSED_VALUE = 5_184_000_000L

        const val CACHE_COUNT_LIMIT_VALUE = 100

    }

    /**
     * This exception is passed to Logger2.error by the frequency getter and is not thrown there.
     */
    class WrongProfileCacheFrequency(frequency: Long) : IllegalStateException("Invalid profile cache frequency ($frequency)")

    companion object {

        /**
         * Two days, 172,800,000 ms, which is both the default refresh frequency and the lowest
         * value the getter accepts.
         */
        val defaultTtl = TimeUnit.DAYS.toMillis(2)

    }

}
