/*
 * Dagger factory for VerificationAnalytics. get() pulls an AnalyticsTracker from the provider on
 * each call and wraps it, so every get() returns a new VerificationAnalytics.
 */
package com.quavidex.stingray.ui.onboarding.verification;

import com.quavidex.stingray.manager.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifierFactory implements Factory<VerificationAnalytics> {
  private final Provider<AnalyticsTracker> managerProvider;

  public VerifierFactory(Provider<AnalyticsTracker> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public VerificationAnalytics get() {
    return newInstance(managerProvider.get());
  }

  public static VerifierFactory create(Provider<AnalyticsTracker> managerProvider) {
    return new VerifierFactory(managerProvider);
  }

  /**
   * Builds directly from a tracker already in hand, skipping the provider.
   */
  public static VerificationAnalytics newInstance(AnalyticsTracker manager) {
    return new VerificationAnalytics(manager);
  }
}
