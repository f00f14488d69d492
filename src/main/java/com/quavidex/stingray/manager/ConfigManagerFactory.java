/*
 * Supplies PromoPremiumScheduler objects to Dagger; that is the type this factory produces. Each
 * get resolves a Context, an AppPreferences2, a StickyEventBus and an RxEventBus, and hands them
 * to newInstance in that order.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences2;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.StickyEventBus;

public final class ConfigManagerFactory implements dagger.internal.Factory<PromoPremiumScheduler> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AppPreferences2> preferencesProvider;

  /**
   * Supplies the StickyEventBus, the third constructor argument.
   */
  private final javax.inject.Provider<StickyEventBus> utilProvider;

  /**
   * Supplies the RxEventBus, which is passed last. The two bus types differ, so swapping them
   * fails to compile.
   */
  private final javax.inject.Provider<RxEventBus> networkProvider;

  public ConfigManagerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppPreferences2> preferencesProvider, javax.inject.Provider<StickyEventBus> utilProvider,
      javax.inject.Provider<RxEventBus> networkProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.utilProvider = utilProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public PromoPremiumScheduler get() {
    // Builds a new scheduler on every call, because the factory keeps no instance.
    return newInstance(contextProvider.get(), preferencesProvider.get(), utilProvider.get(), networkProvider.get());
  }

  public static ConfigManagerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppPreferences2> preferencesProvider, javax.inject.Provider<StickyEventBus> utilProvider,
      javax.inject.Provider<RxEventBus> networkProvider) {
    return new ConfigManagerFactory(contextProvider, preferencesProvider, utilProvider, networkProvider);
  }

  public static PromoPremiumScheduler newInstance(Context context,
      AppPreferences2 preferences, StickyEventBus util, RxEventBus network) {
    return new PromoPremiumScheduler(context, preferences, util, network);
  }
}
