/*
 * Builds HashedCountriesRepository from a CallerProfileApi and a HashedCountriesStore. The
 * constructor keeps both providers. get() resolves them, API first, and passes them to
 * newInstance, which calls the repository constructor. create() is a static wrapper around the
 * constructor.
 */
package com.quavidex.client.callerid.dao;

import app.cache.settings.HashedCountriesStore;

import api.CallerProfileApi;

public final class HashedCountriesRepositoryFactory implements dagger.internal.Factory<HashedCountriesRepository> {
  private final javax.inject.Provider<CallerProfileApi> callerProfileApiProvider;

  private final javax.inject.Provider<HashedCountriesStore> hashedCountriesStoreProvider;

  public HashedCountriesRepositoryFactory(javax.inject.Provider<CallerProfileApi> callerProfileApiProvider,
      javax.inject.Provider<HashedCountriesStore> hashedCountriesStoreProvider) {
    this.callerProfileApiProvider = callerProfileApiProvider;
    this.hashedCountriesStoreProvider = hashedCountriesStoreProvider;
  }

  @Override
  public HashedCountriesRepository get() {
    // Both providers are asked on each call, so every get() yields a new repository. Whether the
    // API and store objects are shared depends on how those providers are bound.
    return newInstance(callerProfileApiProvider.get(), hashedCountriesStoreProvider.get());
  }

  public static HashedCountriesRepositoryFactory create(javax.inject.Provider<CallerProfileApi> callerProfileApiProvider,
      javax.inject.Provider<HashedCountriesStore> hashedCountriesStoreProvider) {
    return new HashedCountriesRepositoryFactory(callerProfileApiProvider, hashedCountriesStoreProvider);
  }

  public static HashedCountriesRepository newInstance(CallerProfileApi callerProfileApi,
      HashedCountriesStore hashedCountriesStore) {
    return new HashedCountriesRepository(callerProfileApi, hashedCountriesStore);
  }
}
