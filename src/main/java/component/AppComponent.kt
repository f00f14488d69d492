package component

import android.content.Context
import android.content.SharedPreferences
import api.ApiService
import api.AssetDownloadApi
import api.CallerProfileApi
import api.IngestionApi
import api.modules.GsonModule
import api.modules.PlatformModule
import app.auth.CountryIsoResolver
import app.auth.TelephonyCountryIsoDao
import app.cache.settings.CachePreferences
import app.cache.settings.HashedCountriesStore
import app.callerid2.CallerIdResolver
import app.callerid2.EventProfileMapper
import app.callerid2.TerminationMapper
import app.callerid2.UserInputMapper
import app.callerid2.DispositionMapper
import app.callerid3.BlockNumberRepository
import app.callerid3.CallerIdRepository
import app.callerid3.TraceFactory
import app.callerid3.PhoneEventReporter
import app.callerid3.UserFeedbackSubmitter
import app.config.ApiUrls
import app.config.AuthConfig
import app.di3.CoreModule
import app.di3.PreferencesModule
import app.di.sources.StoredRequestReader
import app.hiya.ClientInfoProvider
import app.hiya.data.DenyNumberRepository
import app.hiya.data.LocalOverrideRepository
import app.hiya.data.PostEventRepository
import app.hiya.data.TranslationRepository
import app.inject.AnalyticsProviderFactory
import app.inject.CallerIdModule
import app.prefs.UserInfoSharedPreferences
import app.repost2.EventSubmitter
import app.repost2.StoredRequestManager
import app.scheduling.UploadJobScheduler
import callerid.cache2.ProfileCacheManager
import callerid.mapping.CallerIdMapper
import callerid.mapping.EventProfileRequestMapper
import callerid.mapping.LineParser
import callerid.mapping.PhoneEventMapper
import callerid.mapping.ProfileRequestMapper
import com.google.gson.Gson
import com.quavidex.api.data.dto.typeadapter.RxErrorHandlingCallAdapterFactory
import com.quavidex.api.di.provider.data.HiyaApiType
import com.quavidex.client.callerid.HiyaCallerId
import com.quavidex.client.callerid.dao.AssetCacheHandler
import com.quavidex.client.callerid.dao.CacheHeadersProcessor
import com.quavidex.client.callerid.dao.CallerIdDao
import com.quavidex.client.callerid.dao.CallerIdRepositoryImpl
import com.quavidex.client.callerid.dao.EmptyCountryCodeProvider
import com.quavidex.client.callerid.dao.HashedCountriesRepository
import com.quavidex.client.callerid.dao.HashedCountryCodeProvider
import com.quavidex.client.callerid.dao.HiyaAssetProviderDao
import com.quavidex.client.callerid.dao.IdentityNameMapper
import com.quavidex.client.callerid.dao.LocalOverrideIdRepository
import com.quavidex.client.callerid.dao.PhoneEventSender
import com.quavidex.client.callerid.dao.ReportCategoriesRepository
import com.quavidex.client.callerid.dao.TranslationDao
import com.quavidex.client.callerid.prefs.Cache
import com.quavidex.client.callerid.utils.AssetCache
import com.quavidex.client.callerid.utils.AssetTypeInfoProvider
import com.quavidex.client.callerid.utils.FileIOHelper
import com.quavidex.client.database.db.HiyaRoomDb
import com.quavidex.client.repost.dao.StoredRequestDao
import database.DbModule
import debug.DebugPreferences
import network.AnalyticsManager
import okhttp3.OkHttpClient
import phones.SessionStore
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import scheduling.CleanCacheScheduler
import scheduling.ProfileCacheScheduler
import javax.inject.Provider

/**
 * The caller-ID engine's graph, written by hand: the builder takes the modules HiyaCallerId.create
 * hands it, and injectCallerId fills every injected field of the engine. Each object is created
 * once, on first use, and shared by everything that needs it.
 */
class AppComponent private constructor(
    private val callerIdModule: CallerIdModule,
    private val dbModule: DbModule,
    private val platformModule: PlatformModule,
    private val coreModule: CoreModule,
    private val analyticsProviderFactory: AnalyticsProviderFactory,
    private val preferencesModule: PreferencesModule
) {
    private val context: Context get() = callerIdModule.context.applicationContext

    private val clientInfoProvider: ClientInfoProvider by lazy { coreModule.appInfoProvider }

    private val sharedPreferences: SharedPreferences by lazy { PreferencesModule.provideSharedPreferences(context) }

    private val gson: Gson by lazy { GsonModule().provideGson() }

    private val database: HiyaRoomDb by lazy { dbModule.provideDatabase() }

    private val performanceManager: TraceFactory by lazy { analyticsProviderFactory.createTraceFactory() }

    private val cache: Cache by lazy { Cache(sharedPreferences) }

    private val hashedCountriesStore: HashedCountriesStore by lazy {
        HashedCountriesStore(sharedPreferences, gson, cache, CachePreferences(sharedPreferences, gson))
    }

    private val countryIsoResolver: CountryIsoResolver by lazy {
        CountryIsoResolver(TelephonyCountryIsoDao(context), UserInfoSharedPreferences(sharedPreferences))
    }

    private val okHttpClient: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    /** A Retrofit on the endpoint the client's ApiInfoProvider names for this API. */
    private fun retrofit(type: HiyaApiType): Retrofit {
        val config: AuthConfig = clientInfoProvider.apiInfoProvider.apiConfigs[type]
            ?: throw IllegalStateException("No endpoint for $type")
        return Retrofit.Builder()
            .baseUrl(ApiUrls.getBaseUrl(config))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    private val callerProfileRetrofit: Retrofit by lazy { retrofit(HiyaApiType.CALLER_PROFILE) }
    private val apiService: ApiService by lazy { callerProfileRetrofit.create(ApiService::class.java) }
    private val callerProfileApi: CallerProfileApi by lazy { callerProfileRetrofit.create(CallerProfileApi::class.java) }
    private val cacheApi: AnalyticsManager by lazy { callerProfileRetrofit.create(AnalyticsManager::class.java) }
    private val assetDownloadApi: AssetDownloadApi by lazy { callerProfileRetrofit.create(AssetDownloadApi::class.java) }
    private val ingestionApi: IngestionApi by lazy { retrofit(HiyaApiType.INGESTION).create(IngestionApi::class.java) }
    private val appIngestionApi: app.api.IngestionApi by lazy {
        retrofit(HiyaApiType.INGESTION).create(app.api.IngestionApi::class.java)
    }
    private val phonesApi: SessionStore by lazy { retrofit(HiyaApiType.PHONES).create(SessionStore::class.java) }

    private val callerIdMapper: CallerIdMapper by lazy { CallerIdMapper() }
    private val translationDao: TranslationDao by lazy { TranslationDao(TranslationRepository(database), callerIdMapper) }
    private val hashedCountriesRepository: HashedCountriesRepository by lazy {
        HashedCountriesRepository(callerProfileApi, hashedCountriesStore)
    }
    private val hashedCountryCodeProvider: HashedCountryCodeProvider by lazy {
        HashedCountryCodeProvider(context, hashedCountriesRepository)
    }
    private val eventProfileRequestMapper: EventProfileRequestMapper by lazy {
        EventProfileRequestMapper(hashedCountryCodeProvider, countryIsoResolver)
    }

    internal val callerIdDao: CallerIdDao by lazy {
        CallerIdRepositoryImpl(
            apiService,
            app.hiya.data.CallerIdRepository(database),
            hashedCountriesRepository,
            EmptyCountryCodeProvider(),
            eventProfileRequestMapper,
            callerIdMapper,
            translationDao,
            hashedCountriesStore,
            countryIsoResolver,
            ProfileRequestMapper(hashedCountryCodeProvider),
            performanceManager
        )
    }

    private val localOverrideIdRepository: LocalOverrideIdRepository by lazy {
        LocalOverrideIdRepository(LocalOverrideRepository(database), countryIsoResolver, performanceManager)
    }

    private val reportCategoriesRepository: ReportCategoriesRepository by lazy {
        ReportCategoriesRepository(phonesApi, gson, sharedPreferences)
    }

    private val postEventRepository: PostEventRepository by lazy { PostEventRepository(database) }

    private val eventSubmitter: EventSubmitter by lazy {
        val requestDao = StoredRequestDao(platformModule.provideDao(platformModule.provideDatabaseHelper()), StoredRequestReader())
        EventSubmitter(UploadJobScheduler(context, platformModule.provideJobScheduler()), StoredRequestManager(requestDao), gson)
    }

    private val terminationMapper: TerminationMapper by lazy { TerminationMapper() }

    private val userInputMapper: UserInputMapper by lazy {
        UserInputMapper(EventProfileMapper(terminationMapper, eventProfileRequestMapper))
    }

    private val profileCacheScheduler: ProfileCacheScheduler by lazy {
        ProfileCacheScheduler(context, platformModule.provideJobScheduler(), cache)
    }

    private val cleanCacheScheduler: CleanCacheScheduler by lazy {
        CleanCacheScheduler(context, platformModule.provideJobScheduler())
    }

    internal val cacheManager: ProfileCacheManager by lazy {
        ProfileCacheManager(
            hashedCountriesStore,
            apiService,
            cacheApi,
            CacheHeadersProcessor(hashedCountriesStore),
            FileIOHelper(context),
            callerIdDao,
            translationDao,
            LineParser(),
            callerIdMapper
        )
    }

    fun injectCallerId(instance: HiyaCallerId) {
        instance.prefs = hashedCountriesStore
        instance.callerIdDao = callerIdDao
        instance.profileCacheScheduler = profileCacheScheduler
        instance.cleanCacheScheduler = cleanCacheScheduler
        instance.hiyaAssetProviderDao = Provider {
            val assetTypeInfoProvider = AssetTypeInfoProvider(context, hashedCountriesStore)
            HiyaAssetProviderDao(
                context,
                assetDownloadApi,
                AssetCacheHandler(hashedCountriesStore),
                AssetCache(context, assetTypeInfoProvider),
                IdentityNameMapper()
            )
        }
        instance.localOverrideIdDao = Provider { localOverrideIdRepository }
        instance.cacheManager = cacheManager
        instance.reportCategoriesDao = Provider { reportCategoriesRepository }
        instance.cache = Provider { cache }
        instance.userReportManager = Provider {
            UserFeedbackSubmitter(
                callerIdDao,
                localOverrideIdRepository,
                countryIsoResolver,
                userInputMapper,
                appIngestionApi,
                Provider { eventSubmitter },
                reportCategoriesRepository,
                postEventRepository
            )
        }
        instance.callerIdManager = Provider {
            CallerIdRepository(callerIdDao, countryIsoResolver, localOverrideIdRepository, CallerIdResolver(), performanceManager)
        }
        instance.phoneEventManager = Provider {
            PhoneEventReporter(
                countryIsoResolver,
                hashedCountryCodeProvider,
                callerIdDao,
                PhoneEventMapper(gson, DispositionMapper(), terminationMapper, eventProfileRequestMapper),
                Provider { eventSubmitter },
                PhoneEventSender(ingestionApi),
                postEventRepository,
                userInputMapper,
                performanceManager
            )
        }
        instance.denyListManager = Provider { BlockNumberRepository(DenyNumberRepository(database)) }
        instance.dataProvider = Provider { DebugPreferences(context) }
    }

    class Builder {
        private var callerIdModule: CallerIdModule? = null
        private var dbModule: DbModule? = null
        private var platformModule: PlatformModule? = null
        private var coreModule: CoreModule? = null
        private var analyticsProviderFactory: AnalyticsProviderFactory? = null
        private var preferencesModule: PreferencesModule? = null

        fun callerIdModule(module: CallerIdModule) = apply { callerIdModule = module }
        fun dbModule(module: DbModule) = apply { dbModule = module }
        fun platformModule(module: PlatformModule) = apply { platformModule = module }
        fun coreModule(module: CoreModule) = apply { coreModule = module }
        fun analyticsProviderFactory(module: AnalyticsProviderFactory) = apply { analyticsProviderFactory = module }
        fun preferencesModule(module: PreferencesModule) = apply { preferencesModule = module }

        /** Every module must be set; a missing one fails here rather than at first use. */
        fun build(): AppComponent = AppComponent(
            checkNotNull(callerIdModule) { "callerIdModule" },
            checkNotNull(dbModule) { "dbModule" },
            checkNotNull(platformModule) { "platformModule" },
            checkNotNull(coreModule) { "coreModule" },
            checkNotNull(analyticsProviderFactory) { "analyticsProviderFactory" },
            checkNotNull(preferencesModule) { "preferencesModule" }
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
