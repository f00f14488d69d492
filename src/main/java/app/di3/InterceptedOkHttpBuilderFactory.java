/*
 * Supplies an OkHttpClient.Builder that HttpClientFactory.buildHttpClient prepares from five
 * interceptors: a HeadersInterceptor, OkHttp's HttpLoggingInterceptor, an
 * AuthenticationInterceptor, an AuthRetryInterceptor and a RetryAfterInterceptor. It delegates to
 * an HttpClientFactory object held in a field rather than to a module, and instances come only
 * from the public constructor, with no static create. Each get() resolves the five providers and
 * passes the values on by position. A builder is returned, not a built client, so callers can
 * still change settings before build().
 */
package app.di3;

import com.quavidex.api.zipkin.interceptor.HeadersInterceptor;

import hiya.api.network.AuthRetryInterceptor;
import app.network.http.AuthenticationInterceptor;
import hiya.api.network.RetryAfterInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InterceptedOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  /**
   * Does the assembly itself; buildHttpClient decides how, and in what order, the interceptors are
   * attached.
   */
  private final HttpClientFactory factory;

  private final Provider<HeadersInterceptor> headersInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  private final Provider<AuthRetryInterceptor> authRetryInterceptorProvider;

  private final Provider<RetryAfterInterceptor> retryAfterInterceptorProvider;

  public InterceptedOkHttpBuilderFactory(HttpClientFactory factory,
      Provider<HeadersInterceptor> headersInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider,
      Provider<AuthRetryInterceptor> authRetryInterceptorProvider,
      Provider<RetryAfterInterceptor> retryAfterInterceptorProvider) {
    this.factory = factory;
    this.headersInterceptorProvider = headersInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
    this.authRetryInterceptorProvider = authRetryInterceptorProvider;
    this.retryAfterInterceptorProvider = retryAfterInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Providers are resolved left to right, in the order of buildHttpClient's parameters; if one
    // throws, the rest stay unresolved and no builder is returned.
    return provideOkHttpBuilder(factory, headersInterceptorProvider.get(),
        loggingInterceptorProvider.get(), authenticationInterceptorProvider.get(),
        authRetryInterceptorProvider.get(), retryAfterInterceptorProvider.get());
  }

  public static OkHttpClient.Builder provideOkHttpBuilder(HttpClientFactory factory,
      HeadersInterceptor headersInterceptor, HttpLoggingInterceptor loggingInterceptor,
      AuthenticationInterceptor authenticationInterceptor,
      AuthRetryInterceptor authRetryInterceptor,
      RetryAfterInterceptor retryAfterInterceptor) {
    return Preconditions.checkNotNullFromProvides(factory.buildHttpClient(headersInterceptor, loggingInterceptor, authenticationInterceptor, authRetryInterceptor, retryAfterInterceptor));
  }
}
