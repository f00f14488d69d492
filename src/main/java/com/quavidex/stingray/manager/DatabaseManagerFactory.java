package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.db.ContactDataSource;

/**
 * Builds ContactPresenceChecker from a Context and a ContactDataSource. The class name does not
 * match what it produces.
 */
public final class DatabaseManagerFactory implements vd.b_2<ContactPresenceChecker> {
  private final vf.a_2<Context> contextProvider;

  private final vf.a_2<ContactDataSource> databaseProvider;

  public DatabaseManagerFactory(vf.a_2<Context> contextProvider,
      vf.a_2<ContactDataSource> databaseProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ContactPresenceChecker get() {
    // Constructs a new ContactPresenceChecker on every call.
    return newInstance(contextProvider.get(), databaseProvider.get());
  }

  public static DatabaseManagerFactory create(vf.a_2<Context> contextProvider,
      vf.a_2<ContactDataSource> databaseProvider) {
    return new DatabaseManagerFactory(contextProvider, databaseProvider);
  }

  public static ContactPresenceChecker newInstance(Context context,
      ContactDataSource database) {
    return new ContactPresenceChecker(context, database);
  }
}
