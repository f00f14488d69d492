/*
 * Serves the hashed country list from the store while it is under a week old, and otherwise
 * fetches it from the API, stamps it with the current time and saves it. Fetch failures never
 * reach the subscriber; they become an empty list. Offline errors and host-lookup failures are
 * left out of the log. Both the work and the downstream delivery run on the io scheduler.
 */
package com.quavidex.client.callerid.dao

import api.CallerProfileApi
import com.quavidex.api.data.dto.v2.HashCountriesDTO
import com.quavidex.api.exception.HiyaRetrofitException
import com.quavidex.api.exception.RetrofitException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.logging.Logger2 as Logger
import app.cache.settings.HashedCountriesStore

internal class HashedCountriesRepository(
    private val callerProfileApi: CallerProfileApi,
    private val prefs: HashedCountriesStore,
) : CallerIdListSource {
    override fun getNumberList(): Single<List<String>> {
        val hashedCountries: HashCountriesDTO? = prefs.hashedCountries
        // A missing entry and an expired entry both lead to a network fetch.
        return if (hashedCountries == null || isCacheExpired(hashedCountries.timestamp)) {
            fetchHashedCountries()
        } else {
            Single.just(hashedCountries.hashCountries)
        }
    }

    private fun fetchHashedCountries(): Single<List<String>> {
        return Single.fromObservable(callerProfileApi.hashedCountries)
            .map { hashedCountries ->
                hashedCountries.apply {
                    // The stamp is set on the fetched DTO before it is saved, so isCacheExpired
                    // measures age from this fetch.
                    timestamp = System.currentTimeMillis()
                    prefs.hashedCountries = this
                }.hashCountries
            }
            .onErrorReturn { throwable ->
                if (throwable is HiyaRetrofitException
                    && throwable.kind == RetrofitException.Kind.OFFLINE
                ) {
                    // no-op
                } else if (throwable.message?.contains(
                        "No address associated with hostname",
                        ignoreCase = true
                    ) != true
                ) {
                    Logger.e(
                        TAG,
                        throwable,
                        "Failed to get hashed countries from api"
                    )
                }
                // Nothing is saved on error, so the next call tries the network again.
                emptyList()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    private fun isCacheExpired(timestamp: Long): Boolean {
        return System.currentTimeMillis() > timestamp + CACHE_EXPIRE
    }

    companion object {
        /**
         * Seven days in milliseconds, which is 604,800,000.
         */
        private const val CACHE_EXPIRE = 1000L * 60 * 60 * 24 * 7
    }
}
