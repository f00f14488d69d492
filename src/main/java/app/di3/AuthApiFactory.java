/*
 * Yields the AuthApi. Each get() takes a Retrofit from its provider and hands it to
 * ServiceModule.provideAuthApi, which builds the interface with Retrofit.create. A null result is
 * turned into a NullPointerException.
 */
package app.di3;

import app.api.AuthApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthApiFactory implements Factory<AuthApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthApiFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static AuthApiFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new AuthApiFactory(module, retrofitProvider);
  }

  public static AuthApi provideAuthApi(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideAuthApi(retrofit));
  }

  @Override
  public AuthApi get() {
    // The AuthApi uses whatever client and converters the injected Retrofit carries, so changing
    // the Retrofit binding changes how its calls are made.
    return provideAuthApi(module, retrofitProvider.get());
  }
}
