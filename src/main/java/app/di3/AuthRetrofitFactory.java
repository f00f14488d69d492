/*
 * Builds the auth Retrofit for the Dagger graph. Each get() pulls a Gson, an OkHttpClient and an
 * ApiInfoProvider from stored providers and passes them, through a static helper, to the
 * NetworkModule. No Retrofit is held between calls, so each get() asks the providers and the
 * module again.
 */
package app.di3;

import com.google.gson.Gson;

import app.hiya.ApiInfoProvider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the Retrofit from NetworkModule.createAuthRetrofit. Its inputs mirror
 * IngestionRetrofitFactory, and only the module method differs.
 */
public final class AuthRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ApiInfoProvider> converterProvider;

  public AuthRetrofitFactory(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<ApiInfoProvider> converterProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
  }

  public static AuthRetrofitFactory create(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<ApiInfoProvider> converterProvider) {
    return new AuthRetrofitFactory(module, gsonProvider, clientProvider, converterProvider);
  }

  public static Retrofit provideStatsRetrofit(
      NetworkModule instance,
      Gson gson,
      OkHttpClient client,
      ApiInfoProvider preferencesKeepValueConverterFactory) {
    // The helper is named provideStatsRetrofit but calls createAuthRetrofit. checkNotNull turns a
    // null from the module into a NullPointerException rather than returning it.
    return Preconditions.checkNotNull(instance.createAuthRetrofit(gson, client, preferencesKeepValueConverterFactory));
  }

  @Override
  public Retrofit get() {
    // The three providers are resolved left to right before the module runs, in the order the
    // helper's parameters expect.
    return provideStatsRetrofit(module, gsonProvider.get(), clientProvider.get(), converterProvider.get());
  }
}
