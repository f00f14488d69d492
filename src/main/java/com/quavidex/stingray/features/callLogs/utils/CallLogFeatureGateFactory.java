/*
 * Builds CallLogAnalytics objects from an AnalyticsTracker and a PremiumManager. get resolves both
 * providers and hands the values to createCallLogFeatureGate, which calls the CallLogAnalytics
 * constructor directly.
 */
package com.quavidex.stingray.features.callLogs.utils;

import com.quavidex.stingray.manager.AnalyticsTracker;
import com.quavidex.stingray.manager.PremiumManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallLogFeatureGateFactory implements Factory<CallLogAnalytics> {
  /**
   * Despite its name, this provider holds the AnalyticsTracker source, and its value becomes the
   * first constructor argument.
   */
  private final Provider<AnalyticsTracker> settingsManagerProvider;

  private final Provider<PremiumManager> premiumManagerProvider;

  public CallLogFeatureGateFactory(Provider<AnalyticsTracker> settingsManagerProvider,
      Provider<PremiumManager> premiumManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.premiumManagerProvider = premiumManagerProvider;
  }

  public static CallLogFeatureGateFactory create(
      Provider<AnalyticsTracker> settingsManagerProvider,
      Provider<PremiumManager> premiumManagerProvider) {
    return new CallLogFeatureGateFactory(settingsManagerProvider, premiumManagerProvider);
  }

  public static CallLogAnalytics createCallLogFeatureGate(AnalyticsTracker settingsManager,
      PremiumManager premiumManager) {
    return new CallLogAnalytics(settingsManager, premiumManager);
  }

  /**
   * A new CallLogAnalytics is built on every call.
   */
  @Override
  public CallLogAnalytics get() {
    return createCallLogFeatureGate(settingsManagerProvider.get(), premiumManagerProvider.get());
  }
}
