package com.quavidex.stingray.manager;

import android.content.Context;

/**
 * Builds an AnalyticsEventLogger from a Context and PrefSettings.
 */
public final class UtilityManagerFactory implements vd.b_2<AnalyticsEventLogger> {
  private final vf.a_2<Context> contextProvider;

  private final vf.a_2<PrefSettings> settingsProvider;

  public UtilityManagerFactory(vf.a_2<Context> contextProvider,
      vf.a_2<PrefSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AnalyticsEventLogger get() {
    // Constructs a new AnalyticsEventLogger on every call.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }

  public static UtilityManagerFactory create(vf.a_2<Context> contextProvider,
      vf.a_2<PrefSettings> settingsProvider) {
    return new UtilityManagerFactory(contextProvider, settingsProvider);
  }

  public static AnalyticsEventLogger newInstance(Context context, PrefSettings settings) {
    return new AnalyticsEventLogger(context, settings);
  }
}
