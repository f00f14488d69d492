/*
 * Dagger factory that builds a new PhoneEventManager from a RealmDbProvider, a
 * RealmPhoneSendEventMapper, an AnalyticsEventLogger and a PhoneNumberEventProcessor. The
 * constructor and create() only keep the providers. Each get() reads all four providers and passes
 * the values to provideInstance.
 */
package com.quavidex.stingray.manager;

import app.calllog.RealmPhoneSendEventMapper;

import com.quavidex.stingray.data.db.RealmDbProvider;

public final class PhoneEventManagerFactory implements dagger.internal.Factory<PhoneEventManager> {
  private final javax.inject.Provider<RealmDbProvider> dbProvider;

  /**
   * Supplies the RealmPhoneSendEventMapper passed second to PhoneEventManager.
   */
  private final javax.inject.Provider<RealmPhoneSendEventMapper> apiProvider;

  /**
   * Supplies the AnalyticsEventLogger passed third to PhoneEventManager.
   */
  private final javax.inject.Provider<AnalyticsEventLogger> userProvider;

  /**
   * Supplies the PhoneNumberEventProcessor passed last to PhoneEventManager.
   */
  private final javax.inject.Provider<PhoneNumberEventProcessor> paramsProvider;

  public PhoneEventManagerFactory(javax.inject.Provider<RealmDbProvider> dbProvider,
      javax.inject.Provider<RealmPhoneSendEventMapper> apiProvider, javax.inject.Provider<AnalyticsEventLogger> userProvider,
      javax.inject.Provider<PhoneNumberEventProcessor> paramsProvider) {
    this.dbProvider = dbProvider;
    this.apiProvider = apiProvider;
    this.userProvider = userProvider;
    this.paramsProvider = paramsProvider;
  }

  public static PhoneEventManagerFactory create(javax.inject.Provider<RealmDbProvider> dbProvider,
      javax.inject.Provider<RealmPhoneSendEventMapper> apiProvider, javax.inject.Provider<AnalyticsEventLogger> userProvider,
      javax.inject.Provider<PhoneNumberEventProcessor> paramsProvider) {
    return new PhoneEventManagerFactory(dbProvider, apiProvider, userProvider, paramsProvider);
  }

  /**
   * Builds directly from dependencies that are already built, passed in the constructor's order.
   */
  public static PhoneEventManager provideInstance(RealmDbProvider realmDbProvider,
      RealmPhoneSendEventMapper realmPhoneSendEventMapper,
      AnalyticsEventLogger analyticsEventLogger,
      PhoneNumberEventProcessor phoneNumberEventProcessor) {
    return new PhoneEventManager(realmDbProvider, realmPhoneSendEventMapper, analyticsEventLogger, phoneNumberEventProcessor);
  }

  @Override
  public PhoneEventManager get() {
    return provideInstance(dbProvider.get(), apiProvider.get(), userProvider.get(), paramsProvider.get());
  }
}
