/*
 * Builds the accounts Retrofit for the Dagger graph. Construction or create() stores a
 * NetworkModule and three providers. Each get() then pulls a Gson, an OkHttpClient and an
 * ApiInfoProvider and passes them to the static helper, which calls the module. Nothing is cached
 * here, so every get() asks all three providers and the module again.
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
 * Supplies the Retrofit from NetworkModule.createAccountsRetrofit. Its inputs mirror
 * IngestionRetrofitFactory, and only the module method differs.
 */
public final class AccountsRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ApiInfoProvider> converterProvider;

  public AccountsRetrofitFactory(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<ApiInfoProvider> converterProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
  }

  public static AccountsRetrofitFactory create(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<ApiInfoProvider> converterProvider) {
    return new AccountsRetrofitFactory(module, gsonProvider, clientProvider, converterProvider);
  }

  public static Retrofit provideMediaRetrofit(
      NetworkModule instance,
      Gson gson,
      OkHttpClient client,
      ApiInfoProvider preferencesKeepValueConverterFactory) {
    // The helper is named provideMediaRetrofit but calls createAccountsRetrofit. checkNotNull
    // turns a null from the module into a NullPointerException, so get() does not hand out null.
    return Preconditions.checkNotNull(instance.createAccountsRetrofit(gson, client, preferencesKeepValueConverterFactory));
  }

  @Override
  public Retrofit get() {
    // Arguments are resolved left to right, Gson then client then ApiInfoProvider, before the
    // module runs, matching the helper's parameter order.
    return provideMediaRetrofit(module, gsonProvider.get(), clientProvider.get(), converterProvider.get());
  }
}
