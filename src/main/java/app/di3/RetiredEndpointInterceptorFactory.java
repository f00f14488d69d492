/*
 * Supplies a RetiredEndpointInterceptor. Each get() resolves SharedPreferences from its provider
 * and passes it to NetworkModule.createStateStore through a static helper.
 */
package app.di3;

import android.content.SharedPreferences;

import app.network.interceptor.RetiredEndpointInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RetiredEndpointInterceptorFactory implements Factory<RetiredEndpointInterceptor> {
  private final NetworkModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public RetiredEndpointInterceptorFactory(NetworkModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  public static RetiredEndpointInterceptorFactory create(NetworkModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new RetiredEndpointInterceptorFactory(module, preferencesProvider);
  }

  public static RetiredEndpointInterceptor provideTokenStore(NetworkModule instance,
      SharedPreferences preferences) {
    // The helper is named provideTokenStore and the module method createStateStore, yet both
    // return a RetiredEndpointInterceptor. A null result throws NullPointerException.
    return Preconditions.checkNotNull(instance.createStateStore(preferences));
  }

  @Override
  public RetiredEndpointInterceptor get() {
    // A new call to the module happens on each get(), so any sharing of the interceptor is decided
    // outside this class.
    return provideTokenStore(module, preferencesProvider.get());
  }
}
