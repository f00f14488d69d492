/*
 * Builds HashedCountryCodeProvider from an Android Context and a CallerIdListSource, the interface
 * whose getNumberList() yields a Single list of strings. get() resolves both providers on each
 * call and hands the results to newInstance. create() wraps the constructor.
 */
package com.quavidex.client.callerid.dao;

import android.content.Context;

public final class HashedCountryCodeProviderFactory implements dagger.internal.Factory<HashedCountryCodeProvider> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<CallerIdListSource> callerIdListSourceProvider;

  public HashedCountryCodeProviderFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CallerIdListSource> callerIdListSourceProvider) {
    this.contextProvider = contextProvider;
    this.callerIdListSourceProvider = callerIdListSourceProvider;
  }

  @Override
  public HashedCountryCodeProvider get() {
    return newInstance(contextProvider.get(), callerIdListSourceProvider.get());
  }

  public static HashedCountryCodeProviderFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CallerIdListSource> callerIdListSourceProvider) {
    return new HashedCountryCodeProviderFactory(contextProvider, callerIdListSourceProvider);
  }

  /**
   * For callers already holding both objects. It keeps no state and returns a new provider on
   * every call.
   */
  public static HashedCountryCodeProvider newInstance(Context context,
      CallerIdListSource callerIdListSource) {
    return new HashedCountryCodeProvider(context, callerIdListSource);
  }
}
