package com.quavidex.stingray.ui.onboarding.verification;

import com.quavidex.stingray.manager.AnalyticsTracker;

import vd.b_2;

import vf.a_2;

/**
 * Every call to get() asks the provider again and builds a new VerificationAnalytics. No instance
 * is cached here.
 */
public final class VerifierFactory implements b_2<VerificationAnalytics> {
  private final a_2<AnalyticsTracker> managerProvider;

  public VerifierFactory(a_2<AnalyticsTracker> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public VerificationAnalytics get() {
    return newInstance(managerProvider.get());
  }

  public static VerifierFactory create(a_2<AnalyticsTracker> managerProvider) {
    return new VerifierFactory(managerProvider);
  }

  public static VerificationAnalytics newInstance(AnalyticsTracker manager) {
    return new VerificationAnalytics(manager);
  }
}
