/*
 * Creates AnalyticsEventLogger objects for Dagger from a Context and a PrefSettings. Each of the
 * two is read from its provider only when get is called.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

public final class AnalyticsEventLoggerFactory implements dagger.internal.Factory<AnalyticsEventLogger> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<PrefSettings> settingsProvider;

  public AnalyticsEventLoggerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PrefSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AnalyticsEventLogger get() {
    // Each call reads both providers again and builds a new logger, because this factory keeps no
    // instance between calls.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }

  public static AnalyticsEventLoggerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PrefSettings> settingsProvider) {
    return new AnalyticsEventLoggerFactory(contextProvider, settingsProvider);
  }

  /**
   * Builds the logger directly, without providers, for callers that already hold the Context and
   * settings.
   */
  public static AnalyticsEventLogger newInstance(Context context, PrefSettings settings) {
    return new AnalyticsEventLogger(context, settings);
  }
}
