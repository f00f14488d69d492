/*
 * Builds AccountManager instances for Dagger by taking a SignOutSession and a UserSettingsManager
 * from the two injected providers and passing them to the AccountManager constructor. create and
 * the constructor only store the providers, so no dependency is fetched until get runs.
 */
package com.quavidex.stingray.manager;

import app.account.data.SignOutSession;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountManagerFactory implements Factory<AccountManager> {
  private final Provider<SignOutSession> settingsProvider;

  private final Provider<UserSettingsManager> contactManagerProvider;

  public AccountManagerFactory(Provider<SignOutSession> settingsProvider,
      Provider<UserSettingsManager> contactManagerProvider) {
    this.settingsProvider = settingsProvider;
    this.contactManagerProvider = contactManagerProvider;
  }

  public static AccountManagerFactory create(
      Provider<SignOutSession> settingsProvider,
      Provider<UserSettingsManager> contactManagerProvider) {
    return new AccountManagerFactory(settingsProvider, contactManagerProvider);
  }

  public static AccountManager newInstance(SignOutSession settings,
      UserSettingsManager contactManager) {
    return new AccountManager(settings, contactManager);
  }

  @Override
  public AccountManager get() {
    // Each call fetches both dependencies again and constructs a new AccountManager; no instance
    // is kept between calls.
    return newInstance(settingsProvider.get(), contactManagerProvider.get());
  }
}
