/*
 * Yields the MediaApi. Each get() takes a Retrofit from its provider and passes it to
 * ServiceModule.provideMediaApi, which builds the interface with Retrofit.create. A null result
 * throws NullPointerException.
 */
package app.di3;

import remote.MediaApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MediaApiFactory implements Factory<MediaApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MediaApiFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static MediaApiFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new MediaApiFactory(module, retrofitProvider);
  }

  public static MediaApi provideMediaApi(ServiceModule instance, Retrofit retrofit) {
    // The MediaApi uses the client and converters of the injected Retrofit. Which Retrofit that is
    // depends on how retrofitProvider was wired.
    return Preconditions.checkNotNull(instance.provideMediaApi(retrofit));
  }

  @Override
  public MediaApi get() {
    return provideMediaApi(module, retrofitProvider.get());
  }
}
