package app.di3;

import com.google.gson.Gson;

import app.hiya.ApiInfoProvider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the ingestion Retrofit for the graph. Each get() takes a Gson, an OkHttpClient and an
 * ApiInfoProvider from stored providers and passes them through provideRetrofit to
 * NetworkModule.createIngestionRetrofit. Nothing is cached, so the module runs on every get().
 */
public final class IngestionRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ApiInfoProvider> converterProvider;

  public IngestionRetrofitFactory(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<ApiInfoProvider> converterProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
  }

  public static IngestionRetrofitFactory create(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<ApiInfoProvider> converterProvider) {
    return new IngestionRetrofitFactory(module, gsonProvider, clientProvider, converterProvider);
  }

  public static Retrofit provideRetrofit(
      NetworkModule instance,
      Gson gson,
      OkHttpClient client,
      ApiInfoProvider preferencesKeepValueConverterFactory) {
    // checkNotNull makes a null from the module fail here with NullPointerException rather than
    // reach the caller.
    return Preconditions.checkNotNull(instance.createIngestionRetrofit(gson, client, preferencesKeepValueConverterFactory));
  }

  @Override
  public Retrofit get() {
    // Gson, client and ApiInfoProvider are resolved left to right before the module call.
    return provideRetrofit(module, gsonProvider.get(), clientProvider.get(), converterProvider.get());
  }
}
