/*
 * Supplies the main OkHttpClient. It holds a NetworkModule and eight providers: four interceptors,
 * SharedPreferences, a Context and an OkHttpClient.Builder. Each get() resolves all eight in
 * constructor order and passes them through the static provideApiClient to
 * NetworkModule.createApiClient. No client is kept in this class, so each get() asks every
 * provider again and builds through the module again. A null result from the module becomes a
 * NullPointerException and is not returned.
 */
package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

import hiya.api.network.AuthRetryInterceptor;
import hiya.api.network.HeaderInterceptor;
import hiya.api.network.OfflineInterceptor;
import hiya.api.network.RetryAfterInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Several field names do not follow their types. apiConfigProvider yields the HeaderInterceptor,
   * cacheProvider the AuthRetryInterceptor, authProvider the OfflineInterceptor and
   * retryPolicyProvider the RetryAfterInterceptor.
   */
  private final Provider<HeaderInterceptor> apiConfigProvider;

  private final Provider<AuthRetryInterceptor> cacheProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<OfflineInterceptor> authProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<RetryAfterInterceptor> retryPolicyProvider;

  private final Provider<Context> contextProvider;

  /**
   * The builder comes from its own provider. Whether the client starts from a shared or a new
   * builder depends on that binding, not on this class.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public ApiClientFactory(
      NetworkModule module,
      Provider<HeaderInterceptor> apiConfigProvider,
      Provider<AuthRetryInterceptor> cacheProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<OfflineInterceptor> authProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<RetryAfterInterceptor> retryPolicyProvider,
      Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.apiConfigProvider = apiConfigProvider;
    this.cacheProvider = cacheProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authProvider = authProvider;
    this.preferencesProvider = preferencesProvider;
    this.retryPolicyProvider = retryPolicyProvider;
    this.contextProvider = contextProvider;
    this.builderProvider = builderProvider;
  }

  public static ApiClientFactory create(
      NetworkModule module,
      Provider<HeaderInterceptor> apiConfigProvider,
      Provider<AuthRetryInterceptor> cacheProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<OfflineInterceptor> authProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<RetryAfterInterceptor> retryPolicyProvider,
      Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new ApiClientFactory(module, apiConfigProvider, cacheProvider, loggingInterceptorProvider, authProvider, preferencesProvider, retryPolicyProvider, contextProvider, builderProvider);
  }

  public static OkHttpClient provideApiClient(
      NetworkModule instance,
      HeaderInterceptor apiConfig,
      AuthRetryInterceptor cache,
      HttpLoggingInterceptor loggingInterceptor,
      OfflineInterceptor auth,
      SharedPreferences preferences,
      RetryAfterInterceptor retryPolicy,
      Context context,
      OkHttpClient.Builder builder) {
    // The arguments go on in the same order the module declares them: header, auth-retry, logging,
    // offline, preferences, retry-after, context, builder. Each slot has a distinct type, so a
    // swapped argument fails to compile.
    return Preconditions.checkNotNull(instance.createApiClient(apiConfig, cache, loggingInterceptor, auth, preferences, retryPolicy, context, builder));
  }

  @Override
  public OkHttpClient get() {
    // All eight provider get() calls run here, left to right, on every request for a client.
    return provideApiClient(module, apiConfigProvider.get(), cacheProvider.get(), loggingInterceptorProvider.get(), authProvider.get(), preferencesProvider.get(), retryPolicyProvider.get(), contextProvider.get(), builderProvider.get());
  }
}
