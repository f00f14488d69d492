/*
 * Supplies an ApiCallLogInterceptor: get() resolves a Context and passes it to
 * NetworkModule.createRetryInterceptor, whose result is returned only if it is non-null.
 */
package app.di3;

import android.content.Context;

import hiya.api.network.ApiCallLogInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiCallLogInterceptorFactory implements Factory<ApiCallLogInterceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public ApiCallLogInterceptorFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApiCallLogInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new ApiCallLogInterceptorFactory(module, contextProvider);
  }

  /**
   * How this interceptor is built is set by createRetryInterceptor, so changes belong in that
   * module method; a null return throws NullPointerException.
   */
  public static ApiCallLogInterceptor provideApiCallLogInterceptor(NetworkModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.createRetryInterceptor(context));
  }

  @Override
  public ApiCallLogInterceptor get() {
    return provideApiCallLogInterceptor(module, contextProvider.get());
  }
}
