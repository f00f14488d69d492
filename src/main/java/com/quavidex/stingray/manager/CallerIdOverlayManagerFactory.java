/*
 * Produces CallerIdOverlayManager objects for Dagger from seven providers. Every get resolves all
 * seven and passes the results to newInstance, which calls the constructor. The providers are set
 * once and never replaced, and nothing is cached between calls. Several field names do not match
 * their types, so the position and type of each argument are what tie a provider to its
 * constructor parameter.
 */
package com.quavidex.stingray.manager;

import android.content.Context;

import com.quavidex.stingray.data.pref.AppPreferences;
import com.quavidex.stingray.features.utils.FlagState;

public final class CallerIdOverlayManagerFactory implements dagger.internal.Factory<CallerIdOverlayManager> {
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies a FlagState, the second constructor argument.
   */
  private final javax.inject.Provider<FlagState> featureUtilsProvider;

  private final javax.inject.Provider<ExperimentManager> experimentProvider;

  private final javax.inject.Provider<AppPreferences> preferencesProvider;

  /**
   * Supplies the AnalyticsTracker, not a settings object; it is passed fifth.
   */
  private final javax.inject.Provider<AnalyticsTracker> settingsProvider;

  private final javax.inject.Provider<RemoteConfigManager> remoteConfigProvider;

  /**
   * Supplies an EventCounter, which is passed last.
   */
  private final javax.inject.Provider<EventCounter> featureProvider;

  public CallerIdOverlayManagerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FlagState> featureUtilsProvider,
      javax.inject.Provider<ExperimentManager> experimentProvider, javax.inject.Provider<AppPreferences> preferencesProvider,
      javax.inject.Provider<AnalyticsTracker> settingsProvider,
      javax.inject.Provider<RemoteConfigManager> remoteConfigProvider, javax.inject.Provider<EventCounter> featureProvider) {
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
    // All seven providers are read left to right on each call, in the same order as the parameter
    // list of newInstance.
    return newInstance(contextProvider.get(), featureUtilsProvider.get(), experimentProvider.get(), preferencesProvider.get(), settingsProvider.get(), remoteConfigProvider.get(), featureProvider.get());
  }

  public static CallerIdOverlayManagerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FlagState> featureUtilsProvider,
      javax.inject.Provider<ExperimentManager> experimentProvider, javax.inject.Provider<AppPreferences> preferencesProvider,
      javax.inject.Provider<AnalyticsTracker> settingsProvider,
      javax.inject.Provider<RemoteConfigManager> remoteConfigProvider, javax.inject.Provider<EventCounter> featureProvider) {
    return new CallerIdOverlayManagerFactory(contextProvider, featureUtilsProvider, experimentProvider, preferencesProvider, settingsProvider, remoteConfigProvider, featureProvider);
  }

  /**
   * Builds the manager directly from objects that are already resolved; get routes through here.
   */
  public static CallerIdOverlayManager newInstance(Context context, FlagState featureUtils,
      ExperimentManager experiment, AppPreferences preferences, AnalyticsTracker settings,
      RemoteConfigManager remoteConfig, EventCounter feature) {
    return new CallerIdOverlayManager(context, featureUtils, experiment, preferences, settings, remoteConfig, feature);
  }
}
