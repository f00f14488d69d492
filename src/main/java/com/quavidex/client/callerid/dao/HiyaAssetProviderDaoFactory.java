package com.quavidex.client.callerid.dao;

import android.content.Context;

import com.quavidex.client.callerid.utils.AssetCache;

import network.AssetDownloadApi;

/**
 * Produces HiyaAssetProviderDao. Its AssetCacheHandler and IdentityNameMapper inputs are the types
 * that ProviderDaoFactory and StatsDaoFactory build.
 */
public final class HiyaAssetProviderDaoFactory implements vd.b_2<HiyaAssetProviderDao> {
  private final vf.a_2<Context> contextProvider;

  private final vf.a_2<AssetDownloadApi> assetDownloadApiProvider;

  private final vf.a_2<AssetCacheHandler> assetCacheHandlerProvider;

  private final vf.a_2<AssetCache> assetCacheProvider;

  private final vf.a_2<IdentityNameMapper> identityNameMapperProvider;

  public HiyaAssetProviderDaoFactory(vf.a_2<Context> contextProvider,
      vf.a_2<AssetDownloadApi> assetDownloadApiProvider,
      vf.a_2<AssetCacheHandler> assetCacheHandlerProvider,
      vf.a_2<AssetCache> assetCacheProvider,
      vf.a_2<IdentityNameMapper> identityNameMapperProvider) {
    this.contextProvider = contextProvider;
    this.assetDownloadApiProvider = assetDownloadApiProvider;
    this.assetCacheHandlerProvider = assetCacheHandlerProvider;
    this.assetCacheProvider = assetCacheProvider;
    this.identityNameMapperProvider = identityNameMapperProvider;
  }

  /**
   * All five fields are read on every call in constructor order, and each call returns a new
   * HiyaAssetProviderDao.
   */
  @Override
  public HiyaAssetProviderDao get() {
    return newInstance(contextProvider.get(), assetDownloadApiProvider.get(), assetCacheHandlerProvider.get(), assetCacheProvider.get(), identityNameMapperProvider.get());
  }

  public static HiyaAssetProviderDaoFactory create(vf.a_2<Context> contextProvider,
      vf.a_2<AssetDownloadApi> assetDownloadApiProvider,
      vf.a_2<AssetCacheHandler> assetCacheHandlerProvider,
      vf.a_2<AssetCache> assetCacheProvider,
      vf.a_2<IdentityNameMapper> identityNameMapperProvider) {
    return new HiyaAssetProviderDaoFactory(contextProvider, assetDownloadApiProvider, assetCacheHandlerProvider, assetCacheProvider, identityNameMapperProvider);
  }

  /**
   * Passes the arguments straight to the constructor with no null check.
   */
  public static HiyaAssetProviderDao newInstance(Context context,
      AssetDownloadApi assetDownloadApi, AssetCacheHandler assetCacheHandler,
      AssetCache assetCache, IdentityNameMapper identityNameMapper) {
    return new HiyaAssetProviderDao(context, assetDownloadApi, assetCacheHandler, assetCache, identityNameMapper);
  }
}
