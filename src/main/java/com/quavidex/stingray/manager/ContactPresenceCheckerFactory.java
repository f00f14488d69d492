/*
 * Creates a ContactPresenceChecker for Dagger from a Context and a ContactDataSource. Each is
 * taken from its provider only when get is called, so every call yields a new checker.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.db.ContactDataSource;

public final class ContactPresenceCheckerFactory implements dagger.internal.Factory<ContactPresenceChecker> {
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Named databaseProvider, this provider supplies the ContactDataSource that is passed second.
   */
  private final javax.inject.Provider<ContactDataSource> databaseProvider;

  public ContactPresenceCheckerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ContactDataSource> databaseProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ContactPresenceChecker get() {
    return newInstance(contextProvider.get(), databaseProvider.get());
  }

  public static ContactPresenceCheckerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ContactDataSource> databaseProvider) {
    return new ContactPresenceCheckerFactory(contextProvider, databaseProvider);
  }

  /**
   * This is the direct construction path that get delegates to.
   */
  public static ContactPresenceChecker newInstance(Context context,
      ContactDataSource database) {
    return new ContactPresenceChecker(context, database);
  }
}
