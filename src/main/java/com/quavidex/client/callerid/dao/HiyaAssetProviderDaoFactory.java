/*
 * Builds HiyaAssetProviderDao from five inputs: a Context, an AssetDownloadApi, an
 * AssetCacheHandler, an AssetCache and an IdentityNameMapper. The constructor only stores one
 * provider per input. get() resolves all five in that order on every call and hands them to
 * newInstance, which calls the HiyaAssetProviderDao constructor. create() mirrors the constructor,
 * and newInstance() skips the providers for callers that already hold the objects.
 */
package com.quavidex.client.callerid.dao;

import android.content.Context;

import com.quavidex.client.callerid.utils.AssetCache;

import api.AssetDownloadApi;

/**
 * Produces HiyaAssetProviderDao. Its AssetCacheHandler and IdentityNameMapper inputs are the types
 * that AssetCacheHandlerFactory and IdentityNameMapperFactory build.
 */
public final class HiyaAssetProviderDaoFactory implements dagger.internal.Factory<HiyaAssetProviderDao> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AssetDownloadApi> assetDownloadApiProvider;

  private final javax.inject.Provider<AssetCacheHandler> assetCacheHandlerProvider;

  /**
   * AssetCache comes from the utils package and is a separate input from the AssetCacheHandler
   * held above; the DAO receives both.
   */
  private final javax.inject.Provider<AssetCache> assetCacheProvider;

  private final javax.inject.Provider<IdentityNameMapper> identityNameMapperProvider;

  public HiyaAssetProviderDaoFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AssetDownloadApi> assetDownloadApiProvider,
      javax.inject.Provider<AssetCacheHandler> assetCacheHandlerProvider,
      javax.inject.Provider<AssetCache> assetCacheProvider,
      javax.inject.Provider<IdentityNameMapper> identityNameMapperProvider) {
    this.contextProvider = contextProvider;
    this.assetDownloadApiProvider = assetDownloadApiProvider;
    this.assetCacheHandlerProvider = assetCacheHandlerProvider;
    this.assetCacheProvider = assetCacheProvider;
    this.identityNameMapperProvider = identityNameMapperProvider;
  }

  @Override
  public HiyaAssetProviderDao get() {
    // Resolving all five providers on each call means every get() builds a new DAO. A provider
    // that throws stops the build before the DAO constructor runs.
    return newInstance(contextProvider.get(), assetDownloadApiProvider.get(), assetCacheHandlerProvider.get(), assetCacheProvider.get(), identityNameMapperProvider.get());
  }

  public static HiyaAssetProviderDaoFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AssetDownloadApi> assetDownloadApiProvider,
      javax.inject.Provider<AssetCacheHandler> assetCacheHandlerProvider,
      javax.inject.Provider<AssetCache> assetCacheProvider,
      javax.inject.Provider<IdentityNameMapper> identityNameMapperProvider) {
    return new HiyaAssetProviderDaoFactory(contextProvider, assetDownloadApiProvider, assetCacheHandlerProvider, assetCacheProvider, identityNameMapperProvider);
  }

  /**
   * Forwards the arguments to the DAO constructor in exactly the order received.
   */
  public static HiyaAssetProviderDao newInstance(Context context,
      AssetDownloadApi assetDownloadApi, AssetCacheHandler assetCacheHandler,
      AssetCache assetCache, IdentityNameMapper identityNameMapper) {
    return new HiyaAssetProviderDao(context, assetDownloadApi, assetCacheHandler, assetCache, identityNameMapper);
  }
}
