package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.util.StickyEventBus;

/**
 * Builds HolidayPromoManager from a Context, RemoteConfigManager, PremiumManager, AppPreferences
 * and a StickyEventBus. The class name does not describe what it produces.
 */
public final class PremiumFeatureManagerFactory implements vd.b_2<HolidayPromoManager> {
  private final vf.a_2<Context> contextProvider;

  private final vf.a_2<RemoteConfigManager> remoteConfigProvider;

  private final vf.a_2<PremiumManager> premiumManagerProvider;

  private final vf.a_2<AppPreferences> preferencesProvider;

  private final vf.a_2<StickyEventBus> utilProvider;

  /**
   * The five parameter types are distinct, so an argument order mistake fails to compile.
   */
  public PremiumFeatureManagerFactory(vf.a_2<Context> contextProvider,
      vf.a_2<RemoteConfigManager> remoteConfigProvider,
      vf.a_2<PremiumManager> premiumManagerProvider,
      vf.a_2<AppPreferences> preferencesProvider, vf.a_2<StickyEventBus> utilProvider) {
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public HolidayPromoManager get() {
    // Fetches all five values and constructs a new HolidayPromoManager on every call.
    return newInstance(contextProvider.get(), remoteConfigProvider.get(), premiumManagerProvider.get(), preferencesProvider.get(), utilProvider.get());
  }

  public static PremiumFeatureManagerFactory create(vf.a_2<Context> contextProvider,
      vf.a_2<RemoteConfigManager> remoteConfigProvider,
      vf.a_2<PremiumManager> premiumManagerProvider,
      vf.a_2<AppPreferences> preferencesProvider, vf.a_2<StickyEventBus> utilProvider) {
    return new PremiumFeatureManagerFactory(contextProvider, remoteConfigProvider, premiumManagerProvider, preferencesProvider, utilProvider);
  }

  public static HolidayPromoManager newInstance(Context context,
      RemoteConfigManager remoteConfig, PremiumManager premiumManager,
      AppPreferences preferences, StickyEventBus util) {
    return new HolidayPromoManager(context, remoteConfig, premiumManager, preferences, util);
  }
}
