package com.quavidex.client.callerid.job

import io.reactivex.rxjava3.core.Completable

interface CacheManager {
    fun refreshCache(): Completable

    fun deleteAllTranslations(): Completable

    fun deleteAllProfileCache(): Completable

    /** rowLimit caps the rows kept from a downloaded file; 0 keeps them all. */
    enum class CacheSourceType(val rowLimit: Int = 0) {
        CALLER_PROFILE,
        TRANSLATION
    }
}
