/*
 * Resolves caller identities for phone numbers by checking a local caller-ID store first and
 * falling back to a phone-profile or event-profile endpoint, and maintains that store through Rx
 * wrappers around its save and delete calls. Each lookup waits for
 * hashingCountriesDao.getNumberList() to emit, then runs the number through
 * formatPhoneNumberWithHashing and uses the result as the store key. A stored entry is reused only
 * while unexpired and tagged with the current default locale; otherwise the API response is mapped
 * to a CallerId and saved when the current init spec enables caching. The maintenance methods
 * report any store exception as a DatabaseException.
 */
package com.quavidex.client.callerid.dao

import api.ApiService
import com.quavidex.api.data.dto.v3.EventProfileResponseDTO
import com.quavidex.api.data.dto.v3.PhoneProfileResponseDTO
import com.quavidex.api.util.performance.LocalRefCacheSource
import com.quavidex.client.callerid.utils.filterNotNullKeys
import com.quavidex.client.callerid.utils.formatPhoneNumberWithHashing
import com.quavidex.client.callerid.utils.getTTLFromCacheHeaderInMillis
import com.quavidex.client.callerid.utils.toBoolean
import com.quavidex.client.database.db.DatabaseException
import com.quavidex.client.model.CallerId
import com.quavidex.client.model.ReputationLevel
import com.quavidex.client.model.SourceType
import app.translation.EventData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import app.logging.Logger2
import callerid.mapping.CallerIdMapper
import callerid.mapping.EventProfileRequestMapper
import callerid.mapping.ProfileRequestMapper
import app.callerid.CallerIdAggregator
import app.callerid3.CallerIdSourceCache
import app.callerid3.TraceFactory
import callerid.cache.RawPhone
import app.cache.settings.HashedCountriesStore
import retrofit2.Response
import app.hiya.data.CallerIdRepository
import app.auth.CountryIsoResolver
import java.io.IOException
import java.util.Locale

/**
 * Implements CallerIdDao by combining the remote ApiService, the local store callerIdDbOp,
 * translation and settings; prefs.currInitSpec is read at call time, so flag changes apply to
 * later lookups.
 */
internal class CallerIdRepositoryImpl(
    private val callerProfileApi: ApiService,
    private val callerIdDbOp: CallerIdRepository,
    private val hashingCountriesDao: CallerIdListSource,
    private val emptyHashingInputCallback: EmptyCountryCodeProvider,
    private val eventProfileRequestMapper: EventProfileRequestMapper,
    private val callerIdMapper: CallerIdMapper,
    private val translationDao: TranslationDao,
    private val prefs: HashedCountriesStore,
    private val userInfoDao: CountryIsoResolver,
    private val phoneProfileRequestMapper: ProfileRequestMapper,
    private val performanceManager: TraceFactory
) : CallerIdDao {

    /**
     * Looks up one number against PHONE_LOOKUP_PROFILE entries, then the phone-profile API. The
     * emitted hashing-country list is not used; it only orders the formatting step after that
     * source emits. An empty formatted number is filtered out, and toSingle() then fails the
     * Single with NoSuchElementException instead of querying the store or API.
     */
    override fun getCallerId(phone: String, countryHint: String): Single<CallerId> =
        hashingCountriesDao.getNumberList().map { hashingCountries ->
            formatPhoneNumberWithHashing(phone, countryHint, emptyHashingInputCallback, userInfoDao.countryCode)
        }
            .filter { unhashedPhone ->
                (unhashedPhone.isNotEmpty())
            }
            .toSingle()
            .flatMap { unhashedPhone ->
                Logger2.debugTag("CallerIdLog", "Checking callerIdDb for identity of unhashed number: $unhashedPhone")
                // The store key is the formatted number, but the API request below is built from
                // the raw phone and countryHint.
                val cachedCallerId = callerIdDbOp.getCallerId(unhashedPhone, setOf(SourceType.PHONE_LOOKUP_PROFILE))
                // Both conditions must hold to reuse the entry. An entry whose expires equals the
                // current time still counts as valid, and a tag of "en-us" matches a locale tag of
                // "en-US" because case is ignored.
                if (cachedCallerId != null && System.currentTimeMillis() <= cachedCallerId.expires &&
                    cachedCallerId.languageTag.equals(Locale.getDefault().toLanguageTag(), ignoreCase = true)
                    ) {
                    Logger2.debugTag("CallerIdLog", "Identity information loaded from callerIdDb")
                    // Only the timestamp changes; the returned copy keeps every other field of the
                    // stored entry.
                    val updatedConfidenceCallerId = cachedCallerId.copy(timestamp = System.currentTimeMillis())
                    callerIdDbOp.deleteCallerId(updatedConfidenceCallerId)
                    // A cache hit is returned through translateCallerId, so its display texts are
                    // localised the same way as batch results.
                    Single.just(updatedConfidenceCallerId).flatMap { callerId -> translationDao.translateCallerId(callerId) }
                } else {
                    Logger2.debugTag(
                        "CallerIdLog",
                        "Identity not found or expired, getting identity info from API for raw phone number: $phone"
                    )
                    // The request carries three feature flags from the current init spec along
                    // with the number; hiyaConnectEnabled is converted with toBoolean before use.
                    Single.fromObservable(
                        callerProfileApi.getPhoneProfileResponse(
                            phoneProfileRequestMapper.buildProfileRequest(
                                prefs.currInitSpec.isCalledIdEnabled,
                                prefs.currInitSpec.isSpamDetectionEnabled,
                                prefs.currInitSpec.hiyaConnectEnabled.toBoolean(),
                                phone, countryHint
                            )
                        )
                    )
                        .map { phoneIdDto: Response<PhoneProfileResponseDTO> ->
                            val ttlMillis = phoneIdDto.headers().getTTLFromCacheHeaderInMillis()

                            // The TTL is read from the cache headers before this check, but a
                            // missing body still fails the Single with IOException, so no CallerId
                            // is mapped or saved.
                            if (phoneIdDto.body() == null) {
                                throw IOException("Failed to fetch CallerId.  Response body is null.")
                            }

                            Logger2.debugTag("CallerIdLog", "Mapping API identity response to CallerId")
                            // The mapped CallerId is keyed by the formatted number and stamped
                            // with the current locale tag, which is what the cache check above
                            // compares on the next lookup.
                            callerIdMapper.toCallerId(
                                phoneIdDto.body()!!,
                                ttlMillis,
                                SourceType.PHONE_LOOKUP_PROFILE,
                                unhashedPhone,
                                Locale.getDefault().toLanguageTag()
                            )
                        }
                        .doOnSuccess { callerId ->
                            Logger2.debugTag("CallerIdLog", "Successfully loaded and mapped API identity response")
                            // The CallerId is emitted whether or not this save runs; the flag only
                            // decides if later lookups can be served from the store.
                            if (prefs.currInitSpec.isCallerIdCacheEnabled) {
                                Logger2.debugTag("CallerIdLog", "Saving identity information from API to callerIdDb")
                                callerIdDbOp.saveCallerId(callerId)
                            }
                        }
                }
            }

    // get CallerIds for a list of phone numbers
    fun getCallerIdsForPhoneNumbers(phoneNumbers: List<RawPhone>): Single<Map<RawPhone, CallerId>> =
        hashingCountriesDao.getNumberList().map { hashingCountries ->
            val unhashedPhoneToPhoneHint: MutableMap<String, RawPhone> = mutableMapOf<String, RawPhone>()
            // Duplicate formatted numbers keep only the last RawPhone, so two inputs that format
            // alike yield one result entry.
            phoneNumbers.forEach { phoneHint ->
                unhashedPhoneToPhoneHint[
                        formatPhoneNumberWithHashing(
                            phoneNumber = phoneHint.number,
                            countryHint = phoneHint.countryHint,
                            emptyHashingInputCallback = emptyHashingInputCallback,
                            userCountryCode = userInfoDao.countryCode
                        )
                ] = phoneHint
            }
            // Maps each formatted store key back to the RawPhone it came from, for use when
            // re-keying the results.
            unhashedPhoneToPhoneHint
        }
            .flatMap { unhashedPhoneToPhoneHint ->
                getCallerIdsWithFormattedPhoneNumbers(unhashedPhoneToPhoneHint)
            }

    // get CallerIds for a list of formattedPhoneNumbers <phone number, phone hint>
    fun getCallerIdsWithFormattedPhoneNumbers(formatted: Map<String, RawPhone>): Single<Map<RawPhone, CallerId>> =
        Single.fromCallable {
            // Runs when the Single is subscribed, and translations block that thread one entry at
            // a time.
            try {
                // Only NON_LOOKUP_SOURCE_TYPES entries are read here; PHONE_LOOKUP_PROFILE results
                // from getCallerId are not searched by this query.
                callerIdDbOp.getCallerIds(formatted.keys, SourceType.NON_LOOKUP_SOURCE_TYPES)
                    .mapValues {
                        // Any failure from translation or the store lands in the catch below and
                        // becomes a DatabaseException, so one bad entry fails the whole batch.
                        translationDao.translateCallerId(it.value).blockingGet()
                    }
                    .filterValues { callerId ->
                        isTranslated(callerId)
                    }
                    .mapKeys { hashedFormattedPhoneNumber ->
                        formatted[hashedFormattedPhoneNumber.key]
                    }
                    .filterNotNullKeys()
            } catch (expection: Exception) {
                // The original exception is kept as the cause.
                throw DatabaseException("Failed to getCallerIds", expection)
            }
        }

    /**
     * Deletes only PROFILE_CACHE entries; every other source type stays in the store.
     */
    override fun clearCallerIds(): Completable =
        Completable.create { single ->
            try {
                callerIdDbOp.deleteBySourceTypes(setOf(SourceType.PROFILE_CACHE))
                single.onComplete()
            } catch (exception: Exception) {
                single.onError(DatabaseException("Failed to delete ProfileCache", exception))
            }
        }

    /**
     * Deletes entries by reputation, FRAUD and SPAM only, regardless of source type or expiry.
     */
    override fun deleteAll(): Completable =
        Completable.create { single ->
            try {
                callerIdDbOp.deleteByReputationLevels(
                    setOf(
                        ReputationLevel.FRAUD, ReputationLevel.SPAM
                    )
                )
                single.onComplete()
            } catch (exception: Exception) {
                single.onError(DatabaseException("Failed to delete spam and fraud", exception))
            }
        }

    /**
     * Saves the batch and then calls clearStaleEventProfiles; an exception from either call fails
     * the Completable, and the message embeds the whole list.
     */
    override fun insertAll(callerIds: List<CallerId>): Completable =
        Completable.create { single ->
            try {
                callerIdDbOp.saveCallerIds(callerIds)

                callerIdDbOp.clearStaleEventProfiles()
                single.onComplete()
            } catch (exception: Exception) {
                single.onError(DatabaseException("Failed to save CallerIds $callerIds", exception))
            }
        }

    // a "~" in any of these texts marks an untranslated CallerId
    private fun isTranslated(callerId: CallerId): Boolean =
        !callerId.displayName.contains("~") && !callerId.displayDetail.contains("~") && !callerId.displayLocation.contains("~") &&
            !callerId.displayCategoryName.contains("~") && !callerId.displayLineType.contains("~") && !callerId.displayDescription.contains("~")

    /**
     * Reuses the batch path for a single number, so only NON_LOOKUP_SOURCE_TYPES entries that pass
     * isTranslated can be returned and no API call is made.
     */
    override fun observeCallerId(phone: String, countryHint: String): Maybe<CallerId> {
        return getCallerIdsForPhoneNumbers(
            listOf(RawPhone(phone, countryHint))
        )
            .flatMapMaybe {
                // No matching stored entry completes the Maybe empty rather than failing it.
                if (it.isEmpty()) {
                    Maybe.empty()
                } else {
                    // With one input number the map holds at most one value, so first() is that
                    // number's CallerId.
                    Maybe.just(it.values.first())
                }
            }
    }

    /**
     * Builds the result from the mapper alone, without touching the store or the network.
     */
    override fun getCallerIdByNumber(phoneNumber: String): Single<CallerId> =
        Single.just(callerIdMapper.unknownCallerId(phoneNumber))

    /**
     * Deletes entries with OK or UNCERTAIN reputation regardless of their expiry time.
     */
    override fun removeExpired(): Completable =
        Completable.create { single ->
            try {
                callerIdDbOp.deleteByReputationLevels(
                    setOf(
                        ReputationLevel.OK, ReputationLevel.UNCERTAIN
                    )
                )
                single.onComplete()
            } catch (exception: Exception) {
                single.onError(DatabaseException("Failed to delete non spam and non fraud", exception))
            }
        }

    /**
     * Deletes only EVENT_PROFILE entries.
     */
    override fun refresh(): Completable =
        Completable.create { single ->
            try {
                callerIdDbOp.deleteBySourceTypes(setOf(SourceType.EVENT_PROFILE))
                single.onComplete()
            } catch (exception: Exception) {
                single.onError(DatabaseException("Failed to delete EventProfileCache", exception))
            }
        }

    /**
     * Passes the current time, so the store decides which entries count as older than now.
     */
    override fun purge(): Completable =
        Completable.create { single ->
            try {
                callerIdDbOp.deleteOlderThan(System.currentTimeMillis())
                single.onComplete()
            } catch (exception: Exception) {
                single.onError(DatabaseException("Failed to delete expiredCallerIds", exception))
            }
        }

    /**
     * Looks up an event's number in the store and otherwise calls the event-profile API, recording
     * timings as metrics on a trace created and started as soon as this method is called.
     */
    override fun getCallerIdByType(
        eventData: EventData,
        hashByUserCountryCode: Boolean
    ): Single<CallerId> {
        // The trace is stopped in the doFinally of whichever branch the flatMap below takes.
        val getCallerIdFromEventProfileTrace = performanceManager.createTrace("callerId_get_eventCallerId")

        getCallerIdFromEventProfileTrace.start()

        return hashingCountriesDao.getNumberList().map { hashedPhoneNumbers ->
            formatPhoneNumberWithHashing(eventData.phoneNumber, eventData.countryHint, emptyHashingInputCallback, userInfoDao.countryCode)
        }.filter { hashedPhoneNumber ->
            (hashedPhoneNumber.isNotEmpty())
        }.toSingle().flatMap { hashedPhoneNumber ->

            var start = System.currentTimeMillis()
            // Looks up NON_LOOKUP_SOURCE_TYPES entries under the formatted number, the same key
            // the network branch saves under.
            val callerId = callerIdDbOp.getCallerId(hashedPhoneNumber, SourceType.NON_LOOKUP_SOURCE_TYPES)
            var timeTaken = System.currentTimeMillis() - start

            // This metric covers only the store read.
            getCallerIdFromEventProfileTrace.putMetric("get_cached_callerId", timeTaken)

            // start is reset here so each branch's final metric measures that branch alone.
            start = System.currentTimeMillis()
            // a cached BUSINESS_PROFILE entry is always refetched from the event profile API
            if (callerId != null && System.currentTimeMillis() <= callerId.expires &&
                callerId.sourceType != SourceType.BUSINESS_PROFILE &&
                callerId.languageTag.equals(Locale.getDefault().toLanguageTag(), ignoreCase = true)
                ) {
                // Reuse also requires a non-BUSINESS_PROFILE source, so those entries always take
                // the network branch even when unexpired.
                val updatedCallerId = callerId.copy(timestamp = System.currentTimeMillis())
                callerIdDbOp.deleteCallerId(updatedCallerId)
                Single.just(updatedCallerId).flatMap { callerId -> translationDao.translateCallerId(callerId) }.doOnSuccess {
                    val sourceType = when(callerId.sourceType) {
                        // Reports where the name came from: PROFILE_CACHE counts as TOP_SPAMMER,
                        // and every other source, EVENT_PROFILE included, counts as EVENT_PROFILE.
                        SourceType.PROFILE_CACHE -> LocalRefCacheSource.TOP_SPAMMER
                        SourceType.EVENT_PROFILE -> LocalRefCacheSource.EVENT_PROFILE
                        else-> LocalRefCacheSource.EVENT_PROFILE
                    }
                    // Recorded only after translation succeeds, keyed by the event's raw phone
                    // number.
                    CallerIdAggregator.markNameFound(eventData.phoneNumber, sourceType)
                }.doFinally {
                    // Runs on success, error or dispose, so the trace is stopped on the cache path
                    // whatever the outcome.
                    timeTaken = System.currentTimeMillis() - start
                    getCallerIdFromEventProfileTrace.putMetric("update_cache_callerId", timeTaken)
                    getCallerIdFromEventProfileTrace.stop()
                }
            } else {
                // The request is built from the full EventData plus hashByUserCountryCode, not
                // from the formatted number.
                Single.fromObservable(
                    callerProfileApi.getEventProfileResponse(
                        eventProfileRequestMapper.buildEventProfileRequest(
                            prefs.currInitSpec.isCalledIdEnabled,
                            prefs.currInitSpec.isSpamDetectionEnabled,
                            prefs.currInitSpec.hiyaConnectEnabled.toBoolean(),
                            eventData,
                            hashByUserCountryCode
                        )
                    )
                ).map { dto: Response<EventProfileResponseDTO> ->
                    val ttlMillis = dto.headers().getTTLFromCacheHeaderInMillis()

                    // A missing body fails the Single with IOException before any mapping, caching
                    // or metrics for mapping happen.
                    if (dto.body() == null) {
                        throw IOException("Failed to fetch CallerId.  Response body is null.")
                    }

                    // Times only the mapping and the CallerIdSourceCache call, recorded separately
                    // from the network total.
                    val mapStart = System.currentTimeMillis()
                    val mappedCallerId = callerIdMapper.toCallerId(
                        dto.body()!!, ttlMillis, SourceType.EVENT_PROFILE, hashedPhoneNumber, Locale.getDefault().toLanguageTag()
                    ).also {
                        // The API result's display number is recorded in CallerIdSourceCache as
                        // soon as it is mapped, even if the store save below is disabled.
                        CallerIdSourceCache.cacheApiResult(it.displayPhoneNumber)
                    }
                    timeTaken = System.currentTimeMillis() - mapStart
                    getCallerIdFromEventProfileTrace.putMetric("callerId_mapper_map_to_callerId", timeTaken)
                    // Mapped as an EVENT_PROFILE entry with the response TTL and current locale
                    // tag.
                    mappedCallerId
                }.doOnSuccess { callerId ->
                    if (prefs.currInitSpec.isCallerIdCacheEnabled) {
                        // The save time is measured and recorded only when caching is enabled.
                        val saveStart = System.currentTimeMillis()
                        callerIdDbOp.saveCallerId(callerId)
                        timeTaken = System.currentTimeMillis() - saveStart
                        getCallerIdFromEventProfileTrace.putMetric("save_callerId", timeTaken)
                    }
                }.doFinally {
                    // Measured from the reset of start, so this total includes the request,
                    // mapping and any save.
                    timeTaken = System.currentTimeMillis() - start
                    getCallerIdFromEventProfileTrace.putMetric("get_network_callerId", timeTaken)
                    // Runs on success, error or dispose, so the trace is also stopped when the
                    // network call or mapping fails.
                    getCallerIdFromEventProfileTrace.stop()
                }
            }
        }
    }
}
