/*
 * Produces PaywallManager objects for Dagger. create or the constructor stores seven providers,
 * and each get resolves them all and passes the values to newInstance, which calls the
 * PaywallManager constructor. No instance is kept, so every get yields a new manager. Field names
 * and types diverge in places, so match providers to parameters by type and position.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.util.RxEventBus;

import app.analytics.AppStateManager;

public final class PaywallManagerFactory implements dagger.internal.Factory<PaywallManager> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<PremiumManager> premiumManagerProvider;

  private final javax.inject.Provider<RemoteConfigManager> remoteConfigProvider;

  /**
   * Supplies an AppStateManager from the app.analytics package, which is the fourth argument.
   */
  private final javax.inject.Provider<AppStateManager> billingProvider;

  private final javax.inject.Provider<AppPreferences> preferencesProvider;

  /**
   * Supplies the RxEventBus, which is passed sixth.
   */
  private final javax.inject.Provider<RxEventBus> utilProvider;

  /**
   * Supplies PrefSettings, the last argument.
   */
  private final javax.inject.Provider<PrefSettings> settingsProvider;

  public PaywallManagerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PremiumManager> premiumManagerProvider,
      javax.inject.Provider<RemoteConfigManager> remoteConfigProvider, javax.inject.Provider<AppStateManager> billingProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<RxEventBus> utilProvider,
      javax.inject.Provider<PrefSettings> settingsProvider) {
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
    // The providers run left to right in this order on every call.
    return newInstance(contextProvider.get(), premiumManagerProvider.get(), remoteConfigProvider.get(), billingProvider.get(), preferencesProvider.get(), utilProvider.get(), settingsProvider.get());
  }

  public static PaywallManagerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PremiumManager> premiumManagerProvider,
      javax.inject.Provider<RemoteConfigManager> remoteConfigProvider, javax.inject.Provider<AppStateManager> billingProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<RxEventBus> utilProvider,
      javax.inject.Provider<PrefSettings> settingsProvider) {
    return new PaywallManagerFactory(contextProvider, premiumManagerProvider, remoteConfigProvider, billingProvider, preferencesProvider, utilProvider, settingsProvider);
  }

  /**
   * Shared construction path for get. The argument order here must match the PaywallManager
   * constructor.
   */
  public static PaywallManager newInstance(Context context, PremiumManager premiumManager,
      RemoteConfigManager remoteConfig, AppStateManager billing, AppPreferences preferences,
      RxEventBus util, PrefSettings settings) {
    return new PaywallManager(context, premiumManager, remoteConfig, billing, preferences, util, settings);
  }
}
