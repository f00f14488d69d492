/*
 * Supplies a HeaderInterceptor from NetworkModule.createRequestHandler, given a HeaderProvider and
 * a ClientInfoProvider that are resolved on each get(). This ClientInfoProvider is the app.hiya
 * type, not the app.device one that ClientInfoProviderFactory builds from SharedPreferences.
 */
package app.di3;

import app.hiya.ClientInfoProvider;
import app.hiya.HeaderProvider;

import hiya.api.network.HeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  private final NetworkModule module;

  private final Provider<HeaderProvider> headerProvider;

  private final Provider<ClientInfoProvider> clientInfoProvider;

  public HeaderInterceptorFactory(NetworkModule module, Provider<HeaderProvider> headerProvider,
      Provider<ClientInfoProvider> clientInfoProvider) {
    this.module = module;
    this.headerProvider = headerProvider;
    this.clientInfoProvider = clientInfoProvider;
  }

  public static HeaderInterceptorFactory create(NetworkModule module,
      Provider<HeaderProvider> headerProvider,
      Provider<ClientInfoProvider> clientInfoProvider) {
    return new HeaderInterceptorFactory(module, headerProvider, clientInfoProvider);
  }

  /**
   * createRequestHandler receives the HeaderProvider first and the ClientInfoProvider second; a
   * null result throws NullPointerException.
   */
  public static HeaderInterceptor provideHeaderInterceptor(NetworkModule module,
      HeaderProvider headerProvider, ClientInfoProvider clientInfoProvider) {
    return Preconditions.checkNotNullFromProvides(module.createRequestHandler(headerProvider, clientInfoProvider));
  }

  @Override
  public HeaderInterceptor get() {
    return provideHeaderInterceptor(module, headerProvider.get(), clientInfoProvider.get());
  }
}
