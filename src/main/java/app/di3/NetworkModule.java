package app.di3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quavidex.api.data.dto.places.SearchAssistBusinessResponseDTO;
import com.quavidex.api.data.dto.places.SearchAssistResponseDTO;
import com.quavidex.api.data.dto.places.SearchAssistWordResponseDTO;
import com.quavidex.api.data.dto.typeadapter.EnumTypeAdapterFactory;
import com.quavidex.api.data.dto.typeadapter.GrantInfoTypeAdapter;
import com.quavidex.api.data.dto.typeadapter.HiyaSelectGrantInfoDtoAdapter;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.quavidex.api.data.dto.typeadapter.RxErrorHandlingCallAdapterFactory;
import com.quavidex.api.data.dto.typeadapter.SelectInfoTypeAdapter;
import com.quavidex.api.data.dto.v2.GrantInfoDTO;
import com.quavidex.api.data.dto.v2.HiyaSelectGrantInfoDTO;
import com.quavidex.api.data.dto.v2.HiyaSelectInfoDTO;
import com.quavidex.api.di.provider.data.HiyaApiType;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.config.ApiUrls;
import app.config.AuthConfig;

import app.auth.AuthService;
import app.auth.CountryIsoResolver;
import app.auth.TelephonyCountryIsoDao;
import app.auth.CountryIsoDao;

import app.callerid.EventProfileCacheSource;
import app.callerid.ImageLoadingTimingListener;

import app.hiya.ApiInfoProvider;
import app.hiya.HeaderProvider;
import app.hiya.IdProvider;
import app.hiya.ProductionInfoProvider;
import app.hiya.TimeoutProfileProvider;
import app.hiya.TokenProvider;
import app.hiya.UserInfoProvider;
import app.hiya.events.HiyaEventsInterceptor;

import app.logging.LogManager;

import app.network.interceptor.AuthInterceptor;
import app.network.interceptor.RetiredEndpointInterceptor;
import app.network.interceptor.RetirementRecordInterceptor;

import app.network.log.NetworkEventLogger;

import app.hiya.ClientInfoProvider;
import app.prefs.TokenPreferences;

import hiya.api.network.ApiCallLogInterceptor;
import hiya.api.network.AuthRetryInterceptor;
import hiya.api.network.HeaderInterceptor;
import hiya.api.network.InterceptorContract;
import hiya.api.network.OfflineInterceptor;
import hiya.api.network.RedirectCacheInterceptor;
import hiya.api.network.RequestHeaders;
import hiya.api.network.RetryAfterInterceptor;

import com.chuckerteam.chucker.api.ChuckerInterceptor;


public class NetworkModule {
    /**
     * Only when this returns true is the events interceptor added in createMainClient.
     * NameNotFoundException means the package is absent. On Android 11 and later the package must
     * also be visible to this app through a manifest queries entry. Otherwise this returns false
     * even when the package is installed.
     */
    private boolean isEventsAppInstalled(Context context) {
        try {
            // 8 = PackageManager.GET_PROVIDERS
            context.getPackageManager().getPackageInfo("com.quavidex.axolotl.hiyaevents", 8);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * No converter factory is added, so services on this Retrofit can only use body types Retrofit
     * converts itself, such as ResponseBody. Call adapter factories are tried in the order added.
     * RxErrorHandlingCallAdapterFactory gets the first chance, and plain RxJava3 handles what it
     * declines. Without a CALLER_PROFILE config, the base URL string is empty.
     */
    Retrofit createCallerProfileRetrofit(OkHttpClient client, ApiInfoProvider configProvider) {
        AuthConfig authConfig = configProvider.getApiConfigs().get(HiyaApiType.CALLER_PROFILE);
        return new Retrofit.Builder().addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).baseUrl((authConfig != null ? ApiUrls.getBaseUrl(authConfig) : "")).client(client).build();
    }

    /**
     * Same pattern as the other per-API builders: a Gson converter, the error-handling adapter
     * ahead of plain RxJava3, and a base URL from this type's AuthConfig.
     */
    Retrofit createNotificationsRetrofit(Gson gson, OkHttpClient client, ApiInfoProvider configProvider) {
        AuthConfig authConfig = configProvider.getApiConfigs().get(HiyaApiType.NOTIFICATIONS);
        return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).baseUrl((authConfig != null ? ApiUrls.getBaseUrl(authConfig) : "")).client(client).build();
    }

    Retrofit createPhonesRetrofit(Gson gson, OkHttpClient client, ApiInfoProvider configProvider) {
        AuthConfig authConfig = configProvider.getApiConfigs().get(HiyaApiType.PHONES);
        return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).baseUrl((authConfig != null ? ApiUrls.getBaseUrl(authConfig) : "")).client(client).build();
    }

    Retrofit createReportsRetrofit(Gson gson, OkHttpClient client, ApiInfoProvider configProvider) {
        AuthConfig authConfig = configProvider.getApiConfigs().get(HiyaApiType.REPORTS);
        return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).baseUrl((authConfig != null ? ApiUrls.getBaseUrl(authConfig) : "")).client(client).build();
    }

    OfflineInterceptor createLocalStore(Context context) {
        return new OfflineInterceptor(context);
    }

    /**
     * Arguments go to RequestHeaders positionally, so check types, not parameter names, when
     * reordering.
     */
    HeaderProvider createServiceClient(Context context, UserInfoProvider userInfoProvider, ProductionInfoProvider productionInfoProvider, IdProvider deviceIdProvider, CountryIsoResolver deviceIdService, TokenPreferences apiConfigProvider) {
        return new RequestHeaders(context, userInfoProvider, productionInfoProvider, deviceIdProvider, deviceIdService, apiConfigProvider);
    }

    CountryIsoDao createDeviceIdProvider(Context context) {
        return new TelephonyCountryIsoDao(context);
    }

    /**
     * Dates are read and written as yyyy-MM-dd'T'HH:mm:ss plus a numeric zone offset such as
     * +0000, with no fractional seconds.
     */
    Gson createGson() {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").registerTypeAdapterFactory(new EnumTypeAdapterFactory()).create();
    }

    public Gson createGsonWithAdapters() {
        // The "type" field picks the subtype: "WordResult" maps to SearchAssistWordResponseDTO and
        // "BusinessResult" to SearchAssistBusinessResponseDTO.
        RuntimeTypeAdapterFactory<SearchAssistResponseDTO> searchAssistRuntimeTypeAdapterFactory = RuntimeTypeAdapterFactory.of(SearchAssistResponseDTO.class, "type", true).registerSubtype(SearchAssistWordResponseDTO.class, "WordResult").registerSubtype(SearchAssistBusinessResponseDTO.class, "BusinessResult");
        // registerTypeHierarchyAdapter makes GrantInfoTypeAdapter apply to subclasses of
        // GrantInfoDTO too. The two registerTypeAdapter calls match only their exact classes.
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").registerTypeAdapter(HiyaSelectInfoDTO.class, new SelectInfoTypeAdapter()).registerTypeAdapter(HiyaSelectGrantInfoDTO.class, new HiyaSelectGrantInfoDtoAdapter()).registerTypeHierarchyAdapter(GrantInfoDTO.class, new GrantInfoTypeAdapter()).registerTypeAdapterFactory(new EnumTypeAdapterFactory()).registerTypeAdapterFactory(searchAssistRuntimeTypeAdapterFactory).create();
    }

    /**
     * The v1 check runs first and throws whatever the product name is. Next, an exact
     * case-insensitive product-name match gets the phone-number and token interceptor. All other
     * products get the imported AuthInterceptor.
     */
    InterceptorContract createAuthHandler(AuthService authService, ProductionInfoProvider productionInfoProvider, TokenPreferences phoneNumberProvider, ApiInfoProvider configProvider, TokenProvider tokenProvider, AuthService authDao) {
        AuthConfig config = configProvider.getApiConfigs().get(HiyaApiType.AUTH);
        // The comparison is case-insensitive, so "V1" also throws.
        if (config != null && config.getVersion().equalsIgnoreCase("v1")) {
            throw new UnsupportedOperationException("V1 Auth is no longer supported.  Use V2 instead.");
        } else if ("Hiya-Aegis-Android".equalsIgnoreCase(productionInfoProvider.getProductName())) {
            // This fully qualified class is different from the imported AuthInterceptor.
            return new hiya.api.network.AuthInterceptor(phoneNumberProvider, tokenProvider);
        } else {
            // The null/empty guard must precede toLowerCase. ENGLISH keeps the match stable: under
            // a Turkish default locale, "COMPANION" would lower to a dotless ı and miss. A name
            // containing "companion" uses the companion interceptor; others use AuthService.
            if (!Strings.isNullOrEmpty(productionInfoProvider.getProductName()) && productionInfoProvider.getProductName().toLowerCase(Locale.ENGLISH).contains("companion")) {
                return new AuthInterceptor(authDao);
            }
            return new AuthInterceptor(authService);
        }
    }

    HeaderInterceptor createRequestHandler(HeaderProvider clientProvider, ClientInfoProvider obfuscationProvider) {
        return new HeaderInterceptor(clientProvider, obfuscationProvider);
    }

    NetworkEventLogger createJsonStore(Gson gson) {
        return new NetworkEventLogger(gson);
    }

    HiyaEventsInterceptor createCacheStore(Context context, NetworkEventLogger jsonStore) {
        return new HiyaEventsInterceptor(context, jsonStore);
    }

    ApiCallLogInterceptor createRetryInterceptor(Context context) {
        return new ApiCallLogInterceptor(context);
    }

    RetryAfterInterceptor createPreferencesInterceptor(SharedPreferences sharedPreferences) {
        return new RetryAfterInterceptor(sharedPreferences);
    }

    AuthRetryInterceptor createHeaderInterceptor(ApiInfoProvider configProvider) {
        return new AuthRetryInterceptor(configProvider);
    }

    /**
     * Each call starts a new builder with the HTTP inspector interceptor as its first application interceptor.
     * The client methods append to whatever builder they receive.
     */
    OkHttpClient.Builder createClientBuilder(Context context) {
        return new OkHttpClient.Builder().addInterceptor(new ChuckerInterceptor(context));
    }

    /**
     * BODY logs headers and whole bodies, buffering each body in memory. It is added to clients
     * only when LogManager reports debug.
     */
    HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    OkHttpClient createMainClient(HeaderInterceptor requestInterceptor, InterceptorContract authInterceptor, AuthRetryInterceptor authRetryInterceptor, RetryAfterInterceptor retryAfterInterceptor, HttpLoggingInterceptor loggingInterceptor, ApiCallLogInterceptor retryInterceptor, OfflineInterceptor localStoreInterceptor, RetiredEndpointInterceptor stateStoreInterceptor, RetirementRecordInterceptor settingsStoreInterceptor, HiyaEventsInterceptor cacheInterceptor, SharedPreferences preferences, TimeoutProfileProvider timeoutProfileProvider, Context context, OkHttpClient.Builder builder) {
        // With redirects off, OkHttp returns 3xx responses through the chain instead of following
        // them. RedirectCacheInterceptor and callers therefore receive them.
        builder.followSslRedirects(false).followRedirects(false);
        // Application interceptors run in the order added: the first sees the request first and
        // the response last. The offline and retirement interceptors run before auth and headers
        // are applied. Those in turn run before the redirect, auth-retry and Retry-After
        // interceptors.
        builder.addInterceptor(localStoreInterceptor).addInterceptor(stateStoreInterceptor).addInterceptor(settingsStoreInterceptor).addInterceptor(authInterceptor).addInterceptor(requestInterceptor).addInterceptor(new RedirectCacheInterceptor(preferences)).addInterceptor(authRetryInterceptor).addInterceptor(retryAfterInterceptor).eventListener(new EventProfileCacheSource());
        // All four values are taken as seconds, and OkHttp treats 0 as no limit. callTimeout spans
        // the whole call, including redirects and retries. For example, with connect 10, read 10
        // and call 15, a call still ends after 15 s even though neither phase timed out.
        builder.callTimeout(timeoutProfileProvider.getCallTimeout(), TimeUnit.SECONDS).connectTimeout(timeoutProfileProvider.getConnectTimeout(), TimeUnit.SECONDS).writeTimeout(timeoutProfileProvider.getWriteTimeout(), TimeUnit.SECONDS).readTimeout(timeoutProfileProvider.getReadTimeout(), TimeUnit.SECONDS);
        // Added after the other interceptors, so logged requests already carry what earlier
        // interceptors added. Logged responses are seen before those interceptors handle them.
        if (LogManager.INSTANCE.isDebug()) {
            builder.addInterceptor(loggingInterceptor);
            builder.addInterceptor(retryInterceptor);
        }
        // Checked once per client build. Installing or removing the events package later does not
        // change a client already built.
        if (isEventsAppInstalled(context)) {
            builder.addInterceptor(cacheInterceptor);
        }
        return builder.build();
    }

    /**
     * A shorter chain than createMainClient: no auth, retirement or events interceptors. Each
     * phase gets 10 s and no call timeout is set here, so a response that keeps delivering data
     * within every 10 s window is never cut off.
     */
    OkHttpClient createApiClient(HeaderInterceptor requestInterceptor, AuthRetryInterceptor authRetryInterceptor, HttpLoggingInterceptor loggingInterceptor, OfflineInterceptor localStoreInterceptor, SharedPreferences preferences, RetryAfterInterceptor retryAfterInterceptor, Context context, OkHttpClient.Builder builder) {
        builder.followRedirects(false).followSslRedirects(false);
        builder.addInterceptor(localStoreInterceptor).addInterceptor(requestInterceptor).addInterceptor(new RedirectCacheInterceptor(preferences)).addInterceptor(authRetryInterceptor).addInterceptor(retryAfterInterceptor);
        builder.connectTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS);
        if (LogManager.INSTANCE.isDebug()) {
            builder.addInterceptor(loggingInterceptor);
        }
        return builder.build();
    }

    /**
     * 60 s per phase plus ImageLoadingTimingListener. Unlike the main and API clients, redirects
     * are not switched off here.
     */
    OkHttpClient createLongTimeoutClient(HttpLoggingInterceptor loggingInterceptor, Context context, OkHttpClient.Builder builder) {
        if (LogManager.INSTANCE.isDebug()) {
            builder.addInterceptor(loggingInterceptor);
        }
        builder.connectTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).eventListener(new ImageLoadingTimingListener());
        return builder.build();
    }

    /**
     * Same as createLongTimeoutClient but without the event listener.
     */
    OkHttpClient createBasicClient(HttpLoggingInterceptor loggingInterceptor, Context context, OkHttpClient.Builder builder) {
        if (LogManager.INSTANCE.isDebug()) {
            builder.addInterceptor(loggingInterceptor);
        }
        builder.connectTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS);
        return builder.build();
    }

    Retrofit createIngestionRetrofit(Gson gson, OkHttpClient client, ApiInfoProvider configProvider) {
        AuthConfig authConfig = configProvider.getApiConfigs().get(HiyaApiType.INGESTION);
        return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).baseUrl((authConfig != null ? ApiUrls.getBaseUrl(authConfig) : "")).client(client).build();
    }

    RetiredEndpointInterceptor createStateStore(SharedPreferences preferences) {
        return new RetiredEndpointInterceptor(preferences);
    }

    RetirementRecordInterceptor createSettingsStore(SharedPreferences preferences) {
        return new RetirementRecordInterceptor(preferences);
    }

    Retrofit createAccountsRetrofit(Gson gson, OkHttpClient client, ApiInfoProvider configProvider) {
        AuthConfig authConfig = configProvider.getApiConfigs().get(HiyaApiType.ACCOUNTS);
        return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).baseUrl((authConfig != null ? ApiUrls.getBaseUrl(authConfig) : "")).client(client).build();
    }

    Retrofit createAuthRetrofit(Gson gson, OkHttpClient client, ApiInfoProvider configProvider) {
        AuthConfig authConfig = configProvider.getApiConfigs().get(HiyaApiType.AUTH);
        return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).baseUrl((authConfig != null ? ApiUrls.getBaseUrl(authConfig) : "")).client(client).build();
    }

    Retrofit createCallerProfileRetrofitAlt(OkHttpClient client, ApiInfoProvider configProvider) {
        AuthConfig authConfig = configProvider.getApiConfigs().get(HiyaApiType.CALLER_PROFILE);
        return new Retrofit.Builder().addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).baseUrl((authConfig != null ? ApiUrls.getBaseUrl(authConfig) : "")).client(client).build();
    }

    /**
     * Caller-profile Retrofit with the Gson converter, unlike createCallerProfileRetrofit.
     */
    Retrofit createCallerProfileJsonRetrofit(Gson gson, OkHttpClient client, ApiInfoProvider configProvider) {
        AuthConfig authConfig = configProvider.getApiConfigs().get(HiyaApiType.CALLER_PROFILE);
        return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).baseUrl((authConfig != null ? ApiUrls.getBaseUrl(authConfig) : "")).client(client).build();
    }
}
