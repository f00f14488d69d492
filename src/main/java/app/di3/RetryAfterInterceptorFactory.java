/*
 * Supplies a RetryAfterInterceptor built by NetworkModule.createPreferencesInterceptor from the
 * SharedPreferences resolved on each get(). OkHttpClientFactory and
 * InterceptedOkHttpBuilderFactory both take this interceptor type.
 */
package app.di3;

import android.content.SharedPreferences;

import hiya.api.network.RetryAfterInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RetryAfterInterceptorFactory implements Factory<RetryAfterInterceptor> {
  private final NetworkModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public RetryAfterInterceptorFactory(NetworkModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static RetryAfterInterceptorFactory create(NetworkModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new RetryAfterInterceptorFactory(module, preferencesProvider);
  }

  /**
   * Static form for callers that already hold SharedPreferences; the preferences go to the module
   * as given, and a null result throws NullPointerException.
   */
  public static RetryAfterInterceptor provideRetryAfterInterceptor(NetworkModule module, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(module.createPreferencesInterceptor(preferences));
  }

  @Override
  public RetryAfterInterceptor get() {
    return provideRetryAfterInterceptor(module, preferencesProvider.get());
  }
}
