package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.features.utils.FlagState;

/**
 * Builds CallerIdOverlayManager. featureUtilsProvider supplies FlagState, settingsProvider
 * supplies AnalyticsTracker and featureProvider supplies an EventCounter. Go by the types, not the
 * names.
 */
public final class FeatureManagerFactory implements vd.b_2<CallerIdOverlayManager> {
  private final vf.a_2<Context> contextProvider;

  private final vf.a_2<FlagState> featureUtilsProvider;

  private final vf.a_2<ExperimentManager> experimentProvider;

  private final vf.a_2<AppPreferences> preferencesProvider;

  private final vf.a_2<AnalyticsTracker> settingsProvider;

  private final vf.a_2<RemoteConfigManager> remoteConfigProvider;

  private final vf.a_2<EventCounter> featureProvider;

  /**
   * The seven parameter types are distinct, so a misordered argument is a compile error.
   */
  public FeatureManagerFactory(vf.a_2<Context> contextProvider,
      vf.a_2<FlagState> featureUtilsProvider,
      vf.a_2<ExperimentManager> experimentProvider, vf.a_2<AppPreferences> preferencesProvider,
      vf.a_2<AnalyticsTracker> settingsProvider,
      vf.a_2<RemoteConfigManager> remoteConfigProvider, vf.a_2<EventCounter> featureProvider) {
    this.contextProvider = contextProvider;
    this.featureUtilsProvider = featureUtilsProvider;
    this.experimentProvider = experimentProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.featureProvider = featureProvider;
  }

  @Override
  public CallerIdOverlayManager get() {
    // All seven values are fetched again and a new CallerIdOverlayManager is constructed on each
    // call.
    return newInstance(contextProvider.get(), featureUtilsProvider.get(), experimentProvider.get(), preferencesProvider.get(), settingsProvider.get(), remoteConfigProvider.get(), featureProvider.get());
  }

  public static FeatureManagerFactory create(vf.a_2<Context> contextProvider,
      vf.a_2<FlagState> featureUtilsProvider,
      vf.a_2<ExperimentManager> experimentProvider, vf.a_2<AppPreferences> preferencesProvider,
      vf.a_2<AnalyticsTracker> settingsProvider,
      vf.a_2<RemoteConfigManager> remoteConfigProvider, vf.a_2<EventCounter> featureProvider) {
    return new FeatureManagerFactory(contextProvider, featureUtilsProvider, experimentProvider, preferencesProvider, settingsProvider, remoteConfigProvider, featureProvider);
  }

  public static CallerIdOverlayManager newInstance(Context context, FlagState featureUtils,
      ExperimentManager experiment, AppPreferences preferences, AnalyticsTracker settings,
      RemoteConfigManager remoteConfig, EventCounter feature) {
    return new CallerIdOverlayManager(context, featureUtils, experiment, preferences, settings, remoteConfig, feature);
  }
}
