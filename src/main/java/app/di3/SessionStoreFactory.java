/*
 * Supplies SessionStore by resolving a Retrofit and calling ApiServiceModule.createSessionStore,
 * which returns retrofit.create(SessionStore.class).
 */
package app.di3;

import api.SessionStore;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionStoreFactory implements Factory<SessionStore> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SessionStoreFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SessionStoreFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SessionStoreFactory(module, retrofitProvider);
  }

  /**
   * Callable without a factory instance; each call yields a new proxy from the given Retrofit, and
   * a null result throws NullPointerException.
   */
  public static SessionStore provideSessionStore(ApiServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.createSessionStore(retrofit));
  }

  @Override
  public SessionStore get() {
    return provideSessionStore(module, retrofitProvider.get());
  }
}
