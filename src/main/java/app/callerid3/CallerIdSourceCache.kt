/*
 * Labels where a caller id came from. cacheApiResult marks a number, and the next
 * getCallerIdSource for that number consumes the mark and answers "eventProfile". Later calls for
 * the same number map the SourceType instead.
 */
package app.callerid3

import android.telephony.PhoneNumberUtils
import android.util.LruCache
import app.logging.Logger2 as Logger
import com.quavidex.client.model.SourceType

object CallerIdSourceCache {
    /**
     * Holds at most 10 numbers, and marking an 11th evicts the least recently used.
     */
    private val cache = LruCache<String, Boolean>(10)

    // Remove the entry from the cache if it exists
    private fun consumeCachedNumber(number: String): Boolean {
        // Both sides normalize their keys, so "+1 (555) 123-4567" and "+15551234567" hit the same
        // entry.
        val key = PhoneNumberUtils.normalizeNumber(number)
        return cache.remove(key) != null
    }

    fun getCallerIdSource(phone: String, type: SourceType?): String? {
        Logger.debugFor(this, "Fetching cache type for $phone with sourceType: $type")
        return if (consumeCachedNumber(phone)) {
            Logger.debugFor(this, "CallerId for $phone was obtained from api call.")
            "eventProfile" // Obtained from the api call
        } else {
            when (type) {
                SourceType.PROFILE_CACHE -> "topSpammer"
                SourceType.EVENT_PROFILE, SourceType.PHONE_LOOKUP_PROFILE -> "localCache"
                SourceType.LOCAL_OVERRIDE -> "userLocalOverride"
                SourceType.BUSINESS_PROFILE -> "directory"
                null -> null
            }
        }
    }

    // Call this method after API call to cache the number
    fun cacheApiResult(phone: String) {
        Logger.debugFor(this, "CallerId for $phone obtained from api call.")
        val key = PhoneNumberUtils.normalizeNumber(phone)
        cache.put(key, true)
    }


}
