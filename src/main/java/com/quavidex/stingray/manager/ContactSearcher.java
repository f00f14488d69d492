/*
 * Searches the allow list for a query through DenyAllowListApi. It also tells the API whether the
 * user is both logged in and has finished registration.
 */
package com.quavidex.stingray.manager;

import app.account.data.DenyAllowListApi;
import app.callerid4.PhoneRule;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Looks up the phone rules matching a query.
 */
public class ContactSearcher {
  private final DenyAllowListApi searchRepository;
  private final AccountManager session;
  private final UserSettingsManager settings;

  public ContactSearcher(DenyAllowListApi searchRepository,
                         AccountManager session,
                         UserSettingsManager settings) {

    this.searchRepository = searchRepository;
    this.session = session;
    this.settings = settings;
  }

  public Observable<List<PhoneRule>> search(String query) {
    // A null query throws IllegalArgumentException, while an empty string passes.
    com.google.common.base.Preconditions.checkArgument(query != null);
    // The flag is false if either login or registration is missing.
    return searchRepository.getAllowList(query, session.isLoggedIn() && settings.isRegistrationComplete());
  }
}
