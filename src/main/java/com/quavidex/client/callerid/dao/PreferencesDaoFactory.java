package com.quavidex.client.callerid.dao;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import network.SessionStore;

/**
 * Produces ReportCategoriesRepository from a SessionStore, a Gson instance and SharedPreferences.
 */
public final class PreferencesDaoFactory implements vd.b_2<ReportCategoriesRepository> {
  private final vf.a_2<SessionStore> sessionStoreProvider;

  private final vf.a_2<Gson> gsonProvider;

  private final vf.a_2<SharedPreferences> sharedPreferencesProvider;

  public PreferencesDaoFactory(vf.a_2<SessionStore> sessionStoreProvider,
      vf.a_2<Gson> gsonProvider, vf.a_2<SharedPreferences> sharedPreferencesProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * All three fields are read on every call, in constructor order, and a new repository is
   * returned each time.
   */
  @Override
  public ReportCategoriesRepository get() {
    return newInstance(sessionStoreProvider.get(), gsonProvider.get(), sharedPreferencesProvider.get());
  }

  public static PreferencesDaoFactory create(vf.a_2<SessionStore> sessionStoreProvider,
      vf.a_2<Gson> gsonProvider, vf.a_2<SharedPreferences> sharedPreferencesProvider) {
    return new PreferencesDaoFactory(sessionStoreProvider, gsonProvider, sharedPreferencesProvider);
  }

  /**
   * Performs no null checks; the arguments go to the constructor unchanged.
   */
  public static ReportCategoriesRepository newInstance(SessionStore sessionStore, Gson gson,
      SharedPreferences sharedPreferences) {
    return new ReportCategoriesRepository(sessionStore, gson, sharedPreferences);
  }
}
