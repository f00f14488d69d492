/*
 * Yields an IngestionApi. Each get() takes a Retrofit from its provider and passes it to
 * ServiceModule.provideStatsApi, which creates the interface from it. A null result throws
 * NullPointerException.
 */
package app.di3;

import remote.IngestionApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IngestionApiFactory implements Factory<IngestionApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public IngestionApiFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static IngestionApiFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new IngestionApiFactory(module, retrofitProvider);
  }

  /**
   * The helper is named provideStatsApi and returns the IngestionApi. Its calls use the client and
   * converters of the injected Retrofit.
   */
  public static IngestionApi provideStatsApi(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideStatsApi(retrofit));
  }

  @Override
  public IngestionApi get() {
    return provideStatsApi(module, retrofitProvider.get());
  }
}
