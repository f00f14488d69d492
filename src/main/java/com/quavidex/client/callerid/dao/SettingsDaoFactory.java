package com.quavidex.client.callerid.dao;

import app.cache.settings.HashedCountriesStore;

import api.CallerProfileApi;

/**
 * Builds HashedCountriesRepository from a CallerProfileApi and the HashedCountriesStore.
 */
public final class SettingsDaoFactory implements vd.b_2<HashedCountriesRepository> {
  private final vf.a_2<CallerProfileApi> callerProfileApiProvider;

  private final vf.a_2<HashedCountriesStore> hashedCountriesStoreProvider;

  public SettingsDaoFactory(vf.a_2<CallerProfileApi> callerProfileApiProvider,
      vf.a_2<HashedCountriesStore> hashedCountriesStoreProvider) {
    this.callerProfileApiProvider = callerProfileApiProvider;
    this.hashedCountriesStoreProvider = hashedCountriesStoreProvider;
  }

  /**
   * Each call reads both fields and builds a new repository, so nothing is cached between calls.
   */
  @Override
  public HashedCountriesRepository get() {
    return newInstance(callerProfileApiProvider.get(), hashedCountriesStoreProvider.get());
  }

  public static SettingsDaoFactory create(vf.a_2<CallerProfileApi> callerProfileApiProvider,
      vf.a_2<HashedCountriesStore> hashedCountriesStoreProvider) {
    return new SettingsDaoFactory(callerProfileApiProvider, hashedCountriesStoreProvider);
  }

  public static HashedCountriesRepository newInstance(CallerProfileApi callerProfileApi,
      HashedCountriesStore hashedCountriesStore) {
    return new HashedCountriesRepository(callerProfileApi, hashedCountriesStore);
  }
}
