/*
 * Dagger factory that builds a new CallLogDisplayFormatter from a context, a PremiumManager and
 * ClientPreferences. Instances come from create(), which only stores the three providers. Each
 * get() reads all three providers again and passes the values to provideInstance, so every call
 * yields a separate formatter.
 */
package com.quavidex.stingray.features.utils;

import android.content.Context;

import com.quavidex.stingray.data.pref.ClientPreferences;
import com.quavidex.stingray.manager.PremiumManager;

public final class PremiumUtilsFactory implements dagger.internal.Factory<CallLogDisplayFormatter> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<PremiumManager> premiumManagerProvider;

  private final javax.inject.Provider<ClientPreferences> prefProvider;

  public PremiumUtilsFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PremiumManager> premiumManagerProvider,
      javax.inject.Provider<ClientPreferences> prefProvider) {
    this.contextProvider = contextProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.prefProvider = prefProvider;
  }

  public static PremiumUtilsFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PremiumManager> premiumManagerProvider,
      javax.inject.Provider<ClientPreferences> prefProvider) {
    return new PremiumUtilsFactory(contextProvider, premiumManagerProvider, prefProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies. It takes the
   * ClientPreferences value itself rather than a provider.
   */
  public static CallLogDisplayFormatter provideInstance(Context context, PremiumManager premiumManager,
      ClientPreferences prefProvider) {
    return new CallLogDisplayFormatter(context, premiumManager, prefProvider);
  }

  @Override
  public CallLogDisplayFormatter get() {
    // Providers are read in the formatter constructor's order: context, premium manager,
    // preferences.
    return provideInstance(contextProvider.get(), premiumManagerProvider.get(), prefProvider.get());
  }
}
