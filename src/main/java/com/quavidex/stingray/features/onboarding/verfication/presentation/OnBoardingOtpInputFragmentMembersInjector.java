/*
 * Fills OnBoardingOtpInputFragment's verificationAnalytics and viewModelFactory fields by direct
 * assignment, so those fields must be visible from this package; each call overwrites the field
 * and stores null unchecked.
 */
package com.quavidex.stingray.features.onboarding.verfication.presentation;

import com.quavidex.stingray.ui.onboarding.verification.VerificationAnalytics;

import app.viewmodel.ViewModelFactory;

public final class OnBoardingOtpInputFragmentMembersInjector {

  public static void injectVerificationAnalytics(OnBoardingOtpInputFragment instance,
      VerificationAnalytics verificationAnalytics) {
    instance.verificationAnalytics = verificationAnalytics;
  }

  public static void injectViewModelFactory(OnBoardingOtpInputFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
