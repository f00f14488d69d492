/*
 * Hands Dagger a new CallScreeningRoleChecker on each get. The Context, preferences and event bus
 * are read from their providers at that moment, and the three providers are the factory's only
 * state.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.util.RxEventBus;

/**
 * Builds a CallScreeningRoleChecker from a Context, AppPreferences and an RxEventBus.
 */
public final class CallScreeningRoleCheckerFactory implements dagger.internal.Factory<CallScreeningRoleChecker> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AppPreferences> preferencesProvider;

  /**
   * Named utilProvider, this provider supplies the RxEventBus that becomes the third constructor
   * argument.
   */
  private final javax.inject.Provider<RxEventBus> utilProvider;

  public CallScreeningRoleCheckerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<RxEventBus> utilProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public CallScreeningRoleChecker get() {
    // Arguments go in the order context, preferences, bus, which matches newInstance and the
    // CallScreeningRoleChecker constructor. Each call builds a new checker.
    return newInstance(contextProvider.get(), preferencesProvider.get(), utilProvider.get());
  }

  public static CallScreeningRoleCheckerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppPreferences> preferencesProvider, javax.inject.Provider<RxEventBus> utilProvider) {
    return new CallScreeningRoleCheckerFactory(contextProvider, preferencesProvider, utilProvider);
  }

  public static CallScreeningRoleChecker newInstance(Context context,
      AppPreferences preferences, RxEventBus util) {
    return new CallScreeningRoleChecker(context, preferences, util);
  }
}
