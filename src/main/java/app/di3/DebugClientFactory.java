/*
 * Supplies an OkHttpClient built by NetworkModule.createBasicClient. Each get() pulls a logging
 * interceptor, a Context and an OkHttpClient.Builder from stored providers and passes them to the
 * module through a static helper. This class keeps no client, so each get() produces whatever the
 * module builds from fresh provider values.
 */
package app.di3;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DebugClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public DebugClientFactory(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.contextProvider = contextProvider;
    this.builderProvider = builderProvider;
  }

  public static DebugClientFactory create(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new DebugClientFactory(module, loggingInterceptorProvider, contextProvider, builderProvider);
  }

  public static OkHttpClient provideDebugClient(
      NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor,
      Context context,
      OkHttpClient.Builder builder) {
    // The helper is named provideDebugClient, but it calls createBasicClient. A null return is
    // turned into a NullPointerException.
    return Preconditions.checkNotNull(instance.createBasicClient(loggingInterceptor, context, builder));
  }

  @Override
  public OkHttpClient get() {
    // Arguments are resolved left to right, logging interceptor then context then builder,
    // matching the helper's parameters.
    return provideDebugClient(module, loggingInterceptorProvider.get(), contextProvider.get(), builderProvider.get());
  }
}
