/*
 * Hands Dagger a new HolidayPromoManager on each get. It resolves five providers and passes their
 * values, in field order, to newInstance and on to the constructor. Creating the factory builds
 * nothing: the providers are stored and are only queried inside get.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.util.StickyEventBus;

/**
 * Builds HolidayPromoManager from a Context, RemoteConfigManager, PremiumManager, AppPreferences
 * and a StickyEventBus.
 */
public final class HolidayPromoManagerFactory implements dagger.internal.Factory<HolidayPromoManager> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<RemoteConfigManager> remoteConfigProvider;

  /**
   * The PremiumManager is resolved on every get, like the other four providers.
   */
  private final javax.inject.Provider<PremiumManager> premiumManagerProvider;

  private final javax.inject.Provider<AppPreferences> preferencesProvider;

  /**
   * Supplies the StickyEventBus, the last constructor argument.
   */
  private final javax.inject.Provider<StickyEventBus> utilProvider;

  public HolidayPromoManagerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RemoteConfigManager> remoteConfigProvider,
      javax.inject.Provider<PremiumManager> premiumManagerProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<StickyEventBus> utilProvider) {
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public HolidayPromoManager get() {
    // Java evaluates these arguments left to right, so the providers run in the order context,
    // remote config, premium manager, preferences, bus.
    return newInstance(contextProvider.get(), remoteConfigProvider.get(), premiumManagerProvider.get(), preferencesProvider.get(), utilProvider.get());
  }

  public static HolidayPromoManagerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RemoteConfigManager> remoteConfigProvider,
      javax.inject.Provider<PremiumManager> premiumManagerProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<StickyEventBus> utilProvider) {
    return new HolidayPromoManagerFactory(contextProvider, remoteConfigProvider, premiumManagerProvider, preferencesProvider, utilProvider);
  }

  /**
   * get uses this method, and callers can also use it directly when all five objects are already
   * at hand.
   */
  public static HolidayPromoManager newInstance(Context context,
      RemoteConfigManager remoteConfig, PremiumManager premiumManager,
      AppPreferences preferences, StickyEventBus util) {
    return new HolidayPromoManager(context, remoteConfig, premiumManager, preferences, util);
  }
}
