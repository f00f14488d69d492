package app.di3;

import com.quavidex.api.zipkin.interceptor.HeadersInterceptor;

import hiya.api.network.AuthRetryInterceptor;
import app.network.http.AuthenticationInterceptor;
import hiya.api.network.RetryAfterInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InterceptedOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  /**
   * Returns a builder, not a built client, made by HttpClientFactory from the five interceptors
   * passed in. Each parameter has its own type, so swapped arguments fail to compile.
   */
  public static OkHttpClient.Builder provideOkHttpBuilder(HttpClientFactory factory,
      HeadersInterceptor headersInterceptor, HttpLoggingInterceptor loggingInterceptor,
      AuthenticationInterceptor authenticationInterceptor,
      AuthRetryInterceptor authRetryInterceptor,
      RetryAfterInterceptor retryAfterInterceptor) {
    return Preconditions.checkNotNullFromProvides(factory.buildHttpClient(headersInterceptor, loggingInterceptor, authenticationInterceptor, authRetryInterceptor, retryAfterInterceptor));
  }
}
