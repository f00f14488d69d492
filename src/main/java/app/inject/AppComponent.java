/*
 * Wires the caller-ID client's object graph and injects it into HiyaCallerId objects. Builder
 * collects the modules, creates defaults for optional ones and rejects missing required ones. The
 * constructor keeps the modules that the helper methods still need, then calls initialize, which
 * assigns the Provider fields by chaining module and class factories so that each factory receives
 * the providers it depends on. onCallerId, the only CallerIdCallback method, fills a HiyaCallerId:
 * some members are built fresh by the private new* helpers, which call constructors and static
 * provide methods directly, and the rest come from the provider fields.
 */
package app.inject;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quavidex.client.callerid.HiyaCallerId;
import com.quavidex.client.callerid.HiyaCallerId_MembersInjector;
import com.quavidex.client.callerid.dao.AssetFileHelper_Factory;
import com.quavidex.client.callerid.dao.CallerIdRepository;
import com.quavidex.client.callerid.dao.CallerIdRepository_Factory;
import com.quavidex.client.callerid.dao.ConnectivityLookupDao;
import com.quavidex.client.callerid.dao.ConnectivityLookupDao_Factory;
import com.quavidex.client.callerid.dao.CountryCodeResolver;
import com.quavidex.client.callerid.dao.EventDao;
import com.quavidex.client.callerid.dao.EventDao_Factory;
import com.quavidex.client.callerid.dao.HashedCountriesDao;
import com.quavidex.client.callerid.dao.HashedCountriesDao_Factory;
import com.quavidex.client.callerid.dao.HiyaAssetProviderDao;
import com.quavidex.client.callerid.dao.HiyaAssetProviderDao_Factory;
import com.quavidex.client.callerid.dao.LocalOverrideIdRepository;
import com.quavidex.client.callerid.dao.LocalOverrideIdRepository_Factory;
import com.quavidex.client.callerid.dao.LookupResultMapper;
import com.quavidex.client.callerid.dao.LookupResultMapper_Factory;
import com.quavidex.client.callerid.dao.NumberLookupDao;
import com.quavidex.client.callerid.dao.NumberLookupDao_Factory;
import com.quavidex.client.callerid.dao.ProfileCacheRepository;
import com.quavidex.client.callerid.dao.ProfileCacheRepository_Factory;
import com.quavidex.client.callerid.dao.ReportCategoriesDao;
import com.quavidex.client.callerid.dao.ReportCategoriesDao_Factory;
import com.quavidex.client.callerid.prefs.Cache;
import com.quavidex.client.callerid.utils.AssetTypeInfoProvider;
import com.quavidex.client.callerid.utils.AssetTypeInfoProvider_Factory;
import com.quavidex.client.callerid.utils.AssetTypeResolver;
import com.quavidex.client.callerid.utils.AssetTypeResolver_Factory;
import com.quavidex.client.callerid.utils.ConnectivityChecker;
import com.quavidex.client.database.db.HiyaRoomDb;
import com.quavidex.client.repost.dao.StoredRequestDao;
import com.quavidex.client.repost.dao.StoredRequestDao_Factory;

import api.AuthApi;
import api.EventApi;
import api.LookupApi;

import auth.SessionValidator;

import cache.CacheManagerImpl;

import clientconfig.AppIdHeader;
import clientconfig.AppIdentity;
import clientconfig.AppVersionHeader;
import clientconfig.AuthRequestBuilder;
import clientconfig.ClientOptions;
import clientconfig.EndpointConfig;
import clientconfig.RequestHeaders;
import clientconfig.UserAgentHeader;

import clientinfo.ClientInfoStore;
import clientinfo.DeviceIdStore;
import clientinfo.DeviceIdStore_Factory;
import clientinfo.TokenStore;
import clientinfo.TokenStore_Factory;

import core.BlockNumberOperationsImpl;
import core.BlockNumberOperationsImpl_Factory;
import core.CallerIdServiceImpl;
import core.CallerIdServiceImpl_Factory;
import core.EventReporterImpl;
import core.EventReporterImpl_Factory;
import core.ExecutionContext;
import core.FeedbackSubmitterImpl;
import core.FeedbackSubmitterImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import database.DatabaseModule;
import database.DatabaseModule_ProvideCallerIdCacheDaoFactory;
import database.DatabaseModule_ProvideLocalOverrideDaoFactory;
import database.DatabaseModule_ProvideProfileCacheDaoFactory;
import database.DatabaseModule_ProvideRoomDbFactory;

import device.AppInfo;
import device.DeviceInfo;

import errorhandling.ErrorHandler;

import errors.ErrorParser;

import fetch.FeedbackRequestMapper_Factory;
import fetch.FetchRequestMapper_Factory;
import fetch.FetchResponseMapper_Factory;
import fetch.FetchTask;
import fetch.FetchTask_Factory;
import fetch.RetryPolicy;
import fetch.RetryPolicy_Factory;

import identity.DeviceIdRepository;
import identity.DeviceIdRepository_Factory;
import identity.DeviceIdSource;
import identity.TokenRefresher;

import interceptors.AuthInterceptor;
import interceptors.ConnectivityInterceptor;
import interceptors.HeadersInterceptor;
import interceptors.HostInterceptor;
import interceptors.LocaleInterceptor;
import interceptors.OverrideInterceptor;

import javax.inject.Provider;

import jobs.CallerIdLoader;
import jobs.CallerIdStore;

import lookup.EntityMapper;
import lookup.EntityMapper_Factory;
import lookup.LookupRequestHandler;
import lookup.LookupRequestHandler_Factory;
import lookup.LookupResultFormatter;
import lookup.OfflineLookupHandler;
import lookup.OfflineLookupHandler_Factory;
import lookup.ResponseMapper;
import lookup.ResponseMapper_Factory;

import lookupapi.NumberInfoApi;

import app.di3.ApiServiceModule;
import modules.ApiServiceModule_ProvideAssetApiFactory;
import modules.ApiServiceModule_ProvideAuthApiFactory;
import modules.ApiServiceModule_ProvideCacheApiFactory;
import modules.ApiServiceModule_ProvideEventApiFactory;
import modules.ApiServiceModule_ProvideLookupApiFactory;
import modules.ApiServiceModule_ProvideSessionValidatorFactory;
import modules.ApiServiceModule_ProvideTokenRefresherFactory;
import modules.BlockCallLogView;
import modules.BlockCallLogView_ProvideNumberInfoApiFactory;
import modules.ClientSharedPreferencesFactory;
import app.di3.CoreModule;
import modules.CoreModule_ProvideAppIdHeaderFactory;
import modules.CoreModule_ProvideAppIdentityFactory;
import modules.CoreModule_ProvideAppInfoFactory;
import modules.CoreModule_ProvideAppVersionHeaderFactory;
import modules.CoreModule_ProvideAuthRequestBuilderFactory;
import modules.CoreModule_ProvideClientOptionsFactory;
import modules.CoreModule_ProvideContextFactory;
import modules.CoreModule_ProvideDeviceInfoFactory;
import modules.CoreModule_ProvideEndpointConfigFactory;
import modules.CoreModule_ProvideUserAgentHeaderFactory;
import app.di3.NetworkModule;
import modules.NetworkModule_ProvideAssetOkHttpClientFactory;
import modules.NetworkModule_ProvideAssetRetrofitFactory;
import modules.NetworkModule_ProvideAuthInterceptorFactory;
import modules.NetworkModule_ProvideAuthenticatedOkHttpClientFactory;
import modules.NetworkModule_ProvideBaseOkHttpClientFactory;
import modules.NetworkModule_ProvideBaseRetrofitFactory;
import modules.NetworkModule_ProvideCacheOkHttpClientFactory;
import modules.NetworkModule_ProvideCacheRetrofitFactory;
import modules.NetworkModule_ProvideConnectivityInterceptorFactory;
import modules.NetworkModule_ProvideDeviceIdSourceFactory;
import modules.NetworkModule_ProvideErrorGsonFactory;
import modules.NetworkModule_ProvideErrorHandlerFactory;
import modules.NetworkModule_ProvideErrorParserFactory;
import modules.NetworkModule_ProvideEventRetrofitFactory;
import modules.NetworkModule_ProvideGsonFactory;
import modules.NetworkModule_ProvideHeadersInterceptorFactory;
import modules.NetworkModule_ProvideHostInterceptorFactory;
import modules.NetworkModule_ProvideLocaleInterceptorFactory;
import modules.NetworkModule_ProvideLoggingInterceptorFactory;
import modules.NetworkModule_ProvideLookupRetrofitFactory;
import modules.NetworkModule_ProvideOkHttpClientBuilderFactory;
import modules.NetworkModule_ProvideOverrideInterceptorFactory;
import modules.NetworkModule_ProvideReportCategoriesRetrofitFactory;
import modules.NetworkModule_ProvideRequestHeadersFactory;
import modules.NetworkModule_ProvideRequestTrackerFactory;
import modules.NetworkModule_ProvideResponseTrackerFactory;
import modules.PreferenceModule;
import modules.PreferenceModule_ProvideClientInfoStoreFactory;
import modules.ReportModule;
import modules.ReportModule_ProvideReportCategoriesApiFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import remoteapi.AssetApi;
import remoteapi.CacheApi;
import remoteapi.ReportCategoriesApi;

import repost.RequestReposter;
import repost.RequestReposter_Factory;
import repost.StoredRequestRepository;
import repost.StoredRequestRepository_Factory;

import repostdb.RepostDatabase;
import repostdb.StoredRequestQueries;

import repostjobs.RepostJobScheduler;
import repostjobs.RepostJobScheduler_Factory;

import repostmapping.StoredRequestMapper_Factory;

import retrofit2.Retrofit;

import roomdao.BlockedNumberDao;
import roomdao.BlockedNumberDao_Factory;
import roomdao.CallerIdCacheDao;
import roomdao.LocalOverrideDao;
import roomdao.LookupHistoryDao;
import roomdao.LookupHistoryDao_Factory;
import roomdao.ProfileCacheDao;

import scheduling.SchedulingModule;
import scheduling.SchedulingModule_ProvideTaskSchedulerFactory;
import scheduling.SystemJobScheduler;

import settings.Cache_Factory;
import app.cache.settings.HashedCountriesStore;
import settings.HashedCountriesStore_Factory;
import settings.LocationCache;
import settings.LocationCache_Factory;

import api.modules.GsonModule;
import system.GsonModule_ProvideGsonFactory;
import api.modules.PlatformModule;
import system.PlatformModule_ProvideContextFactory;
import system.PlatformModule_ProvideJobSchedulerFactory;
import system.PlatformModule_ProvideRepostDatabaseFactory;
import system.PlatformModule_ProvideStoredRequestQueriesFactory;

import time.TimeSource_Factory;

import timing.TaskScheduler;

import tracking.RequestTracker;
import tracking.ResponseTracker;

public final class AppComponent implements CallerIdCallback {
    /**
     * Provider fields are assigned only in initialize, which runs inside the constructor.
     * injectHiyaCallerId and a few new* helpers read them afterwards.
     */
    private Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
    private Provider<RetryPolicy> retryPolicyProvider;
    private Provider<OkHttpClient> baseOkHttpClientProvider;
    private Provider<Retrofit> eventRetrofitProvider;
    private Provider<Retrofit> baseRetrofitProvider;
    private Provider<EventApi> eventApiProvider;
    private Provider<AuthApi> authApiProvider;
    /**
     * Three Context sources coexist. This one, from PlatformModule, feeds only RepostJobScheduler.
     * contextProvider, from CallerIdModule, feeds the app preferences, asset lookups and
     * ConnectivityLookupDao. coreContextProvider, from CoreModule, feeds the network stack, token
     * refresh and the client preferences.
     */
    private Provider<Context> platformContextProvider;
    private Provider<TaskScheduler> taskSchedulerProvider;
    private Provider<JobScheduler> jobSchedulerProvider;
    private Provider<AuthRequestBuilder> authRequestBuilderProvider;
    private Provider<RepostJobScheduler> repostJobSchedulerProvider;
    private Provider<AppIdentity> appIdentityProvider;
    private Provider<RepostDatabase> repostDatabaseProvider;
    private Provider<DeviceInfo> deviceInfoProvider;
    private Provider<StoredRequestQueries> storedRequestQueriesProvider;
    private Provider<TokenRefresher> tokenRefresherProvider;
    private Provider<StoredRequestDao> storedRequestDaoProvider;
    private Provider<SessionValidator> sessionValidatorProvider;
    private Provider<StoredRequestRepository> storedRequestRepositoryProvider;
    private Provider<AuthInterceptor> authInterceptorProvider;
    private Provider<Gson> repostGsonProvider;
    private Provider<LocaleInterceptor> localeInterceptorProvider;
    private Provider<RequestReposter> requestReposterProvider;
    private Provider<RequestTracker> requestTrackerProvider;
    private Provider<LookupHistoryDao> lookupHistoryDaoProvider;
    private Provider<ResponseTracker> responseTrackerProvider;
    private Provider<CallerIdServiceImpl> callerIdServiceImplProvider;
    private Provider<Gson> errorGsonProvider;
    private Provider<FeedbackSubmitterImpl> feedbackSubmitterImplProvider;
    private Provider<ErrorParser> errorParserProvider;
    private Provider<ResponseMapper> responseMapperProvider;
    private Provider<ErrorHandler> errorHandlerProvider;
    private Provider<EventDao> eventDaoProvider;
    private Provider<ClientOptions> clientOptionsProvider;
    private Provider<EventReporterImpl> eventReporterImplProvider;
    private Provider<OkHttpClient> authenticatedOkHttpClientProvider;
    private Provider<BlockedNumberDao> blockedNumberDaoProvider;
    private Provider<Retrofit> lookupRetrofitProvider;
    private Provider<BlockNumberOperationsImpl> blockNumberOperationsImplProvider;
    private Provider<Context> contextProvider;
    private Provider<OkHttpClient> assetOkHttpClientProvider;
    private Provider<Retrofit> assetRetrofitProvider;
    private Provider<AssetApi> assetApiProvider;
    /**
     * Two SharedPreferences sources exist. This one comes from AppFeaturesManager with the
     * CallerIdModule context and backs Cache, LocationCache, HashedCountriesStore and
     * ReportCategoriesDao. clientSharedPreferencesProvider uses the CoreModule context and backs
     * the device-ID and token stores, client info, the override interceptor, the request and
     * response trackers and the HTTP clients.
     */
    private Provider<SharedPreferences> appSharedPreferencesProvider;
    private Provider<Cache> cacheProvider;
    private Provider<LocationCache> locationCacheProvider;
    private Provider<HashedCountriesStore> hashedCountriesStoreProvider;
    private Provider<HashedCountriesDao> hashedCountriesDaoProvider;
    private Provider<AssetTypeInfoProvider> assetTypeInfoProviderProvider;
    private Provider<AssetTypeResolver> assetTypeResolverProvider;
    private Provider<HiyaAssetProviderDao> hiyaAssetProviderDaoProvider;
    private Provider<HiyaRoomDb> roomDbProvider;
    private Provider<Gson> gsonProvider;
    private Provider<LocalOverrideDao> localOverrideDaoProvider;
    private Provider<Context> coreContextProvider;
    private Provider<ExecutionContext> executionContextProvider;
    private Provider<AppInfo> appInfoProvider;
    private Provider<LocalOverrideIdRepository> localOverrideIdRepositoryProvider;
    private Provider<UserAgentHeader> userAgentHeaderProvider;
    private Provider<OkHttpClient> cacheOkHttpClientProvider;
    private Provider<AppIdHeader> appIdHeaderProvider;
    private Provider<Retrofit> cacheRetrofitProvider;
    private Provider<AppVersionHeader> appVersionHeaderProvider;
    private Provider<Retrofit> reportCategoriesRetrofitProvider;
    private Provider<DeviceIdSource> deviceIdSourceProvider;
    private Provider<ReportCategoriesApi> reportCategoriesApiProvider;
    private Provider<SharedPreferences> clientSharedPreferencesProvider;
    private Provider<ReportCategoriesDao> reportCategoriesDaoProvider;
    private Provider<DeviceIdStore> deviceIdStoreProvider;
    private Provider<NumberInfoApi> numberInfoApiProvider;
    private Provider<DeviceIdRepository> deviceIdRepositoryProvider;
    private Provider<CallerIdCacheDao> callerIdCacheDaoProvider;
    private Provider<TokenStore> tokenStoreProvider;
    private Provider<LookupApi> lookupApiProvider;
    private Provider<RequestHeaders> requestHeadersProvider;
    private Provider<NumberLookupDao> numberLookupDaoProvider;
    private Provider<ClientInfoStore> clientInfoStoreProvider;
    private Provider<ConnectivityLookupDao> connectivityLookupDaoProvider;
    private Provider<HeadersInterceptor> headersInterceptorProvider;
    private Provider<LookupRequestHandler> lookupRequestHandlerProvider;
    private Provider<EndpointConfig> endpointConfigProvider;
    private Provider<ProfileCacheDao> profileCacheDaoProvider;
    private Provider<HostInterceptor> hostInterceptorProvider;
    private Provider<ProfileCacheRepository> profileCacheRepositoryProvider;
    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    private Provider<OfflineLookupHandler> offlineLookupHandlerProvider;
    private Provider<ConnectivityInterceptor> connectivityInterceptorProvider;
    private Provider<CallerIdRepository> callerIdRepositoryProvider;
    private Provider<OverrideInterceptor> overrideInterceptorProvider;
    private Provider<FetchTask> fetchTaskProvider;
    /**
     * These seven modules are kept because the new* helpers call their static provide methods
     * directly after construction. The platform, Gson, preference, report, network and scheduling
     * modules are used only while initialize runs.
     */
    private final AppFeaturesManager appFeaturesManager;
    private final CallerIdModule callerIdModule;
    private final BlockCallLogView blockCallLogView;
    private final DatabaseModule databaseModule;
    private final ApiServiceModule apiServiceModule;
    private final CoreModule coreModule;
    private final ExecutionModule executionModule;

    /**
     * Receives all thirteen modules from Builder.build, already checked or defaulted. It stores
     * the seven needed later before wiring the providers.
     */
    private AppComponent(CallerIdModule callerIdModule, AppFeaturesManager appFeaturesManager,
                         DatabaseModule databaseModule,
                         PlatformModule platformModule,
                         GsonModule gsonModule,
                         ExecutionModule executionModule,
                         PreferenceModule preferenceModule,
                         ReportModule reportModule,
                         CoreModule coreModule,
                         ApiServiceModule apiServiceModule,
                         NetworkModule networkModule,
                         BlockCallLogView blockCallLogView,
                         SchedulingModule schedulingModule
                         ) {
        this.appFeaturesManager = appFeaturesManager;
        this.callerIdModule = callerIdModule;
        this.blockCallLogView = blockCallLogView;
        this.databaseModule = databaseModule;
        this.apiServiceModule = apiServiceModule;
        this.coreModule = coreModule;
        this.executionModule = executionModule;
        // When this returns, every provider field is set. newDeviceIdRepository, newCacheApi,
        // newNumberInfoApi and newLookupApi call get on provider fields, so they can run only
        // after construction has finished, as they do when reached from onCallerId.
        initialize(
                callerIdModule,
                appFeaturesManager,
                databaseModule,
                platformModule,
                gsonModule,
                executionModule,
                preferenceModule,
                reportModule,
                coreModule,
                apiServiceModule,
                networkModule,
                blockCallLogView,
                schedulingModule
                );
    }

    /**
     * Mixes both wiring styles. The device-ID source comes from the provider field, while the
     * store and its client preferences are obtained again on every call through newDeviceIdStore.
     */
    private DeviceIdRepository newDeviceIdRepository() {
        return new DeviceIdRepository(deviceIdSourceProvider.get(), newDeviceIdStore());
    }

    /**
     * Builds a DeviceIdStore over client preferences fetched with the CoreModule context. It is
     * the direct counterpart of deviceIdStoreProvider.
     */
    private DeviceIdStore newDeviceIdStore() {
        return new DeviceIdStore(newClientSharedPreferences());
    }

    /**
     * The constructor is private, so this Builder is the only way to obtain a component, and build
     * exposes it only as a CallerIdCallback.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Built with new on every call over freshly requested app preferences. The Cache injected
     * straight into HiyaCallerId comes instead from cacheProvider.
     */
    private Cache newCache() {
        return new Cache(newAppSharedPreferences());
    }

    /**
     * Uses the cache Retrofit. Its client factory receives the logging interceptor, context and
     * builder provider, but none of the header, host, auth or tracking interceptors.
     */
    private CacheApi newCacheApi() {
        return ApiServiceModule_ProvideCacheApiFactory.provideCacheApi(apiServiceModule, cacheRetrofitProvider.get());
    }

    /**
     * One call builds three separate HashedCountriesStore objects (passed here, inside
     * CountryCodeResolver and inside CallerIdRepository). It also builds two
     * ProfileCacheRepository objects and two NumberInfoApi instances, one each here and inside
     * CallerIdRepository. LookupResultFormatter and EntityMapper take no arguments.
     */
    private CacheManagerImpl newCacheManager() {
        return new CacheManagerImpl(newHashedCountriesStore(), newNumberInfoApi(), newCacheApi(), newCountryCodeResolver(),
                newConnectivityChecker(), newCallerIdRepository(), newProfileCacheRepository(), new LookupResultFormatter(),
                new EntityMapper());
    }

    /**
     * Passes the same eleven dependencies, in the same order, as callerIdRepositoryProvider in
     * initialize, but builds each one directly. The lookup request handler and the offline handler
     * each build their own ConnectivityLookupDao and NumberLookupDao. The execution context comes
     * from ExecutionModule's static provide method rather than from executionContextProvider.
     */
    private CallerIdRepository newCallerIdRepository() {
        return new CallerIdRepository(
                newNumberInfoApi(), newCallerIdCacheDao(), newNumberLookupDao(), new LookupResultMapper(), newLookupRequestHandler(),
                new EntityMapper(), newProfileCacheRepository(), newHashedCountriesStore(), newDeviceIdRepository(),
                newOfflineLookupHandler(), ExecutionModule_ProvideExecutionContextFactory.provideExecutionContext(executionModule));
    }

    /**
     * The module is read into a local once and passed to both static calls. The Room database is
     * requested through provideRoomDb on every call rather than through roomDbProvider.
     */
    private CallerIdCacheDao newCallerIdCacheDao() {
        DatabaseModule databaseModule = this.databaseModule;
        return DatabaseModule_ProvideCallerIdCacheDaoFactory.provideCallerIdCacheDao(databaseModule,
                DatabaseModule_ProvideRoomDbFactory.provideRoomDb(databaseModule));
    }

    /**
     * BlockCallLogView creates the NumberInfoApi from the lookup Retrofit, which initialize builds
     * from the authenticated client provider.
     */
    private NumberInfoApi newNumberInfoApi() {
        return BlockCallLogView_ProvideNumberInfoApiFactory.provideNumberInfoApi(blockCallLogView, lookupRetrofitProvider.get());
    }

    /**
     * Uses the same lookup Retrofit as newNumberInfoApi, but ApiServiceModule creates the
     * LookupApi interface from it.
     */
    private LookupApi newLookupApi() {
        return ApiServiceModule_ProvideLookupApiFactory.provideLookupApi(apiServiceModule, lookupRetrofitProvider.get());
    }

    /**
     * The loader's JobScheduler comes from SystemJobScheduler.from on the CallerIdModule context.
     * The repost path uses PlatformModule's jobSchedulerProvider instead.
     */
    private CallerIdLoader newCallerIdLoader() {
        return new CallerIdLoader(ContextProvider.provideContext(callerIdModule), newJobScheduler());
    }

    /**
     * GsonProviderFactory.provideGson is the same Gson source that initialize passes as
     * GsonProviderFactory.getInstance().
     */
    private LocationCache newLocationCache() {
        return new LocationCache(newAppSharedPreferences(), GsonProviderFactory.provideGson());
    }

    /**
     * Both arguments are new objects. The ConnectivityLookupDao built here wraps its own
     * NumberLookupDao, which in turn builds its own HashedCountriesStore.
     */
    private LookupRequestHandler newLookupRequestHandler() {
        return new LookupRequestHandler(newConnectivityLookupDao(), newDeviceIdRepository());
    }

    /**
     * Built on the CallerIdModule context, like every other context-based helper here except
     * newClientSharedPreferences.
     */
    private ConnectivityChecker newConnectivityChecker() {
        return new ConnectivityChecker(ContextProvider.provideContext(callerIdModule));
    }

    /**
     * Pairs a new LookupApi with a new HashedCountriesStore. Each call therefore also reads app
     * preferences three times through newHashedCountriesStore.
     */
    private NumberLookupDao newNumberLookupDao() {
        return new NumberLookupDao(newLookupApi(), newHashedCountriesStore());
    }

    /**
     * Wraps a fresh NumberLookupDao together with the CallerIdModule context. This is the same
     * pairing that connectivityLookupDaoProvider makes.
     */
    private ConnectivityLookupDao newConnectivityLookupDao() {
        return new ConnectivityLookupDao(ContextProvider.provideContext(callerIdModule), newNumberLookupDao());
    }

    /**
     * Order is significant. Each create call captures the current value of the provider fields it
     * receives, so a field must be assigned before any later line passes it. Moving a line above
     * the lines it depends on would hand that factory null.
     */
    private void initialize(CallerIdModule callerIdModule, AppFeaturesManager appFeaturesManager,
                            DatabaseModule databaseModule,
                            PlatformModule platformModule,
                            GsonModule gsonModule,
                            ExecutionModule executionModule,
                            PreferenceModule preferenceModule,
                            ReportModule reportModule,
                            CoreModule coreModule,
                            ApiServiceModule apiServiceModule,
                            NetworkModule networkModule,
                            BlockCallLogView blockCallLogView,
                            SchedulingModule schedulingModule
                            ) {
        // Four Gson sources exist. This one, from NetworkModule, serves the base, lookup,
        // report-categories and event Retrofits. repostGsonProvider serves the reposter,
        // errorGsonProvider the error parser, and GsonProviderFactory the preference-backed stores.
        gsonProvider = DoubleCheck.b(NetworkModule_ProvideGsonFactory.create(networkModule));
        // appInfoProvider is assigned before the user-agent and app-version headers because both
        // of those factories take it.
        coreContextProvider = CoreModule_ProvideContextFactory.create(coreModule);
        appInfoProvider = CoreModule_ProvideAppInfoFactory.create(coreModule);
        userAgentHeaderProvider = CoreModule_ProvideUserAgentHeaderFactory.create(coreModule, appInfoProvider);
        appIdHeaderProvider = CoreModule_ProvideAppIdHeaderFactory.create(coreModule);
        appVersionHeaderProvider = CoreModule_ProvideAppVersionHeaderFactory.create(coreModule, appInfoProvider);
        // The device-ID source and the two stores over client preferences feed
        // deviceIdRepositoryProvider and tokenStoreProvider. requestHeadersProvider then combines
        // them with the three header providers and the CoreModule context.
        deviceIdSourceProvider = DoubleCheck.b(NetworkModule_ProvideDeviceIdSourceFactory.create(networkModule, coreContextProvider));
        clientSharedPreferencesProvider = ClientSharedPreferencesFactory.create(coreContextProvider);
        deviceIdStoreProvider = DeviceIdStore_Factory.create(clientSharedPreferencesProvider);
        deviceIdRepositoryProvider = DeviceIdRepository_Factory.create(deviceIdSourceProvider, deviceIdStoreProvider);
        tokenStoreProvider = TokenStore_Factory.create(clientSharedPreferencesProvider);
        requestHeadersProvider = DoubleCheck.b(NetworkModule_ProvideRequestHeadersFactory.create(networkModule, coreContextProvider,
                userAgentHeaderProvider, appIdHeaderProvider, appVersionHeaderProvider, deviceIdRepositoryProvider, tokenStoreProvider));
        // Client info is read from the same client preferences. headersInterceptorProvider takes
        // it along with the combined request headers.
        clientInfoStoreProvider = PreferenceModule_ProvideClientInfoStoreFactory.create(preferenceModule, clientSharedPreferencesProvider);
        headersInterceptorProvider = DoubleCheck.b(NetworkModule_ProvideHeadersInterceptorFactory.create(networkModule,
                requestHeadersProvider, clientInfoStoreProvider));
        // Endpoint configuration drives the host interceptor. It is passed again to every
        // Retrofit, to the auth interceptor and to the token refresher.
        endpointConfigProvider = CoreModule_ProvideEndpointConfigFactory.create(coreModule);
        hostInterceptorProvider = DoubleCheck.b(NetworkModule_ProvideHostInterceptorFactory.create(networkModule, endpointConfigProvider));
        loggingInterceptorProvider = DoubleCheck.b(NetworkModule_ProvideLoggingInterceptorFactory.create(networkModule));
        connectivityInterceptorProvider = DoubleCheck.b(NetworkModule_ProvideConnectivityInterceptorFactory.create(networkModule,
                coreContextProvider));
        overrideInterceptorProvider = DoubleCheck.b(NetworkModule_ProvideOverrideInterceptorFactory.create(networkModule,
                clientSharedPreferencesProvider));
        // Unlike the clients built from it, the builder provider is not wrapped in DoubleCheck.b.
        // The base, authenticated, asset and cache client factories all receive it.
        okHttpClientBuilderProvider = NetworkModule_ProvideOkHttpClientBuilderFactory.create(networkModule, coreContextProvider);
        // The base client gets the headers, host, logging, connectivity and override interceptors
        // but no auth interceptor. Adding the auth interceptor here would close a loop:
        // authInterceptorProvider depends on tokenRefresherProvider, which depends on
        // authApiProvider, which is built from this client's Retrofit.
        baseOkHttpClientProvider = DoubleCheck.b(NetworkModule_ProvideBaseOkHttpClientFactory.create(networkModule,
                headersInterceptorProvider, hostInterceptorProvider, loggingInterceptorProvider, connectivityInterceptorProvider,
                clientSharedPreferencesProvider, overrideInterceptorProvider, coreContextProvider, okHttpClientBuilderProvider));
        // The base Retrofit uses the NetworkModule Gson and serves only AuthApi.
        baseRetrofitProvider = DoubleCheck.b(NetworkModule_ProvideBaseRetrofitFactory.create(networkModule, gsonProvider,
                baseOkHttpClientProvider, endpointConfigProvider));
        authApiProvider = ApiServiceModule_ProvideAuthApiFactory.create(apiServiceModule, baseRetrofitProvider);
        taskSchedulerProvider = SchedulingModule_ProvideTaskSchedulerFactory.create(schedulingModule);
        // The auth request builder reuses the three header providers and adds the task scheduler
        // from SchedulingModule.
        authRequestBuilderProvider = CoreModule_ProvideAuthRequestBuilderFactory.create(coreModule, userAgentHeaderProvider,
                appIdHeaderProvider, appVersionHeaderProvider, taskSchedulerProvider);
        appIdentityProvider = CoreModule_ProvideAppIdentityFactory.create(coreModule, appInfoProvider);
        deviceInfoProvider = CoreModule_ProvideDeviceInfoFactory.create(coreModule);
        // Token refresh combines the token store, AuthApi, auth request builder, identity,
        // endpoint, context and device info. TimeSource_Factory.create() is passed inline because
        // no field holds a time source.
        tokenRefresherProvider = ApiServiceModule_ProvideTokenRefresherFactory.create(apiServiceModule, tokenStoreProvider,
                authApiProvider, authRequestBuilderProvider, appIdentityProvider, endpointConfigProvider, coreContextProvider,
                TimeSource_Factory.create(), deviceInfoProvider);
        // Session validation reads the same token store and AuthApi as the refresher. Both are
        // handed to the auth interceptor next.
        sessionValidatorProvider = ApiServiceModule_ProvideSessionValidatorFactory.create(apiServiceModule, tokenStoreProvider,
                authApiProvider, appIdentityProvider);
        authInterceptorProvider = DoubleCheck.b(NetworkModule_ProvideAuthInterceptorFactory.create(networkModule,
                tokenRefresherProvider, appIdHeaderProvider, tokenStoreProvider, endpointConfigProvider, appIdentityProvider,
                sessionValidatorProvider));
        localeInterceptorProvider = DoubleCheck.b(NetworkModule_ProvideLocaleInterceptorFactory.create(networkModule, coreContextProvider));
        // The request and response trackers both read client preferences. They are attached only
        // to the authenticated client.
        requestTrackerProvider = DoubleCheck.b(NetworkModule_ProvideRequestTrackerFactory.create(networkModule,
                clientSharedPreferencesProvider));
        responseTrackerProvider = DoubleCheck.b(NetworkModule_ProvideResponseTrackerFactory.create(networkModule,
                clientSharedPreferencesProvider));
        // The error Gson provider is left unwrapped, while the parser built from it and the error
        // handler that uses the parser are wrapped with DoubleCheck.b.
        errorGsonProvider = NetworkModule_ProvideErrorGsonFactory.create(networkModule);
        errorParserProvider = DoubleCheck.b(NetworkModule_ProvideErrorParserFactory.create(networkModule, errorGsonProvider));
        errorHandlerProvider = DoubleCheck.b(NetworkModule_ProvideErrorHandlerFactory.create(networkModule, coreContextProvider,
                errorParserProvider));
        clientOptionsProvider = CoreModule_ProvideClientOptionsFactory.create(coreModule);
        // The authenticated client receives all the interceptors set up above: headers, auth,
        // host, override, logging, locale, connectivity, both trackers and the error handler. It
        // also takes client preferences, client options, context and the builder. The lookup,
        // report-categories and event Retrofits are built on it.
        authenticatedOkHttpClientProvider = DoubleCheck.b(NetworkModule_ProvideAuthenticatedOkHttpClientFactory.create(networkModule,
                headersInterceptorProvider, authInterceptorProvider, hostInterceptorProvider, overrideInterceptorProvider,
                loggingInterceptorProvider, localeInterceptorProvider, connectivityInterceptorProvider, requestTrackerProvider,
                responseTrackerProvider, errorHandlerProvider, clientSharedPreferencesProvider, clientOptionsProvider,
                coreContextProvider, okHttpClientBuilderProvider));
        lookupRetrofitProvider = DoubleCheck.b(NetworkModule_ProvideLookupRetrofitFactory.create(networkModule, gsonProvider,
                authenticatedOkHttpClientProvider, endpointConfigProvider));
        // From here on, asset and preference work uses the CallerIdModule context rather than the
        // CoreModule one.
        contextProvider = ContextProvider.create(callerIdModule);
        // The asset client gets only logging, context and builder. The asset Retrofit built on it
        // takes no Gson provider, unlike the base, lookup, report and event Retrofits.
        assetOkHttpClientProvider = DoubleCheck.b(NetworkModule_ProvideAssetOkHttpClientFactory.create(networkModule,
                loggingInterceptorProvider, coreContextProvider, okHttpClientBuilderProvider));
        assetRetrofitProvider = DoubleCheck.b(NetworkModule_ProvideAssetRetrofitFactory.create(networkModule,
                assetOkHttpClientProvider, endpointConfigProvider));
        assetApiProvider = ApiServiceModule_ProvideAssetApiFactory.create(apiServiceModule, assetRetrofitProvider);
        // Cache, LocationCache and HashedCountriesStore all read the app preferences.
        // HashedCountriesStore also takes the other two, so cacheProvider and
        // locationCacheProvider must be assigned before it.
        appSharedPreferencesProvider = AppFeaturesManager_ProvideSharedPreferencesFactory.create(appFeaturesManager, contextProvider);
        cacheProvider = Cache_Factory.create(appSharedPreferencesProvider);
        locationCacheProvider = LocationCache_Factory.create(appSharedPreferencesProvider, GsonProviderFactory.getInstance());
        hashedCountriesStoreProvider = HashedCountriesStore_Factory.create(appSharedPreferencesProvider, GsonProviderFactory.getInstance(),
                cacheProvider, locationCacheProvider);
        // The asset chain starts with country data. Type info depends on hashed countries, the
        // resolver depends on type info, and the asset provider DAO combines these with AssetApi
        // and a helper created inline.
        hashedCountriesDaoProvider = HashedCountriesDao_Factory.create(hashedCountriesStoreProvider);
        assetTypeInfoProviderProvider = AssetTypeInfoProvider_Factory.create(contextProvider, hashedCountriesStoreProvider);
        assetTypeResolverProvider = AssetTypeResolver_Factory.create(contextProvider, assetTypeInfoProviderProvider);
        hiyaAssetProviderDaoProvider = HiyaAssetProviderDao_Factory.create(contextProvider, assetApiProvider, hashedCountriesDaoProvider,
                assetTypeResolverProvider, AssetFileHelper_Factory.create());
        // This single Room database provider feeds the local-override, caller-ID cache, profile
        // cache, lookup history and blocked-number DAOs.
        roomDbProvider = DatabaseModule_ProvideRoomDbFactory.create(databaseModule);
        localOverrideDaoProvider = DatabaseModule_ProvideLocalOverrideDaoFactory.create(databaseModule, roomDbProvider);
        executionContextProvider = ExecutionModule_ProvideExecutionContextFactory.create(executionModule);
        // The local override repository ties local overrides to the device ID and runs on the
        // ExecutionModule context.
        localOverrideIdRepositoryProvider = LocalOverrideIdRepository_Factory.create(localOverrideDaoProvider, deviceIdRepositoryProvider,
                executionContextProvider);
        // The cache client mirrors the asset client: logging, context and builder only, with no
        // Gson passed to its Retrofit.
        cacheOkHttpClientProvider = DoubleCheck.b(NetworkModule_ProvideCacheOkHttpClientFactory.create(networkModule,
                loggingInterceptorProvider, coreContextProvider, okHttpClientBuilderProvider));
        cacheRetrofitProvider = DoubleCheck.b(NetworkModule_ProvideCacheRetrofitFactory.create(networkModule,
                cacheOkHttpClientProvider, endpointConfigProvider));
        reportCategoriesRetrofitProvider = DoubleCheck.b(NetworkModule_ProvideReportCategoriesRetrofitFactory.create(networkModule,
                gsonProvider, authenticatedOkHttpClientProvider, endpointConfigProvider));
        reportCategoriesApiProvider = ReportModule_ProvideReportCategoriesApiFactory.create(reportModule, reportCategoriesRetrofitProvider);
        // ReportCategoriesDao receives the report API built on the authenticated client, the
        // GsonProviderFactory Gson and the app preferences.
        reportCategoriesDaoProvider = ReportCategoriesDao_Factory.create(reportCategoriesApiProvider, GsonProviderFactory.getInstance(),
                appSharedPreferencesProvider);
        numberInfoApiProvider = BlockCallLogView_ProvideNumberInfoApiFactory.create(blockCallLogView, lookupRetrofitProvider);
        callerIdCacheDaoProvider = DatabaseModule_ProvideCallerIdCacheDaoFactory.create(databaseModule, roomDbProvider);
        lookupApiProvider = ApiServiceModule_ProvideLookupApiFactory.create(apiServiceModule, lookupRetrofitProvider);
        // Lookup chain: the LookupApi with hashed countries feeds NumberLookupDao.
        // ConnectivityLookupDao wraps that DAO, and both the request handler and the offline
        // handler are built on the connectivity DAO.
        numberLookupDaoProvider = NumberLookupDao_Factory.create(lookupApiProvider, hashedCountriesStoreProvider);
        connectivityLookupDaoProvider = ConnectivityLookupDao_Factory.create(contextProvider, numberLookupDaoProvider);
        lookupRequestHandlerProvider = LookupRequestHandler_Factory.create(connectivityLookupDaoProvider, deviceIdRepositoryProvider);
        profileCacheDaoProvider = DatabaseModule_ProvideProfileCacheDaoFactory.create(databaseModule, roomDbProvider);
        profileCacheRepositoryProvider = ProfileCacheRepository_Factory.create(profileCacheDaoProvider, EntityMapper_Factory.create());
        offlineLookupHandlerProvider = OfflineLookupHandler_Factory.create(connectivityLookupDaoProvider);
        // This provider is shared by the service, feedback and event-reporter providers below.
        // HiyaCallerId's own repository member comes instead from newCallerIdRepository.
        callerIdRepositoryProvider = CallerIdRepository_Factory.create(numberInfoApiProvider, callerIdCacheDaoProvider,
                numberLookupDaoProvider, LookupResultMapper_Factory.create(), lookupRequestHandlerProvider, EntityMapper_Factory.create(),
                profileCacheRepositoryProvider, hashedCountriesStoreProvider, deviceIdRepositoryProvider, offlineLookupHandlerProvider,
                executionContextProvider);
        // The fetch task pairs a request mapper with the lookup handler. RetryPolicy then adds
        // EntityMapper, a response mapper and the GsonProviderFactory Gson.
        fetchTaskProvider = FetchTask_Factory.create(FetchRequestMapper_Factory.create(), lookupRequestHandlerProvider);
        retryPolicyProvider = RetryPolicy_Factory.create(fetchTaskProvider, EntityMapper_Factory.create(),
                FetchResponseMapper_Factory.create(), GsonProviderFactory.getInstance());
        // The event Retrofit uses the authenticated client, like lookup and report categories.
        // EventApi, EventDao, the caller-ID service and the event reporter all rely on it.
        eventRetrofitProvider = DoubleCheck.b(NetworkModule_ProvideEventRetrofitFactory.create(networkModule, gsonProvider,
                authenticatedOkHttpClientProvider, endpointConfigProvider));
        eventApiProvider = ApiServiceModule_ProvideEventApiFactory.create(apiServiceModule, eventRetrofitProvider);
        // The repost chain runs entirely on PlatformModule. Its context and JobScheduler feed
        // RepostJobScheduler, and its database yields the stored-request queries behind
        // StoredRequestDao and StoredRequestRepository.
        platformContextProvider = PlatformModule_ProvideContextFactory.create(platformModule);
        jobSchedulerProvider = PlatformModule_ProvideJobSchedulerFactory.create(platformModule);
        repostJobSchedulerProvider = RepostJobScheduler_Factory.create(platformContextProvider, jobSchedulerProvider);
        repostDatabaseProvider = PlatformModule_ProvideRepostDatabaseFactory.create(platformModule);
        storedRequestQueriesProvider = PlatformModule_ProvideStoredRequestQueriesFactory.create(platformModule, repostDatabaseProvider);
        storedRequestDaoProvider = StoredRequestDao_Factory.create(storedRequestQueriesProvider, StoredRequestMapper_Factory.create());
        storedRequestRepositoryProvider = StoredRequestRepository_Factory.create(storedRequestDaoProvider);
        // The reposter combines the repost scheduler and stored-request repository with the
        // GsonModule Gson, not the network one.
        repostGsonProvider = GsonModule_ProvideGsonFactory.create(gsonModule);
        requestReposterProvider = RequestReposter_Factory.create(repostJobSchedulerProvider, storedRequestRepositoryProvider,
                repostGsonProvider);
        // Lookup history and blocked numbers take the Room database provider directly, not through
        // a DatabaseModule method.
        lookupHistoryDaoProvider = LookupHistoryDao_Factory.create(roomDbProvider);
        // The caller-ID service pulls together lookup, local override, device ID, retry policy,
        // events, reposting, report categories and lookup history.
        callerIdServiceImplProvider = CallerIdServiceImpl_Factory.create(callerIdRepositoryProvider, localOverrideIdRepositoryProvider,
                deviceIdRepositoryProvider, retryPolicyProvider, eventApiProvider, requestReposterProvider, reportCategoriesDaoProvider,
                lookupHistoryDaoProvider);
        feedbackSubmitterImplProvider = FeedbackSubmitterImpl_Factory.create(callerIdRepositoryProvider, deviceIdRepositoryProvider,
                localOverrideIdRepositoryProvider, FeedbackRequestMapper_Factory.create(), executionContextProvider);
        responseMapperProvider = ResponseMapper_Factory.create(GsonProviderFactory.getInstance(), FetchResponseMapper_Factory.create(),
                FetchRequestMapper_Factory.create(), lookupRequestHandlerProvider);
        eventDaoProvider = EventDao_Factory.create(eventApiProvider);
        // The event reporter shares the repository, reposter, retry policy and lookup history
        // providers with the service. It adds ResponseMapper, EventDao and the connectivity DAO.
        eventReporterImplProvider = EventReporterImpl_Factory.create(deviceIdRepositoryProvider, connectivityLookupDaoProvider,
                callerIdRepositoryProvider, responseMapperProvider, requestReposterProvider, eventDaoProvider, lookupHistoryDaoProvider,
                retryPolicyProvider, executionContextProvider);
        blockedNumberDaoProvider = BlockedNumberDao_Factory.create(roomDbProvider);
        blockNumberOperationsImplProvider = BlockNumberOperationsImpl_Factory.create(blockedNumberDaoProvider);
    }

    /**
     * Sets fourteen members on the given object and returns that same object. The hashed countries
     * store, repository, caller-ID store, loader and cache manager are built anew through the
     * helpers on each call. The other nine receive DoubleCheck.a of the matching provider field.
     */
    private HiyaCallerId injectHiyaCallerId(HiyaCallerId id) {
        HiyaCallerId_MembersInjector.injectHashedCountriesStore(id, newHashedCountriesStore());
        HiyaCallerId_MembersInjector.injectCallerIdRepository(id, newCallerIdRepository());
        HiyaCallerId_MembersInjector.injectCallerIdStore(id, newCallerIdStore());
        HiyaCallerId_MembersInjector.injectCallerIdLoader(id, newCallerIdLoader());
        HiyaCallerId_MembersInjector.injectAssetProviderDao(id, DoubleCheck.a(hiyaAssetProviderDaoProvider));
        HiyaCallerId_MembersInjector.injectLocalOverrideIdRepository(id, DoubleCheck.a(localOverrideIdRepositoryProvider));
        HiyaCallerId_MembersInjector.injectCacheManager(id, newCacheManager());
        HiyaCallerId_MembersInjector.injectReportCategoriesDao(id, DoubleCheck.a(reportCategoriesDaoProvider));
        HiyaCallerId_MembersInjector.injectCache(id, DoubleCheck.a(cacheProvider));
        HiyaCallerId_MembersInjector.injectCallerIdService(id, DoubleCheck.a(callerIdServiceImplProvider));
        HiyaCallerId_MembersInjector.injectFeedbackSubmitter(id, DoubleCheck.a(feedbackSubmitterImplProvider));
        HiyaCallerId_MembersInjector.injectEventReporter(id, DoubleCheck.a(eventReporterImplProvider));
        HiyaCallerId_MembersInjector.injectBlockNumberOperations(id, DoubleCheck.a(blockNumberOperationsImplProvider));
        HiyaCallerId_MembersInjector.injectClientInfoStore(id, DoubleCheck.a(clientInfoStoreProvider));
        return id;
    }

    /**
     * Called separately by newCallerIdLoader and newCallerIdStore, so each of those gets the
     * result of its own SystemJobScheduler.from call.
     */
    private JobScheduler newJobScheduler() {
        return SystemJobScheduler.from(ContextProvider.provideContext(callerIdModule));
    }

    /**
     * Builds its own ConnectivityLookupDao, separate from the one inside newLookupRequestHandler,
     * even within one newCallerIdRepository call.
     */
    private OfflineLookupHandler newOfflineLookupHandler() {
        return new OfflineLookupHandler(newConnectivityLookupDao());
    }

    /**
     * Each call requests app preferences three times (here, in newCache and in newLocationCache)
     * and builds its own Cache and LocationCache.
     */
    private HashedCountriesStore newHashedCountriesStore() {
        return new HashedCountriesStore(newAppSharedPreferences(), GsonProviderFactory.provideGson(), newCache(), newLocationCache());
    }

    /**
     * Client preferences always use the CoreModule context, matching
     * clientSharedPreferencesProvider in initialize.
     */
    private SharedPreferences newClientSharedPreferences() {
        return ClientSharedPreferencesFactory.provideSharedPreferences(CoreModule_ProvideContextFactory.provideContext(coreModule));
    }

    /**
     * App preferences use AppFeaturesManager with the CallerIdModule context, matching
     * appSharedPreferencesProvider in initialize.
     */
    private SharedPreferences newAppSharedPreferences() {
        return AppFeaturesManager_ProvideSharedPreferencesFactory.provideSharedPreferences(appFeaturesManager,
                ContextProvider.provideContext(callerIdModule));
    }

    /**
     * Gives the resolver its own HashedCountriesStore, distinct from the one passed to
     * CacheManager in the same newCacheManager call.
     */
    private CountryCodeResolver newCountryCodeResolver() {
        return new CountryCodeResolver(newHashedCountriesStore());
    }

    /**
     * The store gets its own Cache and its own JobScheduler call. It does not share them with the
     * loader built in the same injection.
     */
    private CallerIdStore newCallerIdStore() {
        return new CallerIdStore(ContextProvider.provideContext(callerIdModule), newCache(), newJobScheduler());
    }

    /**
     * Like newCallerIdCacheDao, this requests the Room database through the static provideRoomDb
     * instead of roomDbProvider.
     */
    private ProfileCacheDao newProfileCacheDao() {
        DatabaseModule databaseModule = this.databaseModule;
        return DatabaseModule_ProvideProfileCacheDaoFactory.provideProfileCacheDao(databaseModule,
                DatabaseModule_ProvideRoomDbFactory.provideRoomDb(databaseModule));
    }

    /**
     * Built fresh for each caller: newCacheManager and newCallerIdRepository each get a separate
     * instance.
     */
    private ProfileCacheRepository newProfileCacheRepository() {
        return new ProfileCacheRepository(newProfileCacheDao(), new EntityMapper());
    }

    @Override
    public void onCallerId(HiyaCallerId id) {
        // The returned value is ignored because the object passed in is the one being filled.
        injectHiyaCallerId(id);
    }

    /**
     * Holds the modules until build. Only six have setters; the rest stay null until build creates
     * them.
     */
    public static final class Builder {
        private CallerIdModule callerIdModule;
        private AppFeaturesManager appFeaturesManager;
        private DatabaseModule databaseModule;
        private PlatformModule platformModule;
        private GsonModule gsonModule;
        private ExecutionModule executionModule;
        private PreferenceModule preferenceModule;
        private ReportModule reportModule;
        private CoreModule coreModule;
        private ApiServiceModule apiServiceModule;
        private NetworkModule networkModule;
        private BlockCallLogView blockCallLogView;
        private SchedulingModule schedulingModule;

        private Builder() {
        }

        /**
         * Five modules are required: CallerIdModule, DatabaseModule, PlatformModule,
         * ExecutionModule and CoreModule. checkBuilderRequirement stops the build if any of them
         * is unset. The other eight are created with no-argument constructors when null, which for
         * those without a setter here is the only way they get a value.
         */
        public CallerIdCallback build() {
            Preconditions.checkBuilderRequirement(callerIdModule, CallerIdModule.class);
            if (appFeaturesManager == null) {
                appFeaturesManager = new AppFeaturesManager();
            }
            Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
            Preconditions.checkBuilderRequirement(platformModule, PlatformModule.class);
            if (gsonModule == null) {
                gsonModule = new GsonModule();
            }
            Preconditions.checkBuilderRequirement(executionModule, ExecutionModule.class);
            if (preferenceModule == null) {
                preferenceModule = new PreferenceModule();
            }
            if (reportModule == null) {
                reportModule = new ReportModule();
            }
            Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
            if (apiServiceModule == null) {
                apiServiceModule = new ApiServiceModule();
            }
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (blockCallLogView == null) {
                blockCallLogView = new BlockCallLogView();
            }
            if (schedulingModule == null) {
                schedulingModule = new SchedulingModule();
            }
            return new AppComponent(callerIdModule, appFeaturesManager, databaseModule, platformModule, gsonModule, executionModule,
                    preferenceModule, reportModule, coreModule, apiServiceModule, networkModule, blockCallLogView, schedulingModule);
        }

        public Builder callerIdModule(CallerIdModule callerIdModule) {
            // Each setter stores the result of Preconditions.b and returns this for chaining.
            // Calling a setter again replaces the earlier module.
            this.callerIdModule = Preconditions.b(callerIdModule);
            return this;
        }

        public Builder coreModule(CoreModule coreModule) {
            this.coreModule = Preconditions.b(coreModule);
            return this;
        }

        public Builder databaseModule(DatabaseModule databaseModule) {
            this.databaseModule = Preconditions.b(databaseModule);
            return this;
        }

        public Builder executionModule(ExecutionModule executionModule) {
            this.executionModule = Preconditions.b(executionModule);
            return this;
        }

        public Builder preferenceModule(PreferenceModule preferenceModule) {
            this.preferenceModule = Preconditions.b(preferenceModule);
            return this;
        }

        public Builder platformModule(PlatformModule platformModule) {
            this.platformModule = Preconditions.b(platformModule);
            return this;
        }
    }
}
