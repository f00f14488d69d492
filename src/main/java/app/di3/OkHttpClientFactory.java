/*
 * Supplies the main OkHttpClient by handing NetworkModule.createMainClient fourteen inputs: nine
 * network interceptors, an EventsInterceptor, SharedPreferences, a TimeoutProfileProvider, a
 * Context and an OkHttpClient.Builder to start from. get() resolves all fourteen providers in
 * field order and passes them by position through provideOkHttpClient. Sibling factories in this
 * package produce most of these types, including HeaderInterceptorFactory,
 * AuthenticationInterceptorFactory, RetryAfterInterceptorFactory, EventsInterceptorFactory,
 * SharedPreferencesFactory and TimeoutProfileProviderFactory. RetrofitFactory in turn takes an
 * OkHttpClient as input. Nothing is cached here, so each get() asks every provider and the module
 * again.
 */
package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

import app.events.EventsInterceptor;
import app.hiya.TimeoutProfileProvider;
import app.network.interceptor.RetirementRecordInterceptor;
import app.network.interceptor.RetiredEndpointInterceptor;

import hiya.api.network.ApiCallLogInterceptor;
import hiya.api.network.AuthRetryInterceptor;
import app.network.http.AuthenticationInterceptor;
import hiya.api.network.HeaderInterceptor;
import hiya.api.network.OfflineInterceptor;
import hiya.api.network.RetryAfterInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * The interceptors are handed over in this field order; the order in which they end up on the
   * client is decided inside createMainClient.
   */
  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  private final Provider<AuthRetryInterceptor> authRetryInterceptorProvider;

  private final Provider<RetryAfterInterceptor> retryAfterInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<ApiCallLogInterceptor> apiCallLogInterceptorProvider;

  private final Provider<OfflineInterceptor> offlineInterceptorProvider;

  private final Provider<RetiredEndpointInterceptor> retiredEndpointInterceptorProvider;

  private final Provider<RetirementRecordInterceptor> retirementRecordInterceptorProvider;

  /**
   * Named storeProvider, but it yields the EventsInterceptor that createMainClient receives as its
   * tenth argument.
   */
  private final Provider<EventsInterceptor> storeProvider;

  /**
   * The SharedPreferences handed to createMainClient as its eleventh argument.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Named configProvider, but it yields the TimeoutProfileProvider passed twelfth;
   * createMainClient decides how it is applied.
   */
  private final Provider<TimeoutProfileProvider> configProvider;

  private final Provider<Context> contextProvider;

  /**
   * The starting builder for the client; both OkHttpClientBuilderFactory and
   * InterceptedOkHttpBuilderFactory produce this type, and this class does not choose between
   * them.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public OkHttpClientFactory(NetworkModule module,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider,
      Provider<AuthRetryInterceptor> authRetryInterceptorProvider,
      Provider<RetryAfterInterceptor> retryAfterInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ApiCallLogInterceptor> apiCallLogInterceptorProvider,
      Provider<OfflineInterceptor> offlineInterceptorProvider,
      Provider<RetiredEndpointInterceptor> retiredEndpointInterceptorProvider,
      Provider<RetirementRecordInterceptor> retirementRecordInterceptorProvider,
      Provider<EventsInterceptor> storeProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<TimeoutProfileProvider> configProvider, Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
    this.authRetryInterceptorProvider = authRetryInterceptorProvider;
    this.retryAfterInterceptorProvider = retryAfterInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.apiCallLogInterceptorProvider = apiCallLogInterceptorProvider;
    this.offlineInterceptorProvider = offlineInterceptorProvider;
    this.retiredEndpointInterceptorProvider = retiredEndpointInterceptorProvider;
    this.retirementRecordInterceptorProvider = retirementRecordInterceptorProvider;
    this.storeProvider = storeProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.builderProvider = builderProvider;
  }

  public static OkHttpClientFactory create(NetworkModule module,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider,
      Provider<AuthRetryInterceptor> authRetryInterceptorProvider,
      Provider<RetryAfterInterceptor> retryAfterInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ApiCallLogInterceptor> apiCallLogInterceptorProvider,
      Provider<OfflineInterceptor> offlineInterceptorProvider,
      Provider<RetiredEndpointInterceptor> retiredEndpointInterceptorProvider,
      Provider<RetirementRecordInterceptor> retirementRecordInterceptorProvider,
      Provider<EventsInterceptor> storeProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<TimeoutProfileProvider> configProvider, Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new OkHttpClientFactory(module, headerInterceptorProvider, authenticationInterceptorProvider, authRetryInterceptorProvider, retryAfterInterceptorProvider, loggingInterceptorProvider, apiCallLogInterceptorProvider, offlineInterceptorProvider, retiredEndpointInterceptorProvider, retirementRecordInterceptorProvider, storeProvider, preferencesProvider, configProvider, contextProvider, builderProvider);
  }

  /**
   * Static form of the assembly; its arguments follow the order of the fields and of
   * createMainClient's parameters, and a null result throws NullPointerException.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule module,
      HeaderInterceptor headerInterceptor,
      AuthenticationInterceptor authenticationInterceptor,
      AuthRetryInterceptor authRetryInterceptor,
      RetryAfterInterceptor retryAfterInterceptor,
      HttpLoggingInterceptor loggingInterceptor,
      ApiCallLogInterceptor apiCallLogInterceptor, OfflineInterceptor offlineInterceptor,
      RetiredEndpointInterceptor retiredEndpointInterceptor,
      RetirementRecordInterceptor retirementRecordInterceptor, EventsInterceptor store,
      SharedPreferences preferences, TimeoutProfileProvider config, Context context,
      OkHttpClient.Builder builder) {
    return Preconditions.checkNotNullFromProvides(module.createMainClient(headerInterceptor, authenticationInterceptor, authRetryInterceptor, retryAfterInterceptor, loggingInterceptor, apiCallLogInterceptor, offlineInterceptor, retiredEndpointInterceptor, retirementRecordInterceptor, store, preferences, config, context, builder));
  }

  @Override
  public OkHttpClient get() {
    // Because all fourteen providers are resolved on every call, each get() can build a new set of
    // interceptors and a new client unless those providers are scoped; an exception from any
    // provider leaves the later ones unresolved.
    return provideOkHttpClient(module, headerInterceptorProvider.get(), authenticationInterceptorProvider.get(), authRetryInterceptorProvider.get(), retryAfterInterceptorProvider.get(), loggingInterceptorProvider.get(), apiCallLogInterceptorProvider.get(), offlineInterceptorProvider.get(), retiredEndpointInterceptorProvider.get(), retirementRecordInterceptorProvider.get(), storeProvider.get(), preferencesProvider.get(), configProvider.get(), contextProvider.get(), builderProvider.get());
  }
}
