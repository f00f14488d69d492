package com.quavidex.stingray.manager;

import android.content.Context;

/**
 * Builds an AnalyticsEventLogger from a Context and PrefSettings.
 */
public final class UtilityManagerFactory implements dagger.internal.Factory<AnalyticsEventLogger> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<PrefSettings> settingsProvider;

  public UtilityManagerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PrefSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AnalyticsEventLogger get() {
    // Constructs a new AnalyticsEventLogger on every call.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }

  public static UtilityManagerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PrefSettings> settingsProvider) {
    return new UtilityManagerFactory(contextProvider, settingsProvider);
  }

  public static AnalyticsEventLogger newInstance(Context context, PrefSettings settings) {
    return new AnalyticsEventLogger(context, settings);
  }
}
