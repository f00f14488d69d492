/*
 * Yields the SyncApi. Each get() takes a Retrofit from its provider and passes it to
 * ServiceModule.provideSyncApi through the static helper. A null result throws
 * NullPointerException.
 */
package app.di3;

import remote.SyncApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncApiFactory implements Factory<SyncApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SyncApiFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SyncApiFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new SyncApiFactory(module, retrofitProvider);
  }

  @Override
  public SyncApi get() {
    // The helper is named provideClientApi and is declared after get(). The Retrofit is resolved
    // again on every call.
    return provideClientApi(module, retrofitProvider.get());
  }

  public static SyncApi provideClientApi(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSyncApi(retrofit));
  }
}
