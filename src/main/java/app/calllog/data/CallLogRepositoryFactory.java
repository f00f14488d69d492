/*
 * Factory that builds a new ContactLookup on each get() from a Context and a country ISO string
 * provider.
 */
package app.calllog.data;

import android.content.Context;

public final class CallLogRepositoryFactory implements dagger.internal.Factory<ContactLookup> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<String> stringProvider;

  public CallLogRepositoryFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<String> stringProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public ContactLookup get() {
    // DoubleCheck.provider memoizes the string after its first read. A fresh wrapper is made on
    // each get(), so each ContactLookup caches its own value.
    return newRepository(contextProvider.get(), dagger.internal.DoubleCheck.provider(stringProvider));
  }

  public static CallLogRepositoryFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<String> stringProvider) {
    return new CallLogRepositoryFactory(contextProvider, stringProvider);
  }

  public static ContactLookup newRepository(Context context,
      javax.inject.Provider<String> countryIsoProvider) {
    return new ContactLookup(context, countryIsoProvider);
  }
}
