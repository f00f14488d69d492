package com.quavidex.stingray.manager;

import app.account.data.DenyAllowListApi;

/**
 * Builds ContactSearcher instances. Each get() reads all three providers again and returns a new
 * searcher.
 */
public final class ContactSearcherFactory implements vd.b_2<ContactSearcher> {
  private final vf.a_2<DenyAllowListApi> repositoryProvider;

  private final vf.a_2<AccountManager> sessionProvider;

  private final vf.a_2<UserSettingsManager> settingsProvider;

  public ContactSearcherFactory(vf.a_2<DenyAllowListApi> repositoryProvider,
      vf.a_2<AccountManager> sessionProvider, vf.a_2<UserSettingsManager> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContactSearcherFactory create(vf.a_2<DenyAllowListApi> repositoryProvider,
      vf.a_2<AccountManager> sessionProvider, vf.a_2<UserSettingsManager> settingsProvider) {
    return new ContactSearcherFactory(repositoryProvider, sessionProvider, settingsProvider);
  }

  public static ContactSearcher provideInstance(DenyAllowListApi searchRepository,
      AccountManager session, UserSettingsManager settingsManager) {
    // The argument order must match the ContactSearcher constructor: repository, account session,
    // settings.
    return new ContactSearcher(searchRepository, session, settingsManager);
  }

  @Override
  public ContactSearcher get() {
    return provideInstance(repositoryProvider.get(), sessionProvider.get(), settingsProvider.get());
  }
}
