package app.di3;

import app.api.ApiService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory<ApiService> {
  /**
   * Builds ApiService from the given Retrofit through ApiServiceModule.
   */
  public static ApiService provideApiService(ApiServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.createApiService(retrofit));
  }
}
