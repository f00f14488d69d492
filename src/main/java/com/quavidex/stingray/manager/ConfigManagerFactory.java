package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences2;
import com.quavidex.stingray.util.RxEventBus;
import com.quavidex.stingray.util.StickyEventBus;

/**
 * Despite its name, this builds a PromoPremiumScheduler from a Context, AppPreferences2, a
 * StickyEventBus and an RxEventBus.
 */
public final class ConfigManagerFactory implements vd.b_2<PromoPremiumScheduler> {
  private final vf.a_2<Context> contextProvider;

  private final vf.a_2<AppPreferences2> preferencesProvider;

  private final vf.a_2<StickyEventBus> utilProvider;

  private final vf.a_2<RxEventBus> networkProvider;

  public ConfigManagerFactory(vf.a_2<Context> contextProvider,
      vf.a_2<AppPreferences2> preferencesProvider, vf.a_2<StickyEventBus> utilProvider,
      vf.a_2<RxEventBus> networkProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.utilProvider = utilProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public PromoPremiumScheduler get() {
    // Constructs a new PromoPremiumScheduler on every call. No instance is kept.
    return newInstance(contextProvider.get(), preferencesProvider.get(), utilProvider.get(), networkProvider.get());
  }

  public static ConfigManagerFactory create(vf.a_2<Context> contextProvider,
      vf.a_2<AppPreferences2> preferencesProvider, vf.a_2<StickyEventBus> utilProvider,
      vf.a_2<RxEventBus> networkProvider) {
    return new ConfigManagerFactory(contextProvider, preferencesProvider, utilProvider, networkProvider);
  }

  public static PromoPremiumScheduler newInstance(Context context,
      AppPreferences2 preferences, StickyEventBus util, RxEventBus network) {
    return new PromoPremiumScheduler(context, preferences, util, network);
  }
}
