package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.util.RxEventBus;

import app.analytics.AppStateManager;

/**
 * Builds PaywallManager. billingProvider supplies an AppStateManager and utilProvider an
 * RxEventBus, so those names do not describe their types.
 */
public final class PaywallManagerFactory implements vd.b_2<PaywallManager> {
  private final vf.a_2<Context> contextProvider;

  private final vf.a_2<PremiumManager> premiumManagerProvider;

  private final vf.a_2<RemoteConfigManager> remoteConfigProvider;

  private final vf.a_2<AppStateManager> billingProvider;

  private final vf.a_2<AppPreferences> preferencesProvider;

  private final vf.a_2<RxEventBus> utilProvider;

  private final vf.a_2<PrefSettings> settingsProvider;

  /**
   * There are seven parameters of seven distinct types, so a swapped argument fails to compile.
   */
  public PaywallManagerFactory(vf.a_2<Context> contextProvider,
      vf.a_2<PremiumManager> premiumManagerProvider,
      vf.a_2<RemoteConfigManager> remoteConfigProvider, vf.a_2<AppStateManager> billingProvider,
      vf.a_2<AppPreferences> preferencesProvider, vf.a_2<RxEventBus> utilProvider,
      vf.a_2<PrefSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.billingProvider = billingProvider;
    this.preferencesProvider = preferencesProvider;
    this.utilProvider = utilProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PaywallManager get() {
    // Each call fetches all seven values again and constructs a new PaywallManager.
    return newInstance(contextProvider.get(), premiumManagerProvider.get(), remoteConfigProvider.get(), billingProvider.get(), preferencesProvider.get(), utilProvider.get(), settingsProvider.get());
  }

  public static PaywallManagerFactory create(vf.a_2<Context> contextProvider,
      vf.a_2<PremiumManager> premiumManagerProvider,
      vf.a_2<RemoteConfigManager> remoteConfigProvider, vf.a_2<AppStateManager> billingProvider,
      vf.a_2<AppPreferences> preferencesProvider, vf.a_2<RxEventBus> utilProvider,
      vf.a_2<PrefSettings> settingsProvider) {
    return new PaywallManagerFactory(contextProvider, premiumManagerProvider, remoteConfigProvider, billingProvider, preferencesProvider, utilProvider, settingsProvider);
  }

  /**
   * Builds the manager from dependencies already in hand. The order matches the PaywallManager
   * constructor.
   */
  public static PaywallManager newInstance(Context context, PremiumManager premiumManager,
      RemoteConfigManager remoteConfig, AppStateManager billing, AppPreferences preferences,
      RxEventBus util, PrefSettings settings) {
    return new PaywallManager(context, premiumManager, remoteConfig, billing, preferences, util, settings);
  }
}
