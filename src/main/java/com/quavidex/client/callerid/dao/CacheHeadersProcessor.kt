/*
 * Copies two numeric cache settings from response headers into the store. A header that is missing
 * or does not parse as a number leaves the stored value unchanged.
 */
package com.quavidex.client.callerid.dao

import okhttp3.Headers
import app.cache.settings.HashedCountriesStore

class CacheHeadersProcessor(
    private val prefs: HashedCountriesStore,
) {

    fun updateCacheHeaders(headers: Headers) {
        headers.get(HEADER_NUMBER_COUNT)?.toIntOrNull()?.let { prefs.cache.cacheCount = it }
        // The header value is multiplied by 60,000 before storing, so a header of 5 stores 300000.
        headers.get(HEADER_REQUEST_FREQUENCY)?.toLongOrNull()
            ?.let { prefs.cache.cacheRequestFrequency = it * 60 * 1_000 }
    }

    companion object {
        private const val HEADER_NUMBER_COUNT = "X-Hiya-Cache-Number-Count"
        private const val HEADER_REQUEST_FREQUENCY = "X-Hiya-Cache-Request-Frequency"
    }
}
