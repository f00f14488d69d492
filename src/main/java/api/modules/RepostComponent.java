/*
 * A dependency-injection component that wires the HTTP, auth and storage graph and uses it to give
 * each StoredRequestUploadService a StoredRequestUploadWorker. Builder requires the
 * PlatformModule, CoreModule and ApiAdapterModule and supplies defaults for the rest. The
 * constructor runs initialize, which links the provider fields in dependency order and wraps the
 * shared ones in DoubleCheck, so each of those is built once per component. inject then assembles
 * a new worker on every call. The worker's request store comes straight from PlatformModule, and
 * its four senders each get an ApiService from SecondServiceFactory over the memoized Retrofit,
 * which sits on the shared OkHttpClient and its interceptors.
 */
package api.modules;

import android.content.Context;
import android.content.SharedPreferences;

import app.account.AccountApi;
import app.api.ApiService;
import app.auth.AuthService;
import app.auth.CountryIsoResolver;
import app.auth.UserIdentity;
import app.auth.UserIdentityFactory;
import app.callerid.TrackerFactory;
import app.hiya.ApiInfoProvider;
import app.hiya.HeaderProvider;
import app.hiya.IdProvider;
import app.hiya.JwsTokenProvider;
import app.hiya.ProductionInfoProvider;
import app.hiya.TimeoutProfileProvider;
import app.hiya.TokenProvider;
import app.hiya.UserInfoProvider;
import app.di.sources.StoredRequestReader;
import app.di3.AccountOkHttpClientFactory;
import app.di3.AccountRetrofitFactory;
import app.di3.ApiCallLogInterceptorFactory;
import app.di3.ApiInfoInterceptorFactory;
import app.di3.ApiInfoProviderFactory;
import app.di3.ApiOkHttpClientFactory;
import app.di3.ApiRetrofitFactory;
import app.di3.ApiServiceModule;
import app.di3.AppContextFactory;
import app.di3.AuthApiFactory;
import app.di3.AuthRetryInterceptorFactory;
import app.di3.AuthServiceFactory;
import app.di3.AuthTokenStoreFactory;
import app.di3.BuildInfoProviderFactory;
import app.di3.CoreModule;
import app.di3.CountryIsoResolverFactory;
import app.di3.DeviceInfoProviderFactory;
import app.di3.EventGsonFactory;
import app.di3.EventSerializerFactory;
import app.di3.GsonAltFactory;
import app.di3.HeaderInterceptorFactory;
import app.di3.HeaderProviderFactory;
import app.di3.HttpLoggingInterceptorFactory;
import app.di3.IdProviderFactory;
import app.di3.JwsTokenProviderFactory;
import app.di3.LocalRepositoryFactory;
import app.di3.NetworkEventLoggerFactory;
import app.di3.NetworkModule;
import app.di3.OfflineInterceptorFactory;
import app.di3.OkHttpClientBuilderFactory;
import app.di3.PreferencesModule;
import app.di3.ProductionInfoProviderFactory;
import app.di3.RetiredEndpointInterceptorFactory;
import app.di3.RetirementRecordInterceptorFactory;
import app.di3.RetryAfterInterceptorFactory;
import app.di3.SecondServiceFactory;
import app.di3.ServiceModule;
import app.di3.SharedPreferencesFactory;
import app.di3.TimeoutProfileProviderFactory;
import app.di3.TokenProviderFactory;
import app.di3.UserInfoProviderFactory;
import app.events.EventSerializer;
import app.local.LocalRepository;
import hiya.api.network.ApiCallLogInterceptor;
import app.network.interceptor.ApiInfoInterceptor;
import hiya.api.network.AuthRetryInterceptor;
import hiya.api.network.HeaderInterceptor;
import hiya.api.network.OfflineInterceptor;
import hiya.api.network.RetryAfterInterceptor;
import app.network.log.NetworkEventLogger;
import app.network.interceptor.RetiredEndpointInterceptor;
import app.network.interceptor.RetirementRecordInterceptor;
import app.platform.BuildInfoProvider;
import app.platform.DeviceInfoProvider;
import app.prefs.AuthTokenStore;
import app.prefs.CredentialStore;
import app.prefs.CredentialStoreFactory;
import app.prefs.SettingsStore;
import app.prefs.SettingsStoreFactory;
import app.repost.PerformanceEventSender;
import app.repost.PhoneNumberEventSender;
import app.repost.PlacesTrackEventSender;
import app.repost.UserFeedbackSender;
import app.repost.inject.UploadServiceInjector;
import app.repost2.StoredRequestUploadWorker;
import app.storage.requests.StoredRequestDao2;
import app.time.ClockFactory;

import com.google.gson.Gson;
import com.quavidex.client.repost.dao.StoredRequestDao;
import com.quavidex.client.repost.job.StoredRequestUploadService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class RepostComponent implements ApiComponent {
    /**
     * Kept after construction because repostStore() reads it on every injection to get the
     * database helper and the DAO.
     */
    private final PlatformModule appModule;

    /**
     * Used by all four sender builders each time a worker is assembled.
     */
    private final ApiAdapterModule repostModule;

    /**
     * The senders' Gson comes from this module through GsonFactory. It does not come from the gson
     * provider field, which is built from NetworkModule and feeds both Retrofit instances.
     */
    private final GsonModule clientModule;

    /**
     * credentials() passes this together with the memoized Retrofit to obtain the ApiService.
     */
    private final ApiServiceModule serviceModule;

    private Provider<Retrofit> accountRetrofitProvider;

    private Provider<AccountApi> accountApi;

    private Provider<TrackerFactory> clientProvider;

    private Provider<TokenProvider> tokenProvider;

    private Provider<JwsTokenProvider> jwsTokenProvider;

    private Provider<BuildInfoProvider> buildInfoProvider;

    private Provider<AuthService> authServiceProvider;

    private Provider<LocalRepository> localRepositoryProvider;

    private Provider<AuthRetryInterceptor> authRetryInterceptorProvider;

    private Provider<ApiCallLogInterceptor> apiCallLogInterceptorProvider;

    private Provider<RetiredEndpointInterceptor> retiredEndpointInterceptorProvider;

    private Provider<RetirementRecordInterceptor> retirementRecordInterceptorProvider;

    private Provider<Gson> eventGsonProvider;

    private Provider<EventSerializer> eventSerializerProvider;

    private Provider<NetworkEventLogger> networkEventLoggerProvider;

    private Provider<TimeoutProfileProvider> timeoutProfileProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * This is the only provider field read outside initialize. credentials() calls get() on it,
     * and the first such call lazily builds Retrofit along with its OkHttpClient and interceptor
     * graph.
     */
    private Provider<Retrofit> retrofitProvider;

    private Provider<Gson> gson;

    private Provider<Context> contextProvider;

    private Provider<DeviceInfoProvider> deviceInfoProvider;

    private Provider<UserInfoProvider> userInfoProvider;

    private Provider<IdProvider> idProvider;

    private Provider<ProductionInfoProvider> productionInfoProvider;

    private Provider<CountryIsoResolver> countryIsoResolverProvider;

    private Provider<SharedPreferences> preferencesProvider;

    private Provider<SettingsStore> settingsStoreProvider;

    private Provider<UserIdentity> userIdentityProvider;

    private Provider<CredentialStore> credentialStoreProvider;

    private Provider<HeaderProvider> headerProvider;

    private Provider<AuthTokenStore> authTokenStoreProvider;

    private Provider<HeaderInterceptor> headerInterceptorProvider;

    private Provider<ApiInfoProvider> apiInfoProvider;

    private Provider<ApiInfoInterceptor> apiInfoInterceptorProvider;

    private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    private Provider<OfflineInterceptor> offlineInterceptorProvider;

    private Provider<RetryAfterInterceptor> retryAfterInterceptorProvider;

    /**
     * Not memoized: each get() calls into NetworkModule again, unlike the DoubleCheck-wrapped
     * clients that consume it.
     */
    private Provider<OkHttpClient.Builder> okBuilderProvider;

    private Provider<OkHttpClient> accountClientProvider;

    /**
     * Private, so instances come only from Builder.build(), which guarantees that every module
     * argument is non-null. Four modules are stored for use on each injection; the others are
     * needed only while initialize creates the factories.
     */
    private RepostComponent(PlatformModule appModule, GsonModule clientModule,
            ApiServiceModule serviceModule, CoreModule networkModule, ServiceModule storageModule,
            NetworkModule cacheModule, PreferencesModule workModule,
            ApiAdapterModule repostModule, ClientFactoryModule clientFactoryModule) {
        this.appModule = appModule;
        this.repostModule = repostModule;
        this.clientModule = clientModule;
        this.serviceModule = serviceModule;
        initialize(appModule, clientModule, serviceModule, networkModule, storageModule, cacheModule, workModule, repostModule, clientFactoryModule);

    }

    /**
     * The entry point for construction. appModule, networkModule and repostModule must be set
     * before build() is called, or it throws.
     */
    public static Builder builder2() {
        return new Builder();
    }

    /**
     * Each call asks GsonModule for a Gson and credentials() for an ApiService, then builds the
     * sender. The component caches none of these results, and the three methods that follow use
     * the same pattern for the other senders.
     */
    private PerformanceEventSender submitter() {
        return PerformanceEventApiFactory.providePerformanceEventApi(repostModule, GsonFactory.provideGson(clientModule), credentials());
    }

    private PhoneNumberEventSender cleaner() {
        return SendPhoneEventApiFactory.provideSendPhoneEventApi(repostModule, GsonFactory.provideGson(clientModule), credentials());
    }

    private PlacesTrackEventSender retrier() {
        return PlacesTrackApiFactory.providePlacesTrackApi(repostModule, GsonFactory.provideGson(clientModule), credentials());
    }

    private UserFeedbackSender uploader() {
        return UserFeedbackApiFactory.provideUserFeedbackApi(repostModule, GsonFactory.provideGson(clientModule), credentials());
    }

    /**
     * Resolving retrofitProvider here is what first triggers the memoized OkHttpClient and
     * Retrofit to build. Later calls reuse both, while SecondServiceFactory is called again every
     * time.
     */
    private ApiService credentials() {
        return SecondServiceFactory.provideSecondService(serviceModule, retrofitProvider.get());
    }

    /**
     * The argument order matches the worker's constructor: store, feedback, places, phone,
     * performance. Java evaluates the arguments left to right, so requestStore() reaches the
     * database helper before any network object is resolved.
     */
    private StoredRequestUploadWorker uploadWorker() {
        return new StoredRequestUploadWorker(requestStore(), uploader(), retrier(), cleaner(), submitter());
    }

    /**
     * Order matters here. Each create call receives provider fields assigned on earlier lines, and
     * a field referenced before its assignment would still be null and would be captured as null.
     * DoubleCheck marks the values shared within the component: both HTTP clients and both
     * Retrofit instances, every interceptor, gson, the header provider, the country resolver, the
     * event serializer and the network event logger. The remaining fields are unscoped factories
     * that are invoked on each get().
     */
    private void initialize(PlatformModule appModule, GsonModule clientModule,
            ApiServiceModule serviceModule, CoreModule networkModule, ServiceModule storageModule,
            NetworkModule cacheModule, PreferencesModule workModule,
            ApiAdapterModule repostModule, ClientFactoryModule clientFactoryModule) {
        this.gson = DoubleCheck.provider(GsonAltFactory.create(cacheModule));
        this.contextProvider = AppContextFactory.create(networkModule);
        this.deviceInfoProvider = DeviceInfoProviderFactory.create(networkModule);
        this.userInfoProvider = UserInfoProviderFactory.create(networkModule, deviceInfoProvider);
        this.idProvider = IdProviderFactory.create(networkModule);
        this.productionInfoProvider = ProductionInfoProviderFactory.create(networkModule, deviceInfoProvider);
        // Memoized, so every UserIdentity built by the unscoped userIdentityProvider reaches the
        // same resolver through it.
        this.countryIsoResolverProvider = DoubleCheck.provider(CountryIsoResolverFactory.create(cacheModule, contextProvider));
        this.preferencesProvider = SharedPreferencesFactory.create(contextProvider);
        this.settingsStoreProvider = SettingsStoreFactory.create(preferencesProvider);
        this.userIdentityProvider = UserIdentityFactory.create(countryIsoResolverProvider, settingsStoreProvider);
        this.credentialStoreProvider = CredentialStoreFactory.create(preferencesProvider);
        // A single memoized header source built from the device, user, id, production, identity
        // and credential inputs. The memoized header interceptor, which both clients receive, is
        // built over it.
        this.headerProvider = DoubleCheck.provider(HeaderProviderFactory.create(cacheModule, contextProvider, userInfoProvider, idProvider, productionInfoProvider, userIdentityProvider, credentialStoreProvider));
        this.authTokenStoreProvider = AuthTokenStoreFactory.create(workModule, preferencesProvider);
        this.headerInterceptorProvider = DoubleCheck.provider(HeaderInterceptorFactory.create(cacheModule, headerProvider, authTokenStoreProvider));
        this.apiInfoProvider = ApiInfoProviderFactory.create(networkModule);
        this.apiInfoInterceptorProvider = DoubleCheck.provider(ApiInfoInterceptorFactory.create(cacheModule, apiInfoProvider));
        this.httpLoggingInterceptorProvider = DoubleCheck.provider(HttpLoggingInterceptorFactory.create(cacheModule));
        this.offlineInterceptorProvider = DoubleCheck.provider(OfflineInterceptorFactory.create(cacheModule, contextProvider));
        this.retryAfterInterceptorProvider = DoubleCheck.provider(RetryAfterInterceptorFactory.create(cacheModule, preferencesProvider));
        this.okBuilderProvider = OkHttpClientBuilderFactory.create(cacheModule, contextProvider);
        // The account client leaves out AuthRetryInterceptor. That interceptor depends on
        // AuthService, which depends on accountApi, which is built over this client, so adding it
        // here would form a cycle.
        this.accountClientProvider = DoubleCheck.provider(AccountOkHttpClientFactory.create(cacheModule, headerInterceptorProvider, apiInfoInterceptorProvider, httpLoggingInterceptorProvider, offlineInterceptorProvider, preferencesProvider, retryAfterInterceptorProvider, contextProvider, okBuilderProvider));
        this.accountRetrofitProvider = DoubleCheck.provider(AccountRetrofitFactory.create(cacheModule, gson, accountClientProvider, apiInfoProvider));
        // Unscoped over a memoized Retrofit, so each get() asks ServiceModule for an AccountApi
        // built on the same account Retrofit.
        this.accountApi = AuthApiFactory.create(storageModule, accountRetrofitProvider);
        // Unscoped: every get() on it calls ClientFactoryModule.createClient again, so whatever
        // asks this provider receives a new tracker factory each time.
        this.clientProvider = ClientProviderFactory.create(clientFactoryModule);
        this.tokenProvider = TokenProviderFactory.create(networkModule, userInfoProvider, idProvider, productionInfoProvider, clientProvider);
        this.jwsTokenProvider = JwsTokenProviderFactory.create(networkModule, deviceInfoProvider);
        this.buildInfoProvider = BuildInfoProviderFactory.create(networkModule);
        // AuthService is the only consumer of the clock provider in this component.
        this.authServiceProvider = AuthServiceFactory.create(storageModule, credentialStoreProvider, accountApi, tokenProvider, jwsTokenProvider, apiInfoProvider, contextProvider, ClockFactory.create(), buildInfoProvider);
        this.localRepositoryProvider = LocalRepositoryFactory.create(storageModule, credentialStoreProvider, accountApi, jwsTokenProvider);
        // A memoized interceptor that reaches the account API through AuthService and
        // LocalRepository. It is attached only to the main client at okHttpClientProvider.
        this.authRetryInterceptorProvider = DoubleCheck.provider(AuthRetryInterceptorFactory.create(cacheModule, authServiceProvider, idProvider, credentialStoreProvider, apiInfoProvider, jwsTokenProvider, localRepositoryProvider));
        this.apiCallLogInterceptorProvider = DoubleCheck.provider(ApiCallLogInterceptorFactory.create(cacheModule, contextProvider));
        this.retiredEndpointInterceptorProvider = DoubleCheck.provider(RetiredEndpointInterceptorFactory.create(cacheModule, preferencesProvider));
        this.retirementRecordInterceptorProvider = DoubleCheck.provider(RetirementRecordInterceptorFactory.create(cacheModule, preferencesProvider));
        this.eventGsonProvider = EventGsonFactory.create(cacheModule);
        this.eventSerializerProvider = DoubleCheck.provider(EventSerializerFactory.create(cacheModule, eventGsonProvider));
        this.networkEventLoggerProvider = DoubleCheck.provider(NetworkEventLoggerFactory.create(cacheModule, contextProvider, eventSerializerProvider));
        this.timeoutProfileProvider = TimeoutProfileProviderFactory.create(networkModule);
        // The main client gets the full chain: auth retry, call logging, endpoint retirement and
        // network event logging, plus the same shared header, API info, retry-after, logging and
        // offline interceptors as the account client.
        this.okHttpClientProvider = DoubleCheck.provider(ApiOkHttpClientFactory.create(cacheModule, headerInterceptorProvider, authRetryInterceptorProvider, apiInfoInterceptorProvider, retryAfterInterceptorProvider, httpLoggingInterceptorProvider, apiCallLogInterceptorProvider, offlineInterceptorProvider, retiredEndpointInterceptorProvider, retirementRecordInterceptorProvider, networkEventLoggerProvider, preferencesProvider, timeoutProfileProvider, contextProvider, okBuilderProvider));
        // The main Retrofit shares the memoized gson with accountRetrofitProvider but is built on
        // okHttpClientProvider rather than the account client.
        this.retrofitProvider = DoubleCheck.provider(ApiRetrofitFactory.create(cacheModule, gson, okHttpClientProvider, apiInfoProvider));
    }

    /**
     * Builds a new worker for this injection, sets it on the service and returns that same service
     * instance.
     */
    private StoredRequestUploadService injectService(StoredRequestUploadService service) {
        UploadServiceInjector.injectWorker(service, uploadWorker());
        return service;
    }

    /**
     * Creates a new StoredRequestDao and StoredRequestReader on each call, wrapping the DAO2 from
     * repostStore().
     */
    private StoredRequestDao requestStore() {
        return new StoredRequestDao(repostStore(), new StoredRequestReader());
    }

    /**
     * Goes through both static provides methods, so each call asks PlatformModule for a database
     * helper and then for a DAO built on it. A null from either step throws NullPointerException.
     */
    private StoredRequestDao2 repostStore() {
        return RequestStoreFactory.provideRequestStore(appModule, LocalStoreFactory.provideLocalStore(appModule));
    }

    /**
     * Nothing carries over from one injection to the next except the memoized providers set up in
     * initialize.
     */
    @Override
    public void inject(StoredRequestUploadService service) {
        injectService(service);
    }

    /**
     * Collects the modules. Only appModule, networkModule and repostModule have setters, and each
     * setter rejects null with NullPointerException.
     */
    public static final class Builder {
        private PlatformModule appModule;

        private GsonModule clientModule;

        private ApiServiceModule serviceModule;

        private CoreModule networkModule;

        private ServiceModule storageModule;

        private NetworkModule cacheModule;

        private PreferencesModule workModule;

        private ApiAdapterModule repostModule;

        private ClientFactoryModule clientFactoryModule;

        private Builder() {
        }

        public Builder repostModule(ApiAdapterModule repostModule) {
            this.repostModule = Preconditions.checkNotNull(repostModule);
            return this;
        }

        public ApiComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the module class when a
            // required module was never set.
            Preconditions.checkBuilderRequirement(appModule, PlatformModule.class);
            // Modules without setters are always null at this point, so they always receive a
            // default instance.
            if (clientModule == null) {
                this.clientModule = new GsonModule();
            }
            if (serviceModule == null) {
                this.serviceModule = new ApiServiceModule();
            }
            Preconditions.checkBuilderRequirement(networkModule, CoreModule.class);
            if (storageModule == null) {
                this.storageModule = new ServiceModule();
            }
            if (cacheModule == null) {
                this.cacheModule = new NetworkModule();
            }
            if (workModule == null) {
                this.workModule = new PreferencesModule();
            }
            Preconditions.checkBuilderRequirement(repostModule, ApiAdapterModule.class);
            if (clientFactoryModule == null) {
                this.clientFactoryModule = new ClientFactoryModule();
            }
            return new RepostComponent(appModule, clientModule, serviceModule, networkModule, storageModule, cacheModule, workModule, repostModule, clientFactoryModule);
        }

        public Builder networkModule(CoreModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder appModule(PlatformModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
