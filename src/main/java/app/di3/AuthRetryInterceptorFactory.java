/*
 * Supplies an AuthRetryInterceptor built by NetworkModule.createHeaderInterceptor from an
 * ApiInfoProvider that is resolved again on each get().
 */
package app.di3;

import app.hiya.ApiInfoProvider;

import hiya.api.network.AuthRetryInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthRetryInterceptorFactory implements Factory<AuthRetryInterceptor> {
  private final NetworkModule module;

  /**
   * Source of the ApiInfoProvider; it is read on every get() and never stored.
   */
  private final Provider<ApiInfoProvider> provider;

  public AuthRetryInterceptorFactory(NetworkModule module, Provider<ApiInfoProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AuthRetryInterceptorFactory create(NetworkModule module,
      Provider<ApiInfoProvider> provider) {
    return new AuthRetryInterceptorFactory(module, provider);
  }

  /**
   * Returns the AuthRetryInterceptor that createHeaderInterceptor builds from the given
   * ApiInfoProvider; a null from the module throws NullPointerException.
   */
  public static AuthRetryInterceptor provideSession(NetworkModule module,
      ApiInfoProvider provider) {
    return Preconditions.checkNotNullFromProvides(module.createHeaderInterceptor(provider));
  }

  @Override
  public AuthRetryInterceptor get() {
    return provideSession(module, provider.get());
  }
}
