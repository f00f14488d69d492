package app.di3;

import service.UserApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UserApi, not SyncApi, because it calls ServiceModule.provideUserApi. SyncApi comes from
 * SyncApiFactory.
 */
public final class UserApiFactory implements Factory<UserApi> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserApiFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static UserApiFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new UserApiFactory(module, retrofitProvider);
  }

  /**
   * This helper is named provideSyncApi, yet it calls provideUserApi and returns a UserApi.
   * checkNotNull throws NullPointerException if the module returns null.
   */
  public static UserApi provideSyncApi(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideUserApi(retrofit));
  }

  @Override
  public UserApi get() {
    // A Retrofit is pulled from the provider on each call, so each get() builds a new UserApi
    // through the module.
    return provideSyncApi(module, retrofitProvider.get());
  }
}
