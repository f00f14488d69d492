/*
 * Factory that builds a CountryIsoResolver from a CountryIsoDao and UserInfoSharedPreferences,
 * taking both from providers.
 */
package app.auth;

import app.prefs.UserInfoSharedPreferences;

import dagger.internal.Factory;

public final class SessionFactory implements Factory<CountryIsoResolver> {
  private final javax.inject.Provider<CountryIsoDao> userProvider;

  private final javax.inject.Provider<UserInfoSharedPreferences> tokenStoreProvider;

  public SessionFactory(javax.inject.Provider<CountryIsoDao> userProvider, javax.inject.Provider<UserInfoSharedPreferences> tokenStoreProvider) {
    this.userProvider = userProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public CountryIsoResolver get() {
    // Nothing is cached: every call reads both providers and constructs a new resolver.
    return newSession(userProvider.get(), tokenStoreProvider.get());
  }

  public static SessionFactory create(javax.inject.Provider<CountryIsoDao> userProvider,
      javax.inject.Provider<UserInfoSharedPreferences> tokenStoreProvider) {
    return new SessionFactory(userProvider, tokenStoreProvider);
  }

  /**
   * Static path for building a resolver directly from instances, without providers.
   */
  public static CountryIsoResolver newSession(CountryIsoDao user, UserInfoSharedPreferences tokenStore) {
    return new CountryIsoResolver(user, tokenStore);
  }
}
