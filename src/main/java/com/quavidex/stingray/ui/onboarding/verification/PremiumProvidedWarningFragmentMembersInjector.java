/*
 * The same two assignments as for PremiumProvidedFragment, here into a
 * PremiumProvidedWarningFragment: a PremiumManager and a VerificationAnalytics, stored as given.
 */
package com.quavidex.stingray.ui.onboarding.verification;

import com.quavidex.stingray.manager.PremiumManager;

public final class PremiumProvidedWarningFragmentMembersInjector {
  public static void injectPremiumManager(PremiumProvidedWarningFragment instance,
      PremiumManager premiumManager) {
    instance.premiumManager = premiumManager;
  }

  public static void injectVerifier(PremiumProvidedWarningFragment instance,
      VerificationAnalytics verificationAnalytics) {
    instance.verificationAnalytics = verificationAnalytics;
  }
}
