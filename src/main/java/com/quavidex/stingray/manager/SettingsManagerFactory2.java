package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.util.RxEventBus;

/**
 * Builds a CallScreeningRoleChecker from a Context, AppPreferences and an RxEventBus. The class
 * name does not reflect what it produces.
 */
public final class SettingsManagerFactory2 implements vd.b_2<CallScreeningRoleChecker> {
  private final vf.a_2<Context> contextProvider;

  private final vf.a_2<AppPreferences> preferencesProvider;

  private final vf.a_2<RxEventBus> utilProvider;

  public SettingsManagerFactory2(vf.a_2<Context> contextProvider,
      vf.a_2<AppPreferences> preferencesProvider, vf.a_2<RxEventBus> utilProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public CallScreeningRoleChecker get() {
    // Constructs a new CallScreeningRoleChecker on every call.
    return newInstance(contextProvider.get(), preferencesProvider.get(), utilProvider.get());
  }

  public static SettingsManagerFactory2 create(vf.a_2<Context> contextProvider,
      vf.a_2<AppPreferences> preferencesProvider, vf.a_2<RxEventBus> utilProvider) {
    return new SettingsManagerFactory2(contextProvider, preferencesProvider, utilProvider);
  }

  public static CallScreeningRoleChecker newInstance(Context context,
      AppPreferences preferences, RxEventBus util) {
    return new CallScreeningRoleChecker(context, preferences, util);
  }
}
