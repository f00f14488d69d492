/*
 * Builds AssetCacheHandler objects through dagger's Factory contract from a single
 * HashedCountriesStore input. create() wraps the constructor, and get() resolves the stored
 * provider and hands the store to newInstance, which calls the handler constructor.
 */
package com.quavidex.client.callerid.dao;

import app.cache.settings.HashedCountriesStore;

public final class AssetCacheHandlerFactory implements dagger.internal.Factory<AssetCacheHandler> {
  private final javax.inject.Provider<HashedCountriesStore> hashedCountriesStoreProvider;

  public AssetCacheHandlerFactory(javax.inject.Provider<HashedCountriesStore> hashedCountriesStoreProvider) {
    this.hashedCountriesStoreProvider = hashedCountriesStoreProvider;
  }

  @Override
  public AssetCacheHandler get() {
    // The provider is asked again on every call, so each get() builds a new handler.
    return newInstance(hashedCountriesStoreProvider.get());
  }

  public static AssetCacheHandlerFactory create(
      javax.inject.Provider<HashedCountriesStore> hashedCountriesStoreProvider) {
    return new AssetCacheHandlerFactory(hashedCountriesStoreProvider);
  }

  public static AssetCacheHandler newInstance(HashedCountriesStore hashedCountriesStore) {
    return new AssetCacheHandler(hashedCountriesStore);
  }
}
