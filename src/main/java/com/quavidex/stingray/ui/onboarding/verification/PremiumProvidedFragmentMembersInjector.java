/*
 * Two static setters that write a PremiumManager and a VerificationAnalytics straight into fields
 * of a PremiumProvidedFragment that this package can reach.
 */
package com.quavidex.stingray.ui.onboarding.verification;

import com.quavidex.stingray.manager.PremiumManager;

public final class PremiumProvidedFragmentMembersInjector {
  public static void injectPremiumManager(PremiumProvidedFragment instance,
      PremiumManager premiumManager) {
    instance.premiumManager = premiumManager;
  }

  public static void injectVerifier(PremiumProvidedFragment instance,
      VerificationAnalytics verificationAnalytics) {
    instance.verificationAnalytics = verificationAnalytics;
  }
}
