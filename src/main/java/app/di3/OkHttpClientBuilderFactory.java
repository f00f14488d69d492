/*
 * Supplies an OkHttpClient.Builder from NetworkModule.createClientBuilder, which receives the
 * Context resolved on each get().
 */
package app.di3;

import android.content.Context;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public OkHttpClientBuilderFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static OkHttpClientBuilderFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new OkHttpClientBuilderFactory(module, contextProvider);
  }

  /**
   * Shares its name and return type with InterceptedOkHttpBuilderFactory.provideOkHttpBuilder, but
   * its only input is a Context and it takes no interceptors; a null result throws
   * NullPointerException.
   */
  public static OkHttpClient.Builder provideOkHttpBuilder(NetworkModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.createClientBuilder(context));
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpBuilder(module, contextProvider.get());
  }
}
