/*
 * Supplies OkHttp's HttpLoggingInterceptor as built by NetworkModule.createLoggingInterceptor,
 * which needs no inputs.
 */
package app.di3;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public HttpLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  public static HttpLoggingInterceptorFactory create(NetworkModule module) {
    return new HttpLoggingInterceptorFactory(module);
  }

  /**
   * Its configuration comes entirely from createLoggingInterceptor; each call goes through the
   * module again and throws NullPointerException on a null result.
   */
  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.createLoggingInterceptor());
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor(module);
  }
}
