/*
 * Supplies the Retrofit built by NetworkModule.createReportsRetrofit from a Gson, an OkHttpClient
 * and an ApiInfoProvider. AccountApiFactory, NotificationsApiFactory, SessionStoreFactory and
 * SessionCacheFactory each take a Retrofit and turn it into a service proxy.
 */
package app.di3;

import app.hiya.ApiInfoProvider;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Passed to createReportsRetrofit unchanged; what Retrofit reads from it is decided in that
   * module method.
   */
  private final Provider<ApiInfoProvider> configProvider;

  public RetrofitFactory(NetworkModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<ApiInfoProvider> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  public static RetrofitFactory create(NetworkModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<ApiInfoProvider> configProvider) {
    return new RetrofitFactory(module, gsonProvider, clientProvider, configProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule module, Gson gson,
      OkHttpClient client, ApiInfoProvider config) {
    return Preconditions.checkNotNullFromProvides(module.createReportsRetrofit(gson, client, config));
  }

  @Override
  public Retrofit get() {
    // Resolves the Gson, then the OkHttpClient, then the ApiInfoProvider; nothing is cached here,
    // so each call builds a new Retrofit through the module.
    return provideRetrofit(module, gsonProvider.get(), clientProvider.get(), configProvider.get());
  }
}
