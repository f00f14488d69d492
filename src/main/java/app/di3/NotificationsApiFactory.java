/*
 * Supplies NotificationsApi by resolving a Retrofit and calling
 * ApiServiceModule.createNotificationsApi, which returns retrofit.create(NotificationsApi.class).
 */
package app.di3;

import api.NotificationsApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationsApiFactory implements Factory<NotificationsApi> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NotificationsApiFactory(ApiServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationsApi get() {
    return provideNotificationsApi(module, retrofitProvider.get());
  }
  /**
   * The null check mirrors the other providers; each call yields a new proxy from the given
   * Retrofit.
   */
  public static NotificationsApi provideNotificationsApi(ApiServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.createNotificationsApi(retrofit));
  }
}
