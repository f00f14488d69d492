/*
 * Dagger factory that builds a new ContactSearcher from a DenyAllowListApi, an AccountManager and
 * a UserSettingsManager, pulling all three providers on every get().
 */
package com.quavidex.stingray.manager;

import app.account.data.DenyAllowListApi;

public final class ContactSearcherFactory implements dagger.internal.Factory<ContactSearcher> {
  private final javax.inject.Provider<DenyAllowListApi> repositoryProvider;

  /**
   * Supplies the AccountManager that ContactSearcher asks for the login state.
   */
  private final javax.inject.Provider<AccountManager> sessionProvider;

  private final javax.inject.Provider<UserSettingsManager> settingsProvider;

  public ContactSearcherFactory(javax.inject.Provider<DenyAllowListApi> repositoryProvider,
      javax.inject.Provider<AccountManager> sessionProvider, javax.inject.Provider<UserSettingsManager> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContactSearcherFactory create(javax.inject.Provider<DenyAllowListApi> repositoryProvider,
      javax.inject.Provider<AccountManager> sessionProvider, javax.inject.Provider<UserSettingsManager> settingsProvider) {
    return new ContactSearcherFactory(repositoryProvider, sessionProvider, settingsProvider);
  }

  /**
   * Usable without providers; the arguments go to the ContactSearcher constructor in the same
   * order.
   */
  public static ContactSearcher provideInstance(DenyAllowListApi searchRepository,
      AccountManager session, UserSettingsManager settingsManager) {
    return new ContactSearcher(searchRepository, session, settingsManager);
  }

  @Override
  public ContactSearcher get() {
    // Each call returns a separate ContactSearcher.
    return provideInstance(repositoryProvider.get(), sessionProvider.get(), settingsProvider.get());
  }
}
