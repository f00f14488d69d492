/*
 * Supplies SessionCache by resolving a Retrofit and calling ApiServiceModule.createSessionCache,
 * which returns retrofit.create(SessionCache.class).
 */
package app.di3;

import api.SessionCache;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionCacheFactory implements Factory<SessionCache> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SessionCacheFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SessionCacheFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SessionCacheFactory(module, retrofitProvider);
  }

  /**
   * Callable without a factory instance; each call yields a new proxy from the given Retrofit, and
   * a null result throws NullPointerException.
   */
  public static SessionCache provideSessionCache(ApiServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.createSessionCache(retrofit));
  }

  @Override
  public SessionCache get() {
    return provideSessionCache(module, retrofitProvider.get());
  }
}
