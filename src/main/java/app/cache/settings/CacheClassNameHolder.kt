/*
 * Exposes the simple name of the Cache class as a static string.
 */
package app.cache.settings

import com.quavidex.client.callerid.prefs.Cache

object CacheClassNameHolder {
    @JvmStatic
    val cacheClassName: String = Cache::class.simpleName!!
}
