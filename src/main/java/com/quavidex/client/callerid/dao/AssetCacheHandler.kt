package com.quavidex.client.callerid.dao

import com.google.common.base.Strings
import okhttp3.Headers
import app.cache.settings.HashedCountriesStore

/**
 * Caches the number of files and their life span. Currently, this caches background and logos
 */
internal class AssetCacheHandler(private val prefs: HashedCountriesStore) {

    /**
     * Utilize the response header values to know the file caching limits
     */
    fun updateCacheLimits(headers: Headers) {
        // An absent header becomes an empty string and is skipped, so the stored limit stays as it
        // was.
        val imageCacheCount = headers["X-Hiya-Image-Cache-Count-Limit"].orEmpty()
        val imageCacheAge = headers["X-Hiya-Image-Cache-Last-Access-Limit"].orEmpty()
        val bgCacheCount = headers["X-Hiya-Background-Cache-Count-Limit"].orEmpty()
        val bgCacheAge = headers["X-Hiya-Background-Cache-Last-Access-Limit"].orEmpty()

        // cache the values
        if (!Strings.isNullOrEmpty(imageCacheCount)) {
            // Values must be whole numbers; anything else makes the assertion throw.
            prefs.cache.imageCacheCount = imageCacheCount.toIntOrNull()!!
        }
        if (!Strings.isNullOrEmpty(imageCacheAge)) {
            // The header gives seconds and the stored TTL is milliseconds, e.g. 3600 becomes
            // 3600000.
            prefs.cache.imageCacheLastAccessedTtl = (imageCacheAge.toLongOrNull()!! * 1000)
        }
        if (!Strings.isNullOrEmpty(bgCacheCount)) {
            prefs.cache.bgCacheCount = bgCacheCount.toIntOrNull()!!
        }
        if (!Strings.isNullOrEmpty(bgCacheAge)) {
            prefs.cache.bgCacheLastAccessedTtl = (bgCacheAge.toLongOrNull()!! * 1000)
        }
    }

}
