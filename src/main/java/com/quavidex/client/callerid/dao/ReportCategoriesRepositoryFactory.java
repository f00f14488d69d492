/*
 * Builds ReportCategoriesRepository from a SessionStore, a Gson instance and SharedPreferences.
 * The constructor stores a provider for each. get() resolves them in that order on each call and
 * hands them to newInstance, which calls the repository constructor. create() is a static wrapper
 * for the constructor.
 */
package com.quavidex.client.callerid.dao;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import phones.SessionStore;

public final class ReportCategoriesRepositoryFactory implements dagger.internal.Factory<ReportCategoriesRepository> {
  private final javax.inject.Provider<SessionStore> sessionStoreProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  public ReportCategoriesRepositoryFactory(javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ReportCategoriesRepository get() {
    // Each call asks all three providers again, so get() makes a new repository each time. Whether
    // the Gson and SharedPreferences objects are shared depends on how those providers are bound.
    return newInstance(sessionStoreProvider.get(), gsonProvider.get(), sharedPreferencesProvider.get());
  }

  public static ReportCategoriesRepositoryFactory create(javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ReportCategoriesRepositoryFactory(sessionStoreProvider, gsonProvider, sharedPreferencesProvider);
  }

  public static ReportCategoriesRepository newInstance(SessionStore sessionStore, Gson gson,
      SharedPreferences sharedPreferences) {
    return new ReportCategoriesRepository(sessionStore, gson, sharedPreferences);
  }
}
