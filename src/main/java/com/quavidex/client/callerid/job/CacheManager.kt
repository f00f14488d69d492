package com.quavidex.client.callerid.job

import io.reactivex.rxjava3.core.Completable

interface CacheManager {
    fun refreshCache(): Completable

    fun deleteAllTranslations(): Completable

    fun deleteAllProfileCache(): Completable

    enum class CacheSourceType {
        CALLER_PROFILE,
        TRANSLATION
    }
}
