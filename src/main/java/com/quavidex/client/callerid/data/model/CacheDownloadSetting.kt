/*
 * Pairs a cache-download enabled flag with a download preference that is either ANY or WIFI_ONLY.
 */
package com.quavidex.client.callerid.data.model

data class CacheDownloadSetting(
    val isCacheDownloadEnabled: Boolean,
    val cacheDownloadPref: CacheDownloadPref
) {

    enum class CacheDownloadPref {
        ANY,
        WIFI_ONLY
    }
}
