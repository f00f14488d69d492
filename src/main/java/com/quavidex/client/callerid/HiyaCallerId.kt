/*
 * Exposes caller ID lookup, user and phone event reporting, report categories, local overrides,
 * assets and deny list operations as RxJava types by passing each call to an injected
 * collaborator, most of them fetched through a Provider at call time. The AppComponent built in
 * create fills in every injected field. setSpec is where the class keeps its own logic. It
 * compares the requested settings with the stored currInitSpec, reschedules profile cache
 * downloads when they differ, writes the new flags, and returns a Completable that runs cache and
 * translation deletions in a fixed order. setSpec(spec) subscribes to that chain itself and logs
 * the result.
 */
package com.quavidex.client.callerid

import android.content.Context
import app.hiya.ClientInfoProvider
import com.quavidex.api.data.dto.v2.SenderDTO
import com.quavidex.client.callerid.dao.CallerIdDao
import com.quavidex.client.callerid.dao.HiyaAssetProviderDao
import com.quavidex.client.callerid.dao.LocalOverrideIdRepository
import com.quavidex.client.callerid.dao.ReportCategoriesRepository
import com.quavidex.client.callerid.data.model.CacheDownloadSetting
import com.quavidex.client.callerid.job.CacheManager
import com.quavidex.client.callerid.prefs.Cache
import com.quavidex.client.callerid.utils.booleanToInt
import com.quavidex.client.model.AssetType
import com.quavidex.client.model.CallerId
import app.inject.AnalyticsProviderFactory
import component.AppComponent
import app.inject.CallerIdModule
import app.di3.CoreModule
import app.di3.PreferencesModule
import database.DbModule
import debug.DebugPreferences as DataProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import app.logging.Logger2 as Logger
import app.callerid3.BlockNumberOps
import app.callerid3.CallerIdProvider
import app.callerid3.EventReporter
import app.callerid3.FeedbackSubmitter
import app.callerid3.UserReport
import app.translation.Asset
import app.translation.EventData
import app.translation.LocalOverrideId
import app.translation.PostEventData
import app.translation.ReportCategory
import api.modules.PlatformModule
import app.cache.settings.HashedCountriesStore
import javax.inject.Provider
import scheduling.ProfileCacheScheduler
import scheduling.CleanCacheScheduler

/**
 * Every lateinit field is set by AppComponent.injectCallerId in create. Touching one on an
 * instance that was never injected throws UninitializedPropertyAccessException.
 */
class HiyaCallerId {

    /**
     * Holds currInitSpec, the stored settings that setSpec compares against and then overwrites,
     * so each call is judged against the one before it.
     */
    @Inject
    internal lateinit var prefs: HashedCountriesStore

    @Inject
    internal lateinit var callerIdDao: CallerIdDao

    @Inject
    internal lateinit var profileCacheScheduler: ProfileCacheScheduler

    @Inject
    internal lateinit var cleanCacheScheduler: CleanCacheScheduler

    /**
     * Provider-wrapped collaborators are resolved with get() inside each method rather than at
     * injection time.
     */
    @Inject
    internal lateinit var hiyaAssetProviderDao: Provider<HiyaAssetProviderDao>

    @Inject
    internal lateinit var localOverrideIdDao: Provider<LocalOverrideIdRepository>

    @Inject
    internal lateinit var cacheManager: CacheManager

    @Inject
    internal lateinit var reportCategoriesDao: Provider<ReportCategoriesRepository>

    @Inject
    internal lateinit var cache: Provider<Cache>

    @Inject
    internal lateinit var userReportManager: Provider<FeedbackSubmitter>

    @Inject
    internal lateinit var callerIdManager: Provider<CallerIdProvider>

    @Inject
    internal lateinit var phoneEventManager: Provider<EventReporter>

    @Inject
    internal lateinit var denyListManager: Provider<BlockNumberOps>

    @Inject
    internal lateinit var dataProvider: Provider<DataProvider>

    /**
     * Keeps the subscriptions started by setSpec(spec) so their Disposables are held in one place.
     */
    private val compositeDisposable = CompositeDisposable()

    // region Caller Id API

    fun observeCallerId(phone: String, countryHint: String, forceRefresh: Boolean): Observable<CallerId> {
        // The Single becomes an Observable that emits at most one CallerId before completing or
        // failing.
        return callerIdManager.get().getCallerIdWithOverride(phone, countryHint, forceRefresh).toObservable()
    }

    fun lookupCallerId(phone: String, countryHint: String): Single<CallerId> {
        return callerIdManager.get().getCallerId(phone, countryHint)
    }

    fun lookupCallerIdForEvent(eventData: EventData, skipCache: Boolean, noSpamNomenclatureReturned: Boolean): Single<CallerId> {
        return callerIdManager.get().getEventCallerId(eventData, skipCache, noSpamNomenclatureReturned)
    }

    // endregion

    // region User Reporting API

    fun reportUserReport(phone: String,
                         countryHint: String,
                         categoryId: Int?,
                         report: UserReport? = null,
                         event: PostEventData? = null,
                         senderDto: SenderDTO? = null): Completable {

        return userReportManager.get()
            .submitFeedback(phone, countryHint, categoryId, report, event, senderDto)
    }

    // endregion

    // region Phone Events Reporting Api

    fun postPhoneEvent(postEventData: PostEventData, headers: Map<String, String>? = null): Completable {
        return phoneEventManager.get().sendPostEvent(postEventData, headers)
    }

    // endregion

    // region Report category Api

    fun getReportCategories(languageTag: String): Single<List<ReportCategory>> {
        return reportCategoriesDao.get().fetch(languageTag)
    }

    // endregion
    // region Local override Api

    fun removeLocalOverride(phone: String, countryHint: String): Completable {
        return localOverrideIdDao.get().deleteLocalOverride(phone, countryHint)
    }

    fun getLocalOverridesFrom(timestamp: Long): Single<List<LocalOverrideId>> =
        localOverrideIdDao.get().getLocalOverridesBeforeTimestamp(timestamp)

    fun getLocalOverrides(): Single<List<LocalOverrideId>> =
        localOverrideIdDao.get().getAllLocalOverrides()

    // endregion

    // region Asset provider api

    fun fetchAsset(url: String, packageName: String, assetType: AssetType): Single<Asset> =
        hiyaAssetProviderDao.get().getAsset(url, packageName, assetType)

    // endregion

    // region block list api

    fun isDenyListed(phoneNumber: String, reason: Short?): Single<Boolean> {
        return denyListManager.get().isBlocked(phoneNumber, reason)
    }

    fun updateDenyList(phoneNumber: String,  reason: Short?, denyListed: Boolean): Completable {
        return denyListManager.get().blockNumber(phoneNumber, reason, denyListed)
    }

    /**
     * onErrorComplete turns a failed DAO delete into completion, so later steps in the setSpec
     * chain still run.
     */
    internal fun deleteSpamOrFraudCallerIds(): Completable = callerIdDao.deleteAll().onErrorComplete()

    internal fun deleteNonSpamOrNonFraudCallerIds(): Completable = callerIdDao.removeExpired().onErrorComplete()

    /**
     * Unlike the DAO deletes, errors from cacheManager are not swallowed, so a failure here ends
     * the setSpec chain early.
     */
    internal fun deleteAllProfileCache(): Completable = cacheManager.deleteAllProfileCache()

    internal fun deleteAllTranslations(): Completable = cacheManager.deleteAllTranslations()

    internal fun deleteAllEventProfileCache(): Completable = callerIdDao.refresh().onErrorComplete()

    // endregion

    // region Spec

    fun setSpec(spec: CallerIdSpec) {
        // The returned Completable does nothing until subscribed here. Errors from any step end up
        // in the error callback and are only logged.
        setSpec(spec.languageTag,
                spec.callerIdCacheEnabled,
                spec.callerIdEnabled,
                spec.spamDetectionEnabled,
                spec.hiyaConnectEnabled,
                spec.cacheDownloadSetting)
            .subscribe({
                Logger.d(TAG, "setSpec completed")
            }, {
                Logger.e(TAG, it, "Error in setSpec")
            }).also { compositeDisposable.add(it) }
    }

    fun setSpec(languageTag: String,
                callerIdCacheEnabled: Boolean,
                callerIdEnabled: Boolean,
                spamDetectionEnabled: Boolean,
                hiyaConnectEnabled: Boolean?,
                cacheDownloadSetting: CacheDownloadSetting): Completable {
        // Starting from an already-completed Completable lets each conditional step below be
        // appended with andThen so that the steps run strictly in sequence.
        var completable = Completable.complete()

        // This only warns. The schedule call below also needs spamDetectionEnabled, so in this
        // case no download is scheduled.
        if (!spamDetectionEnabled && cacheDownloadSetting.isCacheDownloadEnabled) {
            Logger.w(TAG, "cacheDownload is set to enabled but spamDetection is not!")
        }

        // This runs at call time on every setSpec, even if the returned Completable is never
        // subscribed.
        cleanCacheScheduler.start()

        // Read once and used both for the change check and as the value stored in
        // profileCacheFreq.
        val newCacheRequestFrequency = cache.get().cacheRequestFrequency

        // Compares against the stored values before they are overwritten below. A missing
        // scheduled job also forces a reschedule, even when nothing else changed.
        if (prefs.currInitSpec.cacheDownloadSetting != cacheDownloadSetting ||
                prefs.currInitSpec.isCallerIdCacheEnabled != callerIdCacheEnabled ||
                prefs.currInitSpec.profileCacheFreq != newCacheRequestFrequency ||
                prefs.currInitSpec.isSpamDetectionEnabled != spamDetectionEnabled ||
                !profileCacheScheduler.isScheduled()) {

            // Cancelling before possibly scheduling again means that a disabled download or
            // disabled spam detection leaves no profile cache job at all. For example,
            // cacheDownloadSetting enabled with spamDetectionEnabled false cancels the job and
            // does not reschedule it.
            profileCacheScheduler.cancel()
            prefs.currInitSpec.cacheDownloadSetting = cacheDownloadSetting
            prefs.currInitSpec.profileCacheFreq = newCacheRequestFrequency

            // If profile is not enabled, then we dont want to download any cache whatsoever.
            if (cacheDownloadSetting.isCacheDownloadEnabled && spamDetectionEnabled) {
                profileCacheScheduler.schedule(cacheDownloadSetting.cacheDownloadPref)
            }
        }

        // These writes happen immediately and unconditionally, after the comparison above has
        // already used the old values.
        prefs.currInitSpec.isCallerIdCacheEnabled = callerIdCacheEnabled
        prefs.currInitSpec.isSpamDetectionEnabled = spamDetectionEnabled
        // A null hiyaConnectEnabled is stored as -1. Otherwise the Boolean is stored via
        // booleanToInt.
        prefs.currInitSpec.hiyaConnectEnabled = if (hiyaConnectEnabled == null) -1 else hiyaConnectEnabled.booleanToInt()

        // This is true whenever spam detection is off, so while it stays off every setSpec deletes
        // the translations again, even if the language tag is unchanged.
        val isLangChanged = (prefs.currInitSpec.userLanguageTag != languageTag) || !spamDetectionEnabled

        // Only delete all translations if language is changed or when profile is turned off.
        completable = completable.andThen(trueFalseCompletable(isLangChanged, ::deleteAllTranslations, Completable.fromAction {
            // The new language tag is stored only when the chain runs and only in the changed
            // case, just before the translations are deleted.
            prefs.currInitSpec.userLanguageTag = languageTag
        }))

        // Worked case: spamDetectionEnabled false and callerIdEnabled true deletes the
        // translations, skips this step, deletes the profile cache, and then runs
        // deleteSpamOrFraudCallerIds.
        completable = completable.andThen(trueFalseCompletable(!spamDetectionEnabled && !callerIdEnabled, ::deleteAllEventProfileCache))
        completable = completable.andThen(trueFalseCompletable(!spamDetectionEnabled, ::deleteAllProfileCache))
        completable = completable.andThen(trueFalseCompletable(!spamDetectionEnabled && callerIdEnabled, ::deleteSpamOrFraudCallerIds))
        // The comparison uses the stored isCalledIdEnabled as it is when the chain is built. The
        // stored flag is updated inside the chain, before removeExpired runs, and only when the
        // value differs.
        completable = completable.andThen(trueFalseCompletable((callerIdEnabled != prefs.currInitSpec.isCalledIdEnabled),
                ::deleteNonSpamOrNonFraudCallerIds,
                Completable.fromAction {
                    prefs.currInitSpec.isCalledIdEnabled = callerIdEnabled
                }))

        return completable
    }

    /**
     * When the condition holds, trueCompletable() is invoked while the chain is being assembled,
     * but the Completable it returns runs only after preCompletable on subscription. When the
     * condition is false, neither runs.
     */
    private fun trueFalseCompletable(condition: Boolean, trueCompletable: () -> Completable, preCompletable: Completable? = null): Completable {
        return if (condition) {
            (preCompletable ?: Completable.complete()).andThen(trueCompletable())
        } else {
            Completable.complete()
        }
    }

    // endregion

    companion object HiyaCallerIdFactory {
        /**
         * Shared log tag for the setSpec success and error messages.
         */
        private val TAG = HiyaCallerIdTag.tag


        /**
         * Create HiyaCallerId component which can be used to access caller_id functionalities.
         */
        fun create(context: Context, infoProvider: ClientInfoProvider): HiyaCallerId = HiyaCallerId()
            .run {
                // Each module is built from the given context, and CoreModule also receives the
                // ClientInfoProvider. Building the component and calling injectCallerId fills
                // every lateinit field of the new instance.
                AppComponent.builder()
                    .callerIdModule(CallerIdModule(context))
                    .dbModule(DbModule(context))
                    .platformModule(PlatformModule(context))
                    .coreModule(CoreModule(context, infoProvider))
                    .analyticsProviderFactory(AnalyticsProviderFactory(context))
                    .preferencesModule(PreferencesModule())
                    .build()
                    .injectCallerId(this)

                // Returns the injected instance as the result of create.
                return@run this
            }
    }

}
