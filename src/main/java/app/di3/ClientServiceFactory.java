package app.di3;

import remote.SyncApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientServiceFactory implements Factory<SyncApi> {

  /**
   * Builds a SyncApi from the given Retrofit via ServiceModule.provideSyncApi. It holds no state.
   */
  public static SyncApi provideClientApi(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSyncApi(retrofit));
  }
}
