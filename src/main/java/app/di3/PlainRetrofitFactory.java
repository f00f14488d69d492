/*
 * Builds a Retrofit from only an OkHttpClient and an ApiInfoProvider, with no Gson. Each get()
 * resolves both providers and passes them to NetworkModule.createCallerProfileRetrofitAlt through
 * a static helper, and nothing is cached.
 */
package app.di3;

import app.hiya.ApiInfoProvider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlainRetrofitFactory implements Factory<Retrofit> {

  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ApiInfoProvider> converterProvider;

  public PlainRetrofitFactory(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ApiInfoProvider> converterProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
  }

  public static PlainRetrofitFactory create(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<ApiInfoProvider> converterProvider) {
    return new PlainRetrofitFactory(module, clientProvider, converterProvider);
  }

  public static Retrofit providePlainRetrofit(
      NetworkModule instance,
      OkHttpClient client, ApiInfoProvider create) {
    // The parameter named create is the ApiInfoProvider. checkNotNull throws NullPointerException
    // if the module returns null.
    return Preconditions.checkNotNull(instance.createCallerProfileRetrofitAlt(client, create));
  }

  @Override
  public Retrofit get() {
    // The client is resolved before the ApiInfoProvider, matching the helper's two parameters.
    return providePlainRetrofit(module, clientProvider.get(), converterProvider.get());
  }
}
