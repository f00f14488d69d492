/*
 * Factory that builds a new CallLogReader on each get() from a Context and a string provider; the
 * Context is read at build time.
 */
package app.calllog.data;

import android.content.Context;

public final class CallLogSourceFactory implements dagger.internal.Factory<CallLogReader> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<String> stringProvider;

  public CallLogSourceFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<String> stringProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public CallLogReader get() {
    // The string provider is passed on rather than read here; CallLogReader receives it as
    // its country ISO provider.
    return newSource(contextProvider.get(), stringProvider);
  }

  public static CallLogSourceFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<String> stringProvider) {
    return new CallLogSourceFactory(contextProvider, stringProvider);
  }

  /**
   * Unlike CallLogRepositoryFactory, no DoubleCheck wrapper is added here, so the reader gets the
   * provider exactly as given.
   */
  public static CallLogReader newSource(Context context, javax.inject.Provider<String> countryIsoProvider) {
    return new CallLogReader(context, countryIsoProvider);
  }
}
