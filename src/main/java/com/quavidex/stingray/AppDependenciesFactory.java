/*
 * Turns seventeen providers into an AppDependencies object. create calls the constructor, which
 * only stores each provider in a final field. get later asks each provider for its value and
 * passes the results to newInstance, which calls the AppDependencies constructor. newInstance can
 * also be called on its own with ready-made objects, skipping the providers. Apart from the
 * seventeen providers the factory keeps no state, and each get builds a new AppDependencies.
 */
package com.quavidex.stingray;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.data.pref.AppPreferences2;
import com.quavidex.stingray.manager.AccountManager;
import com.quavidex.stingray.manager.BlockListManager;
import com.quavidex.stingray.manager.CallerIdOverlayManager;
import com.quavidex.stingray.manager.ExperimentManager;
import com.quavidex.stingray.manager.LocalOverrideManager;
import com.quavidex.stingray.manager.PaywallManager;
import com.quavidex.stingray.manager.PhoneEventManager;
import com.quavidex.stingray.manager.PrefSettings;
import com.quavidex.stingray.manager.PremiumManager;
import com.quavidex.stingray.manager.PromoPremiumScheduler;
import com.quavidex.stingray.manager.RemoteConfigManager;
import com.quavidex.stingray.manager.UserSettingsManager;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.StickyEventBus;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds AppDependencies from seventeen providers. Each provider is bound to its constructor slot
 * by position, not by name. The constructor, create, get and newInstance all list the seventeen in the same
 * order. A change to one list must be made in all four and in the AppDependencies constructor.
 */
public final class AppDependenciesFactory implements Factory<AppDependencies> {
  /**
   * Every provider field is final and written only in the constructor, so what a factory reads
   * never changes after it is built. Each field's get runs once per AppDependencies made.
   */
  private final Provider<Context> contextProvider;

  /**
   * Typed AppPreferences2 though named as a helper. What decides the AppDependencies slot it fills
   * is its type and its position, second, not this name.
   */
  private final Provider<AppPreferences2> preferenceHelperProvider;

  /**
   * Typed plain AppPreferences; it goes in the third slot, right after the AppPreferences2 value.
   */
  private final Provider<AppPreferences> preferenceCacheProvider;

  private final Provider<PaywallManager> paywallManagerProvider;

  private final Provider<UserSettingsManager> userSettingsManagerProvider;

  private final Provider<PromoPremiumScheduler> promoPremiumSchedulerProvider;

  private final Provider<PremiumManager> premiumManagerProvider;

  private final Provider<StickyEventBus> stickyEventBusProvider;

  private final Provider<PrefSettings> prefSettingsProvider;

  private final Provider<ExperimentManager> experimentManagerProvider;

  private final Provider<PhoneEventManager> phoneEventManagerProvider;

  private final Provider<BlockListManager> blockListManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<LocalOverrideManager> localOverrideManagerProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<CallerIdOverlayManager> callerIdOverlayManagerProvider;

  private final Provider<RxEventBus> rxEventBusProvider;

  /**
   * Keeps the providers without calling any of them, so building the factory creates no
   * dependency. A null provider is stored as is and shows up only as a NullPointerException when
   * get reaches it.
   */
  public AppDependenciesFactory(Provider<Context> contextProvider,
      Provider<AppPreferences2> preferenceHelperProvider,
      Provider<AppPreferences> preferenceCacheProvider,
      Provider<PaywallManager> paywallManagerProvider,
      Provider<UserSettingsManager> userSettingsManagerProvider,
      Provider<PromoPremiumScheduler> promoPremiumSchedulerProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<StickyEventBus> stickyEventBusProvider,
      Provider<PrefSettings> prefSettingsProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<PhoneEventManager> phoneEventManagerProvider,
      Provider<BlockListManager> blockListManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<LocalOverrideManager> localOverrideManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<CallerIdOverlayManager> callerIdOverlayManagerProvider,
      Provider<RxEventBus> rxEventBusProvider) {
    // The order of these assignments has no effect; only the argument order in get, create and
    // newInstance must match the slots.
    this.contextProvider = contextProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.preferenceCacheProvider = preferenceCacheProvider;
    this.paywallManagerProvider = paywallManagerProvider;
    this.userSettingsManagerProvider = userSettingsManagerProvider;
    this.promoPremiumSchedulerProvider = promoPremiumSchedulerProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.stickyEventBusProvider = stickyEventBusProvider;
    this.prefSettingsProvider = prefSettingsProvider;
    this.experimentManagerProvider = experimentManagerProvider;
    this.phoneEventManagerProvider = phoneEventManagerProvider;
    this.blockListManagerProvider = blockListManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.localOverrideManagerProvider = localOverrideManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.callerIdOverlayManagerProvider = callerIdOverlayManagerProvider;
    this.rxEventBusProvider = rxEventBusProvider;
  }

  /**
   * Each call asks all seventeen providers again and returns a new AppDependencies. Whether two
   * calls share a dependency therefore depends only on what each provider returns.
   */
  @Override
  public AppDependencies get() {
    // Java evaluates the arguments left to right, so the providers are asked in slot order; if one
    // throws, the later ones are never asked and nothing is built. All seventeen declared types
    // differ, so a swapped pair fails to compile unless one type can be assigned to the other.
    return newInstance(contextProvider.get(), preferenceHelperProvider.get(), preferenceCacheProvider.get(), paywallManagerProvider.get(), userSettingsManagerProvider.get(), promoPremiumSchedulerProvider.get(), premiumManagerProvider.get(), stickyEventBusProvider.get(), prefSettingsProvider.get(), experimentManagerProvider.get(), phoneEventManagerProvider.get(), blockListManagerProvider.get(), accountManagerProvider.get(), localOverrideManagerProvider.get(), remoteConfigManagerProvider.get(), callerIdOverlayManagerProvider.get(), rxEventBusProvider.get());
  }

  /**
   * Same as calling the constructor: it returns a new factory every time, resolves nothing and
   * checks no argument.
   */
  public static AppDependenciesFactory create(Provider<Context> contextProvider,
      Provider<AppPreferences2> preferenceHelperProvider,
      Provider<AppPreferences> preferenceCacheProvider,
      Provider<PaywallManager> paywallManagerProvider,
      Provider<UserSettingsManager> userSettingsManagerProvider,
      Provider<PromoPremiumScheduler> promoPremiumSchedulerProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<StickyEventBus> stickyEventBusProvider,
      Provider<PrefSettings> prefSettingsProvider,
      Provider<ExperimentManager> experimentManagerProvider,
      Provider<PhoneEventManager> phoneEventManagerProvider,
      Provider<BlockListManager> blockListManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<LocalOverrideManager> localOverrideManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<CallerIdOverlayManager> callerIdOverlayManagerProvider,
      Provider<RxEventBus> rxEventBusProvider) {
    return new AppDependenciesFactory(contextProvider, preferenceHelperProvider, preferenceCacheProvider, paywallManagerProvider, userSettingsManagerProvider, promoPremiumSchedulerProvider, premiumManagerProvider, stickyEventBusProvider, prefSettingsProvider, experimentManagerProvider, phoneEventManagerProvider, blockListManagerProvider, accountManagerProvider, localOverrideManagerProvider, remoteConfigManagerProvider, callerIdOverlayManagerProvider, rxEventBusProvider);
  }

  /**
   * Builds the object from values already in hand and touches no provider; each value passes
   * through unchanged, in the order received. get delegates here, so the AppDependencies
   * constructor call is written only once in this class.
   */
  public static AppDependencies newInstance(Context context, AppPreferences2 preferenceHelper,
      AppPreferences preferenceCache, PaywallManager paywallManager,
      UserSettingsManager userSettingsManager, PromoPremiumScheduler promoPremiumScheduler,
      PremiumManager premiumManager, StickyEventBus stickyEventBus, PrefSettings prefSettings,
      ExperimentManager experimentManager, PhoneEventManager phoneEventManager,
      BlockListManager blockListManager, AccountManager accountManager,
      LocalOverrideManager localOverrideManager, RemoteConfigManager remoteConfigManager,
      CallerIdOverlayManager callerIdOverlayManager, RxEventBus rxEventBus) {
    // A new object on every call; nothing here caches or reuses an earlier result.
    return new AppDependencies(context, preferenceHelper, preferenceCache, paywallManager, userSettingsManager, promoPremiumScheduler, premiumManager, stickyEventBus, prefSettings, experimentManager, phoneEventManager, blockListManager, accountManager, localOverrideManager, remoteConfigManager, callerIdOverlayManager, rxEventBus);
  }
}
