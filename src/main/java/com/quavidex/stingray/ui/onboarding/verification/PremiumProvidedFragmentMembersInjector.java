package com.quavidex.stingray.ui.onboarding.verification;

import com.quavidex.stingray.manager.PremiumManager;

import dagger.MembersInjector;

/**
 * Sets the two injected fields of PremiumProvidedFragment.
 */
public final class PremiumProvidedFragmentMembersInjector implements MembersInjector<PremiumProvidedFragment> {
  public static void injectPremiumManager(PremiumProvidedFragment instance,
      PremiumManager premiumManager) {
    instance.premiumManager = premiumManager;
  }

  public static void injectVerifier(PremiumProvidedFragment instance,
      VerificationAnalytics verifier) {
    // The verifier argument is stored as verificationAnalytics.
    instance.verificationAnalytics = verifier;
  }
}
