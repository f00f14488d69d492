package app.di3;

import api.NotificationsApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsApiFactory implements Factory<NotificationsApi> {
  /**
   * Builds NotificationsApi as a Retrofit proxy via ApiServiceModule.createNotificationsApi.
   */
  public static NotificationsApi provideNotificationsApi(ApiServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.createNotificationsApi(retrofit));
  }
}
