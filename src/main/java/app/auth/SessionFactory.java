package app.auth;

import storage.TokenStore;

import vd.b_2;

/**
 * Builds a new CountryIsoResolver on every get(), taking a fresh user and token store from their
 * providers each time.
 */
public final class SessionFactory implements b_2<CountryIsoResolver> {
  private final vf.a_2<UserIdentity> userProvider;

  private final vf.a_2<TokenStore> tokenStoreProvider;

  public SessionFactory(vf.a_2<UserIdentity> userProvider, vf.a_2<TokenStore> tokenStoreProvider) {
    this.userProvider = userProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public CountryIsoResolver get() {
    return newSession(userProvider.get(), tokenStoreProvider.get());
  }

  public static SessionFactory create(vf.a_2<UserIdentity> userProvider,
      vf.a_2<TokenStore> tokenStoreProvider) {
    return new SessionFactory(userProvider, tokenStoreProvider);
  }

  /**
   * Static entry point that builds the resolver without a factory instance.
   */
  public static CountryIsoResolver newSession(UserIdentity user, TokenStore tokenStore) {
    return new CountryIsoResolver(user, tokenStore);
  }
}
