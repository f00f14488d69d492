/*
 * Builds an AuthTokenManager from an AuthService that a javax.inject.Provider supplies, fetching
 * the service again on every get call.
 */
package com.quavidex.stingray.manager;

import app.auth.AuthService;

public final class AuthTokenManagerFactory implements dagger.internal.Factory<AuthTokenManager> {
  private final javax.inject.Provider<AuthService> sourceProvider;

  public AuthTokenManagerFactory(javax.inject.Provider<AuthService> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AuthTokenManager get() {
    return newInstance(sourceProvider.get());
  }

  public static AuthTokenManagerFactory create(javax.inject.Provider<AuthService> sourceProvider) {
    return new AuthTokenManagerFactory(sourceProvider);
  }

  /**
   * This is the construction path that get uses, and callers that already hold an AuthService can
   * use it to skip the provider.
   */
  public static AuthTokenManager newInstance(AuthService source) {
    return new AuthTokenManager(source);
  }
}
