/*
 * Supplies an OkHttpClient built by NetworkModule.createLongTimeoutClient. Each get() pulls a
 * logging interceptor, a Context and an OkHttpClient.Builder from stored providers and hands them
 * to the module through a static helper. Since no client is kept, repeated get() calls each build
 * through the module again.
 */
package app.di3;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoggingClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public LoggingClientFactory(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.contextProvider = contextProvider;
    this.builderProvider = builderProvider;
  }

  public static LoggingClientFactory create(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new LoggingClientFactory(module, loggingInterceptorProvider, contextProvider, builderProvider);
  }

  public static OkHttpClient provideLoggingClient(
      NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor,
      Context context,
      OkHttpClient.Builder builder) {
    // The helper is named provideLoggingClient, but it calls createLongTimeoutClient. Its inputs
    // are the same as those of DebugClientFactory; only the module method differs. A null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(instance.createLongTimeoutClient(loggingInterceptor, context, builder));
  }

  @Override
  public OkHttpClient get() {
    // Arguments are resolved left to right, in the helper's parameter order.
    return provideLoggingClient(module, loggingInterceptorProvider.get(), contextProvider.get(), builderProvider.get());
  }
}
