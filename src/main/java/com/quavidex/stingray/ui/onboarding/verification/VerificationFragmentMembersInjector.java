package com.quavidex.stingray.ui.onboarding.verification;

import com.quavidex.stingray.manager.SimInfoProvider;

/**
 * Field setters for VerificationFragment. The verifier argument lands in verificationAnalytics,
 * and settings lands in simInfoProvider.
 */
public final class VerificationFragmentMembersInjector {
  public static void injectPhoneNumber(VerificationFragment instance, String phoneNumber) {
    instance.simIso = phoneNumber;
  }

  public static void injectSettings(VerificationFragment instance, SimInfoProvider settings) {
    instance.simManager = settings;
  }

  public static void injectVerifier(VerificationFragment instance, VerificationAnalytics verifier) {
    instance.verificationAnalytics = verifier;
  }
}
