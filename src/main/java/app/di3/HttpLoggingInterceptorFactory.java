package app.di3;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the HttpLoggingInterceptor from createLoggingInterceptor. It feeds both
 * createMainClient and buildHttpClient, and each get() asks the module again.
 */
public final class HttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final AppComponent module;

  public HttpLoggingInterceptorFactory(AppComponent module) {
    this.module = module;
  }

  public static HttpLoggingInterceptorFactory create(AppComponent module) {
    return new HttpLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(AppComponent module) {
    return Preconditions.checkNotNullFromProvides(module.createLoggingInterceptor());
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor(module);
  }
}
