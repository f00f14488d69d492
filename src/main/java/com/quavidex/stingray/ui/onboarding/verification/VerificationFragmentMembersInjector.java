/*
 * Writes a SIM country ISO string, a SimInfoProvider and a VerificationAnalytics into a
 * VerificationFragment. injectPhoneNumber fills simIso and injectSettings fills simManager.
 */
package com.quavidex.stingray.ui.onboarding.verification;

import com.quavidex.stingray.manager.SimInfoProvider;

/**
 * Field setters for VerificationFragment, one per injected field.
 */
public final class VerificationFragmentMembersInjector {
  public static void injectPhoneNumber(VerificationFragment instance, String simIso) {
    // Stored as given, with no format or emptiness check.
    instance.simIso = simIso;
  }

  public static void injectSettings(VerificationFragment instance, SimInfoProvider simManager) {
    instance.simManager = simManager;
  }

  public static void injectVerifier(VerificationFragment instance, VerificationAnalytics verificationAnalytics) {
    instance.verificationAnalytics = verificationAnalytics;
  }
}
